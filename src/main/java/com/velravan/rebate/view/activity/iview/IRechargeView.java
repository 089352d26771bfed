/*
 * Callbacks for a recharge screen: user info, recharge info, and payment data for two channels.
 */
package com.velravan.rebate.view.activity.iview;

import com.velravan.rebate.bean.RechargeInfo;
import com.velravan.rebate.bean.Userinfo;
import com.velravan.rebate.bean.WechatPayInfo;

public interface IRechargeView {
    void onGetUserinfoCallback(Userinfo userinfo);
    void onGetRechargeInfoCallback(RechargeInfo rechargeInfo);
    void onGetWechatRechargeCallback(WechatPayInfo wechatPayInfo);
    /**
     * The Ali data is a plain string, unlike the WechatPayInfo object above.
     */
    void onGetAliRechargeCallback(String aliPayInfo);
}
