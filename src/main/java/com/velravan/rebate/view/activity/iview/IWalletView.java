/*
 * Callbacks for a wallet screen that deliver user info, a hot-goods list and activity status.
 */
package com.velravan.rebate.view.activity.iview;

import com.velravan.rebate.bean.ActivityStatus;
import com.velravan.rebate.bean.HotGood;
import com.velravan.rebate.bean.Userinfo;

import java.util.List;

public interface IWalletView {
    void onGetUserinfoCallback(Userinfo userinfo);
    void onGetHotGoodCallback(List<HotGood> hotGoods);
    void onGetActivityStatusCallback(ActivityStatus activityStatus);
}
