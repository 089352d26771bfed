/*
 * Callbacks that deliver express data and a hot-goods list to the same screen.
 */
package com.velravan.rebate.view.activity.iview;

import com.velravan.rebate.bean.ExpressData;
import com.velravan.rebate.bean.HotGood;

import java.util.List;

public interface IExpressView {
    void onGetExpressInfoCallback(ExpressData expressData);
    void onGetHotGoodCallback(List<HotGood> hotGoods);
}
