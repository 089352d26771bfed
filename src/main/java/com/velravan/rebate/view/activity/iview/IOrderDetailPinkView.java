/*
 * Callbacks for a pink order detail screen: the order, cart-add info, and a data-less cancel
 * signal.
 */
package com.velravan.rebate.view.activity.iview;

import com.velravan.rebate.bean.AddCarInfo;
import com.velravan.rebate.bean.PinkOrderDetail;

public interface IOrderDetailPinkView {
    void onGetPinkOrderDetailCallback(PinkOrderDetail pinkOrderDetail);
    void onAddShoppingCarCallback(AddCarInfo addCarInfo);
    void onPinkCancelCallback();
}
