/*
 * Declares void methods to look up an order's express data by its id string and to request
 * supported goods.
 */
package com.velravan.rebate.presenter;

import java.util.Map;

public interface IExpressPresenter {

    void selectOrderExpress(String orderId);

    void selectSupportGood(Map<String, String> map);
}
