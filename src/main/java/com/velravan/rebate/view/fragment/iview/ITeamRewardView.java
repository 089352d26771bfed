/*
 * Callback a screen implements to receive a list of team rewards.
 */
package com.velravan.rebate.view.fragment.iview;

import com.velravan.rebate.bean.TeamReward;

import java.util.List;

public interface ITeamRewardView {
    void onGetTeamRewardCallback(List<TeamReward> teamRewardList);
}
