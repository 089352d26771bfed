/*
 * Declares void refund operations: loading refund reasons and an order's detail, uploading a list
 * of image paths, and applying with String values.
 */
package com.velravan.rebate.presenter;

import java.util.List;
import java.util.Map;

public interface IOrderRefundPresenter {

    void selectRefundReason();

    void selectOrderDetail(String orderId);

    void uploadImages(List<String> imagePaths);

    void applyRefund(Map<String, String> map);
}
