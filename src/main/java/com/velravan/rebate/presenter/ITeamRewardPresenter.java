/*
 * Declares one no-argument void method that requests team rewards.
 */
package com.velravan.rebate.presenter;

public interface ITeamRewardPresenter {

    void selectTeamReward();
}
