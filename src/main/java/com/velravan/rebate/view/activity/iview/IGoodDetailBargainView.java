/*
 * Callbacks for a bargain good detail screen covering user info, the good, cart adds, bargain
 * statistics, participants and progress.
 */
package com.velravan.rebate.view.activity.iview;

import com.velravan.rebate.bean.AddCarInfo;
import com.velravan.rebate.bean.BargainGoodDetailData;
import com.velravan.rebate.bean.BargainParticipant;
import com.velravan.rebate.bean.BargainProgress;
import com.velravan.rebate.bean.BargainStatistics;
import com.velravan.rebate.bean.Userinfo;

import java.util.List;

public interface IGoodDetailBargainView {
    void onGetUserinfoCallback(Userinfo userinfo);
    void onGetGoodDetailCallback(BargainGoodDetailData bargainGoodDetailData);
    void onAddShoppingCarCallback(AddCarInfo addCarInfo);
    void onGetBargainStatisticsCallback(BargainStatistics bargainStatistics);
    void onGetBargainParticipantCallback(List<BargainParticipant> bargainParticipants);
    void onGetBargainProgressCallback(BargainProgress bargainProgress);
    /**
     * onBargainCallback and onStartBargainCallback carry no data; only onBargainPriceCallback
     * returns a value, and it gives the price as a string.
     */
    void onBargainCallback();
    void onBargainPriceCallback(String bargainPrice);
    void onStartBargainCallback();
}
