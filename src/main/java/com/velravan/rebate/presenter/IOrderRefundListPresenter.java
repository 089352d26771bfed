/*
 * Declares one void method that takes String-to-String parameters to request refund orders.
 */
package com.velravan.rebate.presenter;

import java.util.Map;

public interface IOrderRefundListPresenter {

    void selectRefundOrderList(Map<String,String> map);
}
