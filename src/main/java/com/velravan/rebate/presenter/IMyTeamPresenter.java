/*
 * Declares one no-argument void method that requests the team data.
 */
package com.velravan.rebate.presenter;

public interface IMyTeamPresenter {

    void selectMyTeam();
}
