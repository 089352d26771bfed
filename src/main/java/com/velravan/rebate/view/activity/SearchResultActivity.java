/*
 * Lists goods matching a keyword, a category id or both, page by page, and can switch between one
 * good per row and two per row. The ordering state lives in priceOrder, salesOrder and news. A tab
 * tap in onClick sets one of them, clears the others, recolours the tabs with setSortSelect and
 * calls reload, which starts again at page 1. selectGoods turns the keyword, cid, ordering and
 * page into request parameters for the presenter, whose reply lands in onGetGoodsCallback, where
 * each good gets the current itemType before being appended.
 */
package com.velravan.rebate.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.gyf.immersionbar.ImmersionBar;
import com.velravan.rebate.R;
import com.velravan.rebate.bean.SearchGood;
import com.velravan.rebate.presenter.ISearchResultPresenter;
import com.velravan.rebate.presenter.impl.SearchResultPresenterImpl;
import com.velravan.rebate.view.activity.iview.ISearchResultView;
import com.velravan.rebate.view.adapter.GoodSearchResultAdapter;
import com.velravan.rebate.view.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Goods found by keyword or by category, paged, with default / new / price / sales ordering and a
 * list or grid style. Start it through one of the goIntent methods.
 */
public class SearchResultActivity extends BaseActivity implements ISearchResultView {

    /**
     * Extra keys read in getIntentData; each goIntent sets only some of them, so the rest read
     * back as null.
     */
    private static final String EXTRA_KEYWORD = "extra_keyword";
    private static final String EXTRA_CATE_NAME = "extra_cate_name";
    private static final String EXTRA_CID = "extra_cid";

    /** GoodSearchResultAdapter item types. */
    private static final int TYPE_LIST = 1;
    private static final int TYPE_GRID = 2;

    /**
     * ButterKnife fills these fields by view id, which requires them to be non-private.
     */
    @BindView(R.id.search_keyword)
    EditText mSearchKeywordEt;
    @BindView(R.id.list_type)
    ImageView mListTypeIv;
    @BindView(R.id.good_recycler_view)
    RecyclerView mGoodRv;
    @BindView(R.id.classify_name)
    TextView mClassifyNameTv;
    @BindView(R.id.new_good)
    TextView mNewGoodTv;
    @BindView(R.id.price_asc)
    ImageView mPriceAscIv;
    @BindView(R.id.price_dec)
    ImageView mPriceDecIv;
    @BindView(R.id.sale_asc)
    ImageView mSaleAscIv;
    @BindView(R.id.sale_dec)
    ImageView mSaleDecIv;

    private ISearchResultPresenter mPresenter;

    private String keyword;
    private String cateName;
    private String cid;

    private List<SearchGood> mGoodList;
    private GoodSearchResultAdapter mGoodAdapter;
    private View emptyView;

    /**
     * 1-based page number; reload sets it to 1 and each load-more increments it before the
     * request.
     */
    private int page = 1;
    /**
     * Sent as "limit" and used to detect the last page: a reply of fewer than 20 goods ends
     * paging.
     */
    private final int pageSize = 20;

