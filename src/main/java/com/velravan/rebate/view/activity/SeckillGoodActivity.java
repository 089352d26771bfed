/*
 * Shows the flash-sale screen: a horizontal strip of time slots above a paged vertical list of
 * goods for the selected slot. Both are fed by an ISeckillPresenter that calls back into the
 * ISeckillView methods. loadData creates the presenter and asks for the slots;
 * onGetSeckillTimeSuccess fills the strip, selects the index the server reports and requests the
 * first goods page. The checked slot index, the page counter and the goods list are shared by the
 * click, load-more and response handlers.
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

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.velravan.base.recyclerview.RecyclerViewDecoration;
import com.velravan.base.utils.DisplayUtil;
import com.velravan.rebate.R;
import com.velravan.rebate.bean.SeckillGood;
import com.velravan.rebate.bean.SeckillTime;
import com.velravan.rebate.bean.SeckillTimeData;
import com.velravan.rebate.presenter.ISeckillPresenter;
import com.velravan.rebate.presenter.impl.SeckillPresenterImpl;
import com.velravan.rebate.view.activity.iview.ISeckillView;
import com.velravan.rebate.view.adapter.SeckillGoodAdapter;
import com.velravan.rebate.view.adapter.SeckillTimeAdapter;
import com.velravan.rebate.view.base.BaseActivity;
import com.velravan.rebate.view.widget.navigation.NavigationBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SeckillGoodActivity extends BaseActivity implements ISeckillView {

    @BindView(R.id.top_image)
    ImageView mTopImageIv;
    @BindView(R.id.seckill_time_recycler_view)
    RecyclerView mSeckillTimeRv;

    private SeckillTimeAdapter mSeckillTimeAdapter;
    private List<SeckillTime> mSeckillTimeList;

    @BindView(R.id.good_recycler_view)
    RecyclerView mSeckillGoodRv;

    private SeckillGoodAdapter mSeckillGoodAdapter;
    private List<SeckillGood> mSeckillGoodList;

    /**
     * 1-based page sent with each goods request; it is reset to 1 when the slot changes and
     * incremented by load-more.
     */
    private int page = 1;
    /**
     * Also serves as the end-of-data test: a response with fewer than 20 items stops further
     * load-more.
     */
    private final int pageSize = 20;

    private ISeckillPresenter mPresenter;

    @Override
    protected boolean getIntentData() {
        return true;
    }

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_seckill_good);
    }

    @Override
    protected void initView() {
        mSeckillTimeRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mSeckillTimeList = new ArrayList<>();
        mSeckillTimeAdapter = new SeckillTimeAdapter(mSeckillTimeList);
        mSeckillTimeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Tapping the slot that is already checked does nothing, which avoids reloading
                // page 1 over the current list.
                if (mSeckillTimeAdapter.getCheckIndex() == position){
                    return;
                }
                mSeckillTimeAdapter.setCheckIndex(position);
                page = 1;
                // Old goods are cleared and redrawn as gone before the request, so results for the
                // new slot are not appended after the previous slot's items.
                mSeckillGoodList.clear();
                mSeckillGoodAdapter.notifyDataSetChanged();
                selectSeckillGood();
            }
        });
        mSeckillTimeRv.setAdapter(mSeckillTimeAdapter);
        mSeckillTimeRv.addItemDecoration(new RecyclerViewDecoration.Builder(this)
                .mode(1)
                .color(Color.TRANSPARENT)
                .thickness((int) DisplayUtil.dp2px(15))
                .firstLineVisible(true)
                .lastLineVisible(true)
                .create());

        mSeckillGoodRv.setLayoutManager(new LinearLayoutManager(this));
        mSeckillGoodList = new ArrayList<>();
        mSeckillGoodAdapter = new SeckillGoodAdapter(mSeckillGoodList);
        mSeckillGoodAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Status and stop come from the currently checked slot, not from the good; this
                // stays consistent because switching slots clears the list.
                GoodDetailSeckillActivity.goIntent(
                        SeckillGoodActivity.this,
                        mSeckillGoodList.get(position).getId(),
                        mSeckillTimeList.get(mSeckillTimeAdapter.getCheckIndex()).getStatus(),
                        mSeckillTimeList.get(mSeckillTimeAdapter.getCheckIndex()).getStop());
            }
        });
        mSeckillGoodAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Incremented before the request so onGetSeckillGood appends the next page; for
                // example, after page 1 returns 20 items, this asks for page 2.
                page++;
                selectSeckillGood();
            }
        });
        mSeckillGoodRv.setAdapter(mSeckillGoodAdapter);
        mSeckillGoodRv.addItemDecoration(new RecyclerViewDecoration.Builder(this)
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
                .setTitle("限时秒杀")
                .builder();
    }

    @Override
    protected void loadData() {
        // Must exist before selectSeckillTime or selectSeckillGood runs, since both go through it.
        mPresenter = new SeckillPresenterImpl(this);

        selectSeckillTime();
    }

    @Override
    public void onGetSeckillTimeSuccess(SeckillTimeData seckillTimeData) {
        // Emptied first so a null or empty response leaves no stale slots; in that case dismiss()
        // is called and no goods request is made.
        mSeckillTimeList.clear();
        if (seckillTimeData == null || seckillTimeData.getSeckillTime() == null || seckillTimeData.getSeckillTime().size() <= 0){
            dismiss();
        } else {
            Glide.with(this)
                    .load(seckillTimeData.getLovely())
                    .placeholder(R.drawable.image_placeholder)
                    .into(mTopImageIv);
            mSeckillTimeList.addAll(seckillTimeData.getSeckillTime());
            // The server-supplied index picks the initial slot; selectSeckillGood then reads the
            // slot at this index, so it must fall within the list just added.
            mSeckillTimeAdapter.setCheckIndex(seckillTimeData.getSeckillTimeIndex());
            selectSeckillGood();
        }
    }

    @Override
    public void onGetSeckillGood(List<SeckillGood> list) {
        // A null list counts as zero items, so a null response also ends load-more.
        int receivedCount = 0;
        if (list != null) {
            receivedCount = list.size();
            mSeckillGoodList.addAll(list);
        }
        // With pageSize 20, a reply of 13 items ends paging, while exactly 20 keeps it open for
        // the next page.
        if (receivedCount < pageSize) {
            mSeckillGoodAdapter.getLoadMoreModule().loadMoreEnd(false);
        } else {
            mSeckillGoodAdapter.getLoadMoreModule().loadMoreComplete();
        }
        mSeckillGoodAdapter.setStatus(mSeckillTimeList.get(mSeckillTimeAdapter.getCheckIndex()).getStatus());
        mSeckillGoodAdapter.notifyDataSetChanged();

        // Any earlier empty-state footer is removed first so at most one is attached; a new one is
        // added only when the whole list, not just this page, is empty.
        if (emptyView != null) {
            mSeckillGoodAdapter.removeFooterView(emptyView);
        }
        if (mSeckillGoodList.size() == 0) {
            emptyView = LayoutInflater.from(this).inflate(R.layout.view_error_page, mSeckillGoodRv, false);
            ImageView errorIconIv = emptyView.findViewById(R.id.error_icon);
            errorIconIv.setImageResource(R.mipmap.ic_empty_no_good);
            mSeckillGoodAdapter.addFooterView(emptyView);
        }
    }

    /**
     * Empty-state footer currently attached to the goods adapter, or null if none has been added
     * yet.
     */
    private View emptyView;

    private void selectSeckillTime() {
        mPresenter.selectSeckillTime();
    }

    private void selectSeckillGood() {
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("limit", String.valueOf(pageSize));
        // The endpoint path ends with the checked slot's id, so page and limit always apply to
        // that slot.
        mPresenter.selectSeckillGood(
                "https://www.shop.example/api/seckill/list/" + mSeckillTimeList.get(mSeckillTimeAdapter.getCheckIndex()).getId(),
                params);
    }
}
