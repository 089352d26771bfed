/*
 * Pager page that lists income records fetched through a presenter the first time the page becomes
 * visible. initView wires the list to an adapter over a shared list, and loadData creates the
 * presenter. onFragmentFirstVisible then asks the presenter for records, which relies on loadData
 * having already run. Results come back through onGetIncomeRecordCallback, which replaces the list
 * contents and hides the content view when there are none.
 */
package com.velravan.rebate.view.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.velravan.rebate.R;
import com.velravan.rebate.bean.IncomeRecord;
import com.velravan.rebate.presenter.IAgentIncomeRecordPresenter;
import com.velravan.rebate.presenter.impl.AgentIncomeRecordPresenterImpl;
import com.velravan.rebate.view.adapter.IncomeRecordAdapter;
import com.velravan.rebate.view.base.ViewPagerFragment;
import com.velravan.rebate.view.fragment.iview.IAgentIncomeRecordView;
import com.velravan.rebate.view.widget.MyNestedScrollView;

import java.util.ArrayList;
import java.util.List;

public class AgentIncomeRecordFragment extends ViewPagerFragment implements IAgentIncomeRecordView {

    @BindView(R.id.scroll_view)
    MyNestedScrollView mScrollView;
    @BindView(R.id.income_record_recycler_view)
    RecyclerView mIncomeRecordRv;
    @BindView(R.id.content)
    View mContentV;

    private IAgentIncomeRecordPresenter mPresenter;
    /**
     * Backing list given to the adapter. It is assigned only in initView and is changed in place,
     * so the adapter sees each update.
     */
    private List<IncomeRecord> mIncomeRecordList;
    private IncomeRecordAdapter mIncomeRecordAdapter;

    @Override
    protected View setContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_agent_income_record, container, false);
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected boolean getIntentData() {
        return true;
    }

    @Override
    protected void initView() {
        mIncomeRecordRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mIncomeRecordRv.setHasFixedSize(true);
        // Scrolling is left to the enclosing scroll view rather than the list itself.
        mIncomeRecordRv.setNestedScrollingEnabled(false);
        mIncomeRecordList = new ArrayList<>();
        mIncomeRecordAdapter = new IncomeRecordAdapter(mIncomeRecordList);
        mIncomeRecordRv.setAdapter(mIncomeRecordAdapter);
    }

    @Override
    protected void loadData() {
        mPresenter = new AgentIncomeRecordPresenterImpl(this);
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        selectAgentIncomeRecord();
    }

    @Override
    public void onGetIncomeRecordCallback(List<IncomeRecord> incomeRecordList) {
        // Replaces the list instead of appending to it, so a null result leaves the list empty.
        mIncomeRecordList.clear();
        if (incomeRecordList != null) {
            mIncomeRecordList.addAll(incomeRecordList);
        }
        mIncomeRecordAdapter.notifyDataSetChanged();
        // The content area is shown only when there is at least one record, and it is gone
        // otherwise.
        if (mIncomeRecordList.size() > 0) {
            mContentV.setVisibility(View.VISIBLE);
        } else {
            mContentV.setVisibility(View.GONE);
        }
    }

    private void selectAgentIncomeRecord() {
        mPresenter.selectAgentIncomeRecord();
    }
}
