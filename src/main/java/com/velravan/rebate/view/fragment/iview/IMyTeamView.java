/*
 * Callback a screen implements to receive a list of team members.
 */
package com.velravan.rebate.view.fragment.iview;

import com.velravan.rebate.bean.MyTeam;

import java.util.List;

public interface IMyTeamView {
    void onGetMyTeamCallback(List<MyTeam> myTeamList);
}