    /**
     * The current row style; every loaded good is given this type so the adapter picks the
     * matching row layout.
     */
    private int itemType = TYPE_LIST;
    /** "" none, "asc" or "desc". Only one ordering is active at a time. */
    private String priceOrder = "";
    private String salesOrder = "";
    /**
     * When true, the request carries news=1.
     */
    private boolean news = false;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_search_result);
    }

    @Override
    protected boolean getIntentData() {
        keyword = getIntent().getStringExtra(EXTRA_KEYWORD);
        cateName = getIntent().getStringExtra(EXTRA_CATE_NAME);
        cid = getIntent().getStringExtra(EXTRA_CID);
        return true;
    }

    @Override
    protected void initView() {
        findViewById(R.id.back_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // In category mode keyword is null, so the box starts empty.
        mSearchKeywordEt.setText(keyword);
        mSearchKeywordEt.setOnEditorActionListener((textView, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // The typed keyword replaces the old one but cid is kept, so in category mode the
                // new search stays inside that category.
                keyword = mSearchKeywordEt.getText().toString();
                reload();
                return true;
            }
            return false;
        });
        // In category mode the first ordering tab carries the category name.
        mClassifyNameTv.setText(TextUtils.isEmpty(cateName) ? "综合" : cateName);

        mGoodList = new ArrayList<>();
        mGoodAdapter = new GoodSearchResultAdapter(mGoodList);
        mGoodAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                // i indexes mGoodList, and that good's id picks the detail to open.
                GoodDetailActivity.goIntent(SearchResultActivity.this, mGoodList.get(i).getId());
            }
        });
        mGoodAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                page++;
                selectGoods();
            }
        });
        // A linear layout is set first; setListType then sets the layout that matches itemType.
        mGoodRv.setLayoutManager(new LinearLayoutManager(this));
        mGoodRv.setAdapter(mGoodAdapter);

        // Sets the initial row style and highlights the default tab before any results arrive.
        setListType();
        setSortSelect();
    }

    @Override
    protected void initTitle() {
        ImmersionBar.with(this)
                .statusBarColor(android.R.color.white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    protected void loadData() {
        mPresenter = new SearchResultPresenterImpl(this);
        // The first load shows the loading dialog here; later reloads show it in reload.
        showDialog();
        selectGoods();
    }

    @OnClick({R.id.list_type, R.id.classify_name, R.id.new_good, R.id.price_view, R.id.sale_view})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.list_type:
                // Each good already loaded gets the new type, so the rows switch style without
                // fetching again.
                itemType = itemType == TYPE_LIST ? TYPE_GRID : TYPE_LIST;
                for (SearchGood good : mGoodList) {
                    good.setItemType(itemType);
                }
                setListType();
                mGoodAdapter.notifyDataSetChanged();
                break;
            case R.id.classify_name:
                // Clearing all three orderings returns to the default order.
                priceOrder = "";
                salesOrder = "";
                news = false;
                setSortSelect();
                reload();
                break;
            case R.id.new_good:
                priceOrder = "";
                salesOrder = "";
                news = true;
                setSortSelect();
                reload();
                break;
            case R.id.price_view:
                // First tap sorts ascending, later taps flip the direction.
                priceOrder = TextUtils.equals("asc", priceOrder) ? "desc" : "asc";
                // Clearing the other orderings keeps only one active, so coming back to price
                // later starts again at asc: price asc, then sales desc, then price asc.
                salesOrder = "";
                news = false;
                setSortSelect();
                reload();
                break;
            case R.id.sale_view:
                // First tap sorts best sellers first, later taps flip the direction.
                salesOrder = TextUtils.equals("desc", salesOrder) ? "asc" : "desc";
                // Successive taps on sales give desc, asc, desc, and each tap restarts the list
                // from page 1.
                priceOrder = "";
                news = false;
                setSortSelect();
                reload();
                break;
            default:
                break;
        }
    }

    @Override
    public void onGetGoodsCallback(List<SearchGood> searchGoods) {
        // A null reply counts as 0 goods, so paging ends.
        int size = 0;
        if (searchGoods != null) {
            size = searchGoods.size();
            for (SearchGood good : searchGoods) {
                good.setItemType(itemType);
            }
            mGoodList.addAll(searchGoods);
        }
        mGoodAdapter.notifyDataSetChanged();
        // A reply of 12 goods calls loadMoreEnd(false) and stops paging; a reply of exactly 20
        // calls loadMoreComplete so the next page can load.
        if (size < pageSize) {
            mGoodAdapter.getLoadMoreModule().loadMoreEnd(false);
        } else {
            mGoodAdapter.getLoadMoreModule().loadMoreComplete();
        }
        // The old footer is removed first, so at most one empty footer is ever attached.
        if (emptyView != null) mGoodAdapter.removeFooterView(emptyView);
        // The check covers the whole list, so an empty later page leaves the goods already shown
        // without adding the footer.
        if (mGoodList.size() == 0) {
            emptyView = LayoutInflater.from(this).inflate(R.layout.view_error_page, mGoodRv, false);
            ImageView errorIcon = emptyView.findViewById(R.id.error_icon);
            errorIcon.setImageResource(R.mipmap.ic_empty_no_good);
            mGoodAdapter.addFooterView(emptyView);
        }
    }

    /**
     * Starts again from page 1 with the current keyword and ordering.
     */
    private void reload() {
        // Page, list and adapter are reset before the request, so goods from the previous ordering
        // disappear at once and the reply fills an empty list.
        page = 1;
        mGoodList.clear();
        mGoodAdapter.notifyDataSetChanged();
        showDialog();
        selectGoods();
    }

    private void selectGoods() {
        Map<String, String> params = new HashMap<>();
        // For example, a category list sorted by price on page 1 sends page=1, limit=20, sid and
        // priceOrder=asc; empty values are left out rather than sent blank.
        params.put("page", String.valueOf(page));
        params.put("limit", String.valueOf(pageSize));
        if (!TextUtils.isEmpty(keyword)) {
            params.put("keyword", keyword);
        }
        if (!TextUtils.isEmpty(cid)) {
            // The category id is sent under the key "sid".
            params.put("sid", cid);
        }
        if (!TextUtils.isEmpty(priceOrder)) {
            params.put("priceOrder", priceOrder);
        }
        if (!TextUtils.isEmpty(salesOrder)) {
            params.put("salesOrder", salesOrder);
        }
        if (news) {
            params.put("news", "1");
        }
        mPresenter.selectGoods(params);
    }

    /**
     * List style: one good per row. Grid style: two per row.
     */
    private void setListType() {
        // The grid uses two columns, and the toggle icon comes from the platform's built-in
        // drawables.
        if (itemType == TYPE_GRID) {
            mGoodRv.setLayoutManager(new GridLayoutManager(this, 2));
            mListTypeIv.setImageResource(android.R.drawable.ic_dialog_dialer);
        } else {
            mGoodRv.setLayoutManager(new LinearLayoutManager(this));
            mListTypeIv.setImageResource(android.R.drawable.ic_menu_sort_by_size);
        }
    }

    /**
     * Colours the active ordering tab, and the arrow of the active price / sales direction.
     */
    private void setSortSelect() {
        // The active tab and arrows use the primary colour, and the rest use dark grey.
        int checked = ContextCompat.getColor(this, R.color.colorPrimary);
        int normal = 0xFF333333;
        // The default tab is highlighted only when no ordering at all is set.
        boolean isDefault = TextUtils.isEmpty(priceOrder) && TextUtils.isEmpty(salesOrder) && !news;
        mClassifyNameTv.setTextColor(isDefault ? checked : normal);
        mNewGoodTv.setTextColor(news ? checked : normal);
        // Each arrow is tinted only when its direction is active; for example, priceOrder "asc"
        // tints only mPriceAscIv and clears the other three.
        setArrow(mPriceAscIv, TextUtils.equals("asc", priceOrder), checked);
        setArrow(mPriceDecIv, TextUtils.equals("desc", priceOrder), checked);
        setArrow(mSaleAscIv, TextUtils.equals("asc", salesOrder), checked);
        setArrow(mSaleDecIv, TextUtils.equals("desc", salesOrder), checked);
    }

    private void setArrow(ImageView arrow, boolean active, int color) {
        // A colour filter tints the active arrow, and clearing it returns the image to its own
        // colours.
        if (active) {
            arrow.setColorFilter(color);
        } else {
            arrow.clearColorFilter();
        }
    }

    /**
     * Search by keyword (ClassifyFragment search box, SearchActivity).
     */
    public static void goIntent(Context context, String keyword) {
        // Only the keyword is set, so the first tab shows 综合 and no sid is sent.
        Intent intent = new Intent(context, SearchResultActivity.class);
        intent.putExtra(EXTRA_KEYWORD, keyword);
        context.startActivity(intent);
    }

    /**
     * Goods of a category (ClassifyFragment child category): its name and id.
     */
    public static void goIntent(Context context, String cateName, String cid) {
        // No keyword is set, so the box starts empty and only sid filters the goods.
        Intent intent = new Intent(context, SearchResultActivity.class);
        intent.putExtra(EXTRA_CATE_NAME, cateName);
        intent.putExtra(EXTRA_CID, cid);
        context.startActivity(intent);
    }
}
