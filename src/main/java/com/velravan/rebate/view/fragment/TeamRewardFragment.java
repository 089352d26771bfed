/*
 * Shows a list of team reward records on a pager page and loads them when the page first becomes
 * visible. initView sets up the RecyclerView over a list that the adapter shares, loadData creates
 * the presenter, and onFragmentFirstVisible asks the presenter for records. The presenter reports
 * back through onGetTeamRewardCallback, which replaces the list contents and shows or hides the
 * content view. selectTeamReward relies on loadData having run before the first-visible callback,
 * because it calls the presenter.
 */
package com.velravan.rebate.view.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.velravan.rebate.R;
import com.velravan.rebate.bean.TeamReward;
import com.velravan.rebate.presenter.ITeamRewardPresenter;
import com.velravan.rebate.presenter.impl.TeamRewardPresenterImpl;
import com.velravan.rebate.view.adapter.TeamRewardAdapter;
import com.velravan.rebate.view.base.ViewPagerFragment;
import com.velravan.rebate.view.fragment.iview.ITeamRewardView;
import com.velravan.rebate.view.widget.MyNestedScrollView;

import java.util.ArrayList;
import java.util.List;

public class TeamRewardFragment extends ViewPagerFragment implements ITeamRewardView {

    @BindView(R.id.scroll_view)
    MyNestedScrollView mScrollView;
    @BindView(R.id.team_reward_recycler_view)
    RecyclerView mTeamRewardRv;
    @BindView(R.id.content)
    View mContentV;

    private ITeamRewardPresenter mPresenter;

    /**
     * The same list instance the adapter was built with, so it is changed in place and never
     * reassigned after initView.
     */
    private List<TeamReward> mTeamRewardList;
    private TeamRewardAdapter mTeamRewardAdapter;

    public TeamRewardFragment() {

    }

    @Override
    protected View setContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_team_reward, container, false);
    }

    @Override
    protected void initView() {
        mTeamRewardRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mTeamRewardRv.setHasFixedSize(true);
        // Nested scrolling is off so the list moves with the enclosing scroll view instead of
        // scrolling on its own.
        mTeamRewardRv.setNestedScrollingEnabled(false);
        mTeamRewardList = new ArrayList<>();
        mTeamRewardAdapter = new TeamRewardAdapter(mTeamRewardList);
        mTeamRewardRv.setAdapter(mTeamRewardAdapter);
    }

    @Override
    protected void initTitle() {
    }

    @Override
    protected void loadData() {

        mPresenter = new TeamRewardPresenterImpl(this);
    }

    @Override
    protected boolean getIntentData() {
        return true;
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();

        selectTeamReward();
    }

    @Override
    public void onGetTeamRewardCallback(List<TeamReward> teamRewardList) {
        // Replaces rather than appends: old entries are cleared first, a null result leaves the
        // list empty, and an empty list then hides the content view.
        mTeamRewardList.clear();
        if (teamRewardList != null) {
            mTeamRewardList.addAll(teamRewardList);
        }
        mTeamRewardAdapter.notifyDataSetChanged();
        if (mTeamRewardList.size() > 0) {
            mContentV.setVisibility(View.VISIBLE);
        } else {
            mContentV.setVisibility(View.GONE);
        }
    }

    /**
     * 获取团队奖励记录
     */
    private void selectTeamReward() {
        mPresenter.selectTeamReward();
    }

}
