/*
 * Declares the wallet and recharge requests; each returns nothing and reports its result through
 * its OkGo Callback.
 */
package com.velravan.rebate.model;

import com.lzy.okgo.callback.Callback;

import java.util.Map;

public interface IWalletModel {
    void selectRechargeInfo(Callback callback);

    void wechatRecharge(Map<String, Object> params, Callback callback);

    void aliRecharge(Map<String, Object> params, Callback callback);

    /**
     * Takes both a caller-supplied URL and a String map.
     */
    void selectBilling(String url, Map<String, String> params, Callback callback);
}
