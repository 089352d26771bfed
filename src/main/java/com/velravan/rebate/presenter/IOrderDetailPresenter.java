/*
 * Declares void order-detail operations: user info, detail by order id string, and confirming
 * receipt, deleting, buying again and paying, which take String-valued maps.
 */
package com.velravan.rebate.presenter;

import java.util.Map;

public interface IOrderDetailPresenter {

    void selectUserinfo();

    void selectOrderDetail(String orderId);

    void confirmReceive(Map<String, String> map);

    void deleteOrder(Map<String, String> map);

    void buyAgain(Map<String, String> map);

    void payOrder(Map<String, String> map);
}
