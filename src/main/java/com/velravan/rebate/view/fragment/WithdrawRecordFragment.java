/*
 * Pages through withdrawal records, adding 20 at a time when the scroll view reaches its bottom.
 * initView wires the bottom listener and an adapter over a shared list, and loadData creates the
 * presenter and subscribes to EventBus. First visibility and a refresh event both reset to page 0,
 * empty the list and request again. Each request builds its path from page and pageSize.
 * onGetWithdrawRecordCallback appends the results and sets isHasMore, which gates the next bottom
 * load.
 */
package com.velravan.rebate.view.fragment;

import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.velravan.rebate.R;
import com.velravan.rebate.bean.WithdrawRecord;
import com.velravan.rebate.presenter.IWithdrawRecordPresenter;
import com.velravan.rebate.presenter.impl.WithdrawRecordPresenterImpl;
import com.velravan.rebate.view.adapter.WithdrawRecordAdapter;
import com.velravan.rebate.view.base.ViewPagerFragment;
import com.velravan.rebate.view.fragment.iview.IWithdrawRecordView;
import com.velravan.rebate.view.widget.MyNestedScrollView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WithdrawRecordFragment extends ViewPagerFragment implements IWithdrawRecordView {

    @BindView(R.id.scroll_view)
    MyNestedScrollView mScrollView;
    @BindView(R.id.income_record_recycler_view)
    RecyclerView mWithdrawRecordRv;
    @BindView(R.id.content)
    View mContentV;

    private IWithdrawRecordPresenter mPresenter;

    private List<WithdrawRecord> mWithdrawRecordList;
    private WithdrawRecordAdapter mWithdrawRecordAdapter;

    /**
     * Gate for the next page: cleared before a bottom-triggered request and set again only when a
     * response brings a full page, so bottom events during a pending request do not advance page
     * twice.
     */
    private boolean isHasMore = true;
    /**
     * Zero-based page index; the request offset is page * pageSize, so page 2 asks for records
     * starting at 40.
     */
    private int page = 0;
    private final int pageSize = 20;

    public WithdrawRecordFragment() {

    }

    @Override
    protected View setContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_agent_income_record, container, false);
    }

    @Override
    protected void initView() {
        mScrollView.setOnBottomListener(new MyNestedScrollView.OnBottomListener() {
            @Override
            public void onBottom() {
                // False means a request is still pending or the last page came back short, and in
                // both cases no load is started.
                if (isHasMore) {
                    isHasMore = false;
                    page++;
                    selectWithdrawRecord();
                }
            }
        });
        mWithdrawRecordRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mWithdrawRecordRv.setHasFixedSize(true);
        mWithdrawRecordRv.setNestedScrollingEnabled(false);
        mWithdrawRecordList = new ArrayList<>();
        mWithdrawRecordAdapter = new WithdrawRecordAdapter(mWithdrawRecordList);
        mWithdrawRecordRv.setAdapter(mWithdrawRecordAdapter);
    }

    @Override
    protected void initTitle() {
    }

    @Override
    protected void loadData() {
        mPresenter = new WithdrawRecordPresenterImpl(this);

        // Registered here and unregistered in onDestroy. The subscription is sticky, so the last
        // posted String can be delivered right away on registration, and the presenter must
        // exist by then.
        EventBus.getDefault().register(this);
    }

    @Override
    protected boolean getIntentData() {
        return true;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);

        super.onDestroy();
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();

        // Resetting page and emptying the list first means the callback's append starts from an
        // empty list.
        page = 0;
        mWithdrawRecordList.clear();
        mWithdrawRecordAdapter.notifyDataSetChanged();
        selectWithdrawRecord();
    }

    /**
     * 当用户信息被更新时间回调
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        // Only this event name triggers a reload, and any other String posted to the bus is
        // ignored. The reset matches the first-visibility path.
        if (TextUtils.equals("event_name_refresh_userinfo", event)) {
            Log.e("fsw--", event);
            page = 0;
            mWithdrawRecordList.clear();
            mWithdrawRecordAdapter.notifyDataSetChanged();
            selectWithdrawRecord();
        }
    }

    @Override
    public void onGetWithdrawRecordCallback(List<WithdrawRecord> withdrawRecordList) {
        // Counts only this response, not the whole list, because it decides whether another page
        // may exist.
        int currentSize = 0;
        if (withdrawRecordList != null) {
            currentSize = withdrawRecordList.size();
            mWithdrawRecordList.addAll(withdrawRecordList);
        }
        mWithdrawRecordAdapter.notifyDataSetChanged();

        // A full page signals that more data may follow. For example, 20 items turns bottom
        // loading back on, while 7 items or a null result turns it off, so no further page is
        // requested.
        if (currentSize >= pageSize) {
            isHasMore = true;
        } else {
            isHasMore = false;
        }

        // Visibility follows the whole list, so a short or empty later page still leaves earlier
        // records shown.
        if (mWithdrawRecordList.size() > 0) {
            mContentV.setVisibility(View.VISIBLE);
        } else {
            mContentV.setVisibility(View.GONE);
        }
    }

    /**
     * 分页获取提现记录
     */
    private void selectWithdrawRecord() {
        // The path ends with the offset and then the count; for example, page 1 gives offset 20
        // and count 20.
        String url = "https://api.rebate.example/api/agent/extracts/" + (page * pageSize) + "/" + pageSize;
        mPresenter.selectWithdrawRecord(url);
    }

}
