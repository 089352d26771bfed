/*
 * Shows the user's check-in records in a list that loads more as it scrolls. loadData creates the
 * presenter and asks for page 1 with 15 records per page; when the adapter's load-more module
 * fires, the page number goes up and the next page is requested. Each result is appended to the
 * shared list. A page with fewer than 15 records ends loading, while a full page lets it continue.
 * While the whole list is still empty, an empty-state footer is shown.
 */
package com.velravan.rebate.view.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.velravan.base.utils.StatusBarUtils;
import com.velravan.rebate.R;
import com.velravan.rebate.bean.ClockRecord;
import com.velravan.rebate.presenter.IClockRecordPresenter;
import com.velravan.rebate.presenter.impl.ClockRecordPresenterImpl;
import com.velravan.rebate.view.activity.iview.IClockRecordView;
import com.velravan.rebate.view.adapter.ClockRecordAdapter;
import com.velravan.rebate.view.base.BaseActivity;
import com.velravan.rebate.view.widget.navigation.NavigationBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClockRecordActivity extends BaseActivity implements IClockRecordView {

    @BindView(R.id.clock_record_recycler_view) RecyclerView mClockRecordRv;

    private IClockRecordPresenter mPresenter;

    /**
     * The page number starts at 1 and only the load-more listener advances it; pageSize is both
     * the limit sent with each request and the threshold for spotting the last page.
     */
    private int page = 1;
    private final int pageSize = 15;
    private List<ClockRecord> mClockRecordList;
    private ClockRecordAdapter mRecordAdapter;
    private View emptyView;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_clock_record);
    }

    @Override
    protected boolean getIntentData() {
        // Needs no extras and always returns true.
        return true;
    }

    @Override
    protected void initView() {
        mClockRecordRv.setLayoutManager(new LinearLayoutManager(this));
        mClockRecordList = new ArrayList<>();
        mRecordAdapter = new ClockRecordAdapter(mClockRecordList);
        mRecordAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Increments before fetching, so the request asks for the next page; the callback
                // appends its results.
                page++;
                selectClockRecord();
            }
        });
        mClockRecordRv.setAdapter(mRecordAdapter);
    }

    @Override
    protected void initTitle() {
        StatusBarUtils.setStatusBarDarkIcon(this, true);
        new NavigationBar.Builder(this)
                .setTitle("签到记录")
                .setTitleTextColor(0xFF000000)
                .setNavigationIcon(R.mipmap.ic_arrow_back_black)
                .setToolbarBack(R.color.white)
                .showBottomShadow(0)
                .builder();
    }

    @Override
    protected void loadData() {
        mPresenter = new ClockRecordPresenterImpl(this);

        selectClockRecord();
    }

    @Override
    public void onGetClockRecordCallback(List<ClockRecord> clockRecords) {
        // A null result counts as zero records. For example, 15 records keep load-more active,
        // while 7, 0 or null end it, so the page number stops advancing.
        int dataSize = 0;
        if (clockRecords != null) {
            dataSize = clockRecords.size();
            mClockRecordList.addAll(clockRecords);
        }
        mRecordAdapter.notifyDataSetChanged();
        if (dataSize < pageSize) {
            mRecordAdapter.getLoadMoreModule().loadMoreEnd(false);
        } else {
            mRecordAdapter.getLoadMoreModule().loadMoreComplete();
        }
        // Any earlier empty footer is removed first, so at most one is attached; a new one is
        // added only while the list, across all pages, is still empty.
        if (emptyView != null) mRecordAdapter.removeFooterView(emptyView);
        if (mClockRecordList.size() == 0) {
            emptyView = LayoutInflater.from(this).inflate(R.layout.view_error_page, mClockRecordRv, false);
            ImageView errorIcon = emptyView.findViewById(R.id.error_icon);
            errorIcon.setImageResource(R.mipmap.ic_empty);
            mRecordAdapter.addFooterView(emptyView);
        }
    }

    private void selectClockRecord() {
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("limit", String.valueOf(pageSize));
        mPresenter.selectClockRecord(params);
    }

}
