/*
 * Shows the team members returned by a presenter in a vertical list on a ViewPager page. initView
 * builds the list and adapter once, and loadData creates the presenter. The first time the page
 * becomes visible, the fragment asks the presenter for the team. The answer arrives in
 * onGetMyTeamCallback, which replaces the list and hides the content area when it is empty.
 */
package com.velravan.rebate.view.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.velravan.rebate.R;
import com.velravan.rebate.bean.MyTeam;
import com.velravan.rebate.presenter.IMyTeamPresenter;
import com.velravan.rebate.presenter.impl.MyTeamPresenterImpl;
import com.velravan.rebate.view.adapter.MyTeamAdapter;
import com.velravan.rebate.view.base.ViewPagerFragment;
import com.velravan.rebate.view.fragment.iview.IMyTeamView;

import java.util.ArrayList;
import java.util.List;

public class MyTeamFragment extends ViewPagerFragment implements IMyTeamView {

    @BindView(R.id.content)
    View mContentV;
    @BindView(R.id.my_team_recycler_view)
    RecyclerView mMyTeamRv;

    private IMyTeamPresenter mPresenter;

    /**
     * The adapter is built on this same list, so the list is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private List<MyTeam> mMyTeamList;

    private MyTeamAdapter mMyTeamAdapter;

    @Override
    protected View setContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_my_team, container, false);
    }

    @Override
    protected boolean getIntentData() {
        return true;
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initView() {
        mMyTeamRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mMyTeamRv.setHasFixedSize(true);
        mMyTeamRv.setNestedScrollingEnabled(false);
        mMyTeamList = new ArrayList<>();
        mMyTeamAdapter = new MyTeamAdapter(mMyTeamList);
        mMyTeamRv.setAdapter(mMyTeamAdapter);
    }

    @Override
    protected void loadData() {
        mPresenter = new MyTeamPresenterImpl(this);
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // Requires loadData to have set mPresenter already. The request is sent only on first
        // visibility, not each time the page is shown.
        selectMyTeam();
    }

    @Override
    public void onGetMyTeamCallback(List<MyTeam> data) {
        // Replaces rather than appends, so a repeat callback shows only the latest team; null data
        // counts as an empty team and leaves mContentV GONE.
        mMyTeamList.clear();
        if (data != null) {
            mMyTeamList.addAll(data);
        }
        mMyTeamAdapter.notifyDataSetChanged();
        if (mMyTeamList.size() > 0) {
            mContentV.setVisibility(View.VISIBLE);
        } else {
            mContentV.setVisibility(View.GONE);
        }
    }

    private void selectMyTeam() {
        mPresenter.selectMyTeam();
    }

}
