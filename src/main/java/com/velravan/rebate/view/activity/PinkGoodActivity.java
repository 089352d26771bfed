/*
 * Lists group-buy goods page by page and opens the group-buy detail for a tapped item.
 * selectPinkGood sends page and limit to the presenter, and onGetPinkGoodCallback appends each
 * reply to mPinkGoodList, which the adapter reads directly. After each reply, the callback decides
 * whether more pages may load and whether the empty footer is needed. There is no refresh, so the
 * list only grows while the screen is open.
 */
package com.velravan.rebate.view.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.velravan.base.recyclerview.RecyclerViewDecoration;
import com.velravan.base.utils.DisplayUtil;
import com.velravan.rebate.R;
import com.velravan.rebate.bean.PinkGood;
import com.velravan.rebate.presenter.IPinkGoodPresenter;
import com.velravan.rebate.presenter.impl.PinkGoodPresenterImpl;
import com.velravan.rebate.view.activity.iview.IPinkGoodView;
import com.velravan.rebate.view.adapter.PinkGoodAdapter;
import com.velravan.rebate.view.base.BaseActivity;
import com.velravan.rebate.view.widget.navigation.NavigationBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Title：PinkGoodActivity
 * <p>
 * Description：拼团商品列表，分页加载，点击进入拼团商品详情
 * <p>
 */
public class PinkGoodActivity extends BaseActivity implements IPinkGoodView {

    private RecyclerView mPinkGoodRv;

    /**
     * Backing list shared with the adapter; replies are appended to it and never replace it.
     */
    private List<PinkGood> mPinkGoodList;
    private PinkGoodAdapter mPinkGoodAdapter;
    private View emptyView;

    private IPinkGoodPresenter mPresenter;

    /**
     * Pages are 1-based. The page is advanced before each load-more request.
     */
    private int page = 1;
    /**
     * Sent as "limit" and also used to tell the last page, which is any reply shorter than this.
     */
    private final int pageSize = 10;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pink_good);
    }

    @Override
    protected boolean getIntentData() {
        return true;
    }

    @Override
    protected void initView() {
        mPinkGoodRv = findViewById(R.id.pink_good_recycler_view);
        mPinkGoodRv.setLayoutManager(new LinearLayoutManager(this));
        mPinkGoodList = new ArrayList<>();
        mPinkGoodAdapter = new PinkGoodAdapter(mPinkGoodList);
        mPinkGoodAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // position indexes mPinkGoodList, and that good's id picks the detail to open.
                GoodDetailPinkActivity.goIntent(PinkGoodActivity.this, mPinkGoodList.get(position).getId());
            }
        });
        mPinkGoodAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // After the first page, the first load-more asks for page 2, the next for page 3,
                // and so on.
                page++;
                selectPinkGood();
            }
        });
        mPinkGoodRv.setAdapter(mPinkGoodAdapter);
        // Transparent 10dp gaps, including above the first and below the last item, separate the
        // goods.
        mPinkGoodRv.addItemDecoration(new RecyclerViewDecoration.Builder(this)
                .mode(0)
                .color(Color.TRANSPARENT)
                .thickness((int) DisplayUtil.dp2px(10))
                .firstLineVisible(true)
                .lastLineVisible(true)
                .create());
    }

    @Override
    protected void initTitle() {
        new NavigationBar.Builder(this)
                .setTitle("拼团商品")
                .builder();
    }

    @Override
    protected void loadData() {
        // selectPinkGood dereferences mPresenter, so it must be created before the first request.
        mPresenter = new PinkGoodPresenterImpl(this);
        // The presenter dismisses but never shows the dialog, so the first load shows it here.
        showDialog();
        selectPinkGood();
    }

    @Override
    public void onGetPinkGoodCallback(List<PinkGood> pinkGoods) {
        // A null reply counts as 0 goods, so paging ends.
        int size = 0;
        if (pinkGoods != null) {
            size = pinkGoods.size();
            mPinkGoodList.addAll(pinkGoods);
        }
        // A short page ends paging.
        if (size < pageSize) {
            // With pageSize 10, a reply of 4 goods (or none) calls loadMoreEnd(false) and nothing
            // more is requested; a reply of 10 calls loadMoreComplete, so scrolling to the end
            // loads the next page.
            mPinkGoodAdapter.getLoadMoreModule().loadMoreEnd(false);
        } else {
            mPinkGoodAdapter.getLoadMoreModule().loadMoreComplete();
        }
        mPinkGoodAdapter.notifyDataSetChanged();

        // At most one empty footer is ever attached.
        if (emptyView != null) {
            mPinkGoodAdapter.removeFooterView(emptyView);
        }
        // The check covers the whole list, so an empty later page does not add the footer below
        // goods already shown.
        if (mPinkGoodList.size() == 0) {
            emptyView = LayoutInflater.from(this).inflate(R.layout.view_error_page, mPinkGoodRv, false);
            ImageView errorIconIv = emptyView.findViewById(R.id.error_icon);
            errorIconIv.setImageResource(R.mipmap.ic_empty_no_good);
            mPinkGoodAdapter.addFooterView(emptyView);
        }
    }

    private void selectPinkGood() {
        // A fresh map is built for each request from the current page and page size.
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("limit", String.valueOf(pageSize));
        mPresenter.selectPinkGood(params);
    }
}
