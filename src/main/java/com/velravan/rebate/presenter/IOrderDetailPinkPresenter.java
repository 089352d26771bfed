/*
 * Declares void pink-order operations, and selectPinkOrderDetail takes an int order id rather than
 * a String.
 */
package com.velravan.rebate.presenter;

import java.util.Map;

public interface IOrderDetailPinkPresenter {

    void selectPinkOrderDetail(int orderId);

    void cancelPink(Map<String, Object> map);

    void addShoppingCar(Map<String, Object> map);
}
