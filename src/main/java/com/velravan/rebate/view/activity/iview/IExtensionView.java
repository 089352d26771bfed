/*
 * Callbacks for agent levels, another user's info, recharge payment data and the result of an
 * agent application.
 */
package com.velravan.rebate.view.activity.iview;

import com.velravan.rebate.bean.AgentLevel;
import com.velravan.rebate.bean.UserinfoOther;
import com.velravan.rebate.bean.WechatPayInfo;

import java.util.List;

public interface IExtensionView {
    void onGetAgentPriceCallback(List<AgentLevel> agentLevels);
    void onGetOtherUserinfoCallback(UserinfoOther userinfoOther);
    void onGetWechatRechargeCallback(WechatPayInfo wechatPayInfo);
    /**
     * The Ali data arrives as a plain string, while the Wechat counterpart gets a WechatPayInfo
     * object.
     */
    void onGetAliRechargeCallback(String aliPayInfo);
    void onApplyAgentCallback();
}
