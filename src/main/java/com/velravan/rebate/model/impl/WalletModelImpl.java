/*
 * Queries billing records and recharge options, and starts recharges through two payment routes,
 * with each request carrying the current user token in the authori-zation header. Billing takes
 * its URL from the caller and adds params as query parameters. The recharge methods POST their
 * Object map as Gson JSON to fixed endpoints and reply through the callback.
 */
package com.velravan.rebate.model.impl;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.velravan.rebate.model.IWalletModel;
import com.velravan.rebate.utils.UserUtil;

import java.util.Map;

public class WalletModelImpl implements IWalletModel {

    @Override
    public void selectBilling(String url, Map<String, String> params, Callback callback) {
        OkGo.<String>get(url)
                .headers("authori-zation",UserUtil.getInstance().getToken())
                .params(params)
                .execute(callback);
    }

    @Override
    public void selectRechargeInfo(Callback callback) {
        OkGo.<String>get("https://www.shop.example/api/recharge/index")
                .headers("authori-zation",UserUtil.getInstance().getToken())
                .execute(callback);
    }

    /**
     * Differs from aliRecharge only in its endpoint, and the body map is serialized the same way.
     */
    @Override
    public void wechatRecharge(Map<String, Object> body, Callback callback) {
        OkGo.<String>post("https://www.shop.example/api/recharge/app_wechat")
                .headers("authori-zation",UserUtil.getInstance().getToken())
                .upJson(new Gson().toJson(body))
                .execute(callback);
    }

    @Override
    public void aliRecharge(Map<String, Object> body, Callback callback) {
        OkGo.<String>post("https://www.shop.example/api/recharge/app_ali")
                .headers("authori-zation",UserUtil.getInstance().getToken())
                .upJson(new Gson().toJson(body))
                .execute(callback);
    }

}
