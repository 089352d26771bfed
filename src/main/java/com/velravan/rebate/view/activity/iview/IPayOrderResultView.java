/*
 * Single callback that delivers the order detail to a payment result screen.
 */
package com.velravan.rebate.view.activity.iview;

import com.velravan.rebate.bean.OrderDetail;

public interface IPayOrderResultView {
    void onGetOrderDetailCallback(OrderDetail orderDetail);
}
