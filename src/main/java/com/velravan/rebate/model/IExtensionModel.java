/*
 * Declares the spread and agent requests; each method returns nothing and reports its result only
 * through its OkGo Callback, and several of them take no parameters besides the callback.
 */
package com.velravan.rebate.model;

import com.lzy.okgo.callback.Callback;

import java.util.Map;

public interface IExtensionModel {
    void selectExtensionCard(Map<String, String> params, Callback callback);

    void selectAgentPrice(Callback callback);

    void applyAgent(Map<String, Object> params, Callback callback);

    void selectAgentInfo(Callback callback);

    void selectMyTeam(Callback callback);

    void selectAgentIncomeRecord(Callback callback);

    /**
     * Takes a complete URL, so any query values must already be part of it.
     */
    void selectWithdrawRecord(String url, Callback callback);

    void selectTeamReward(Callback callback);

    void applyWithdraw(Map<String, String> params, Callback callback);
}
