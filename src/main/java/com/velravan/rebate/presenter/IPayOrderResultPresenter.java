/*
 * Declares one void method that requests an order's detail by its id string.
 */
package com.velravan.rebate.presenter;

public interface IPayOrderResultPresenter {

    void selectOrderDetail(String orderId);
}
