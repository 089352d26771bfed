/*
 * Callbacks for a refund form: reason strings, one uploaded image URL per call, the order detail,
 * and a signal that the apply is done.
 */
package com.velravan.rebate.view.activity.iview;

import com.velravan.rebate.bean.OrderDetail;

import java.util.List;

public interface IOrderRefundView {
    void onGetRefundReasonCallback(List<String> reasons);
    void onImageUploadCallback(String url);
    void onGetOrderDetailCallback(OrderDetail orderDetail);
    void onApplyRefundCallback();
}
