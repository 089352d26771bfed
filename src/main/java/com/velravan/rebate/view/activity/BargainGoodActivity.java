/*
 * Lists bargain goods page by page and opens the bargain detail for a tapped row. loadData creates
 * the presenter and asks for page 1, and each scroll to the end raises page and asks for the next
 * one. The presenter answers through onGetBargainGoodCallback. That callback appends the rows to
 * mBargainGoodList, tells the load-more module whether more pages may follow, and shows an
 * empty-state footer when the list has no rows.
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
import com.velravan.rebate.bean.BargainGood;
import com.velravan.rebate.presenter.IBargainGoodPresenter;
import com.velravan.rebate.presenter.impl.BargainGoodPresenterImpl;
import com.velravan.rebate.view.activity.iview.IBargainGoodView;
import com.velravan.rebate.view.adapter.BargainGoodAdapter;
import com.velravan.rebate.view.base.BaseActivity;
import com.velravan.rebate.view.widget.navigation.NavigationBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Title：BargainGoodActivity
 * <p>
 * Description：砍价商品列表，分页加载，点击进入砍价商品详情
 * <p>
 */
public class BargainGoodActivity extends BaseActivity implements IBargainGoodView {

    private RecyclerView mBargainGoodRv;

    /**
     * Rows from every loaded page, in order; adapter positions index straight into it because this
     * screen adds no header.
     */
    private List<BargainGood> mBargainGoodList;
    private BargainGoodAdapter mBargainGoodAdapter;
    private View emptyView;

    private IBargainGoodPresenter mPresenter;

    /**
     * Pages are 1-based. The page is advanced before each load-more request.
     */
    private int page = 1;
    private final int pageSize = 10;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_bargain_good);
    }

    @Override
    protected boolean getIntentData() {
        return true;
    }

    @Override
    protected void initView() {
        mBargainGoodRv = findViewById(R.id.bargain_good_recycler_view);
        mBargainGoodRv.setLayoutManager(new LinearLayoutManager(this));
        mBargainGoodList = new ArrayList<>();
        mBargainGoodAdapter = new BargainGoodAdapter(mBargainGoodList);
        mBargainGoodAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                GoodDetailBargainActivity.goIntent(BargainGoodActivity.this, mBargainGoodList.get(position).getId());
            }
        });
        mBargainGoodAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // For example, after page 1 is shown, reaching the end requests page 2 with limit
                // 10.
                page++;
                selectBargainGood();
            }
        });
        mBargainGoodRv.setAdapter(mBargainGoodAdapter);
        mBargainGoodRv.addItemDecoration(new RecyclerViewDecoration.Builder(this)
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
                .setTitle("砍价商品")
                .builder();
    }

    @Override
    protected void loadData() {
        // The presenter is created here, so selectBargainGood must not run before loadData.
        mPresenter = new BargainGoodPresenterImpl(this);
        selectBargainGood();
    }

    @Override
    public void onGetBargainGoodCallback(List<BargainGood> bargainGoods) {
        // A null result counts as an empty page, which ends paging.
        int size = 0;
        if (bargainGoods != null) {
            size = bargainGoods.size();
            mBargainGoodList.addAll(bargainGoods);
        }
        // A short page ends paging.
        if (size < pageSize) {
            // For example, page 3 bringing 4 goods gives size 4 < 10, so load-more stops and no
            // further request is made; a full page of 10 keeps it armed.
            mBargainGoodAdapter.getLoadMoreModule().loadMoreEnd(false);
        } else {
            mBargainGoodAdapter.getLoadMoreModule().loadMoreComplete();
        }
        mBargainGoodAdapter.notifyDataSetChanged();

        // At most one empty footer is ever attached.
        if (emptyView != null) {
            mBargainGoodAdapter.removeFooterView(emptyView);
        }
        // The footer appears only when no page has delivered any good, such as page 1 returning
        // none.
        if (mBargainGoodList.size() == 0) {
            // Inflated with the list as parent but not attached, so it gets proper layout params
            // before addFooterView.
            emptyView = LayoutInflater.from(this).inflate(R.layout.view_error_page, mBargainGoodRv, false);
            ImageView errorIconIv = emptyView.findViewById(R.id.error_icon);
            errorIconIv.setImageResource(R.mipmap.ic_empty_no_good);
            mBargainGoodAdapter.addFooterView(emptyView);
        }
    }

    /**
     * Sends the current page and the page size as strings under page and limit.
     */
    private void selectBargainGood() {
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("limit", String.valueOf(pageSize));
        mPresenter.selectBargainGood(params);
    }
}
