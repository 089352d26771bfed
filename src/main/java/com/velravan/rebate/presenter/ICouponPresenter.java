/*
 * Declares one void method that requests coupons through a url passed as a plain String.
 */
package com.velravan.rebate.presenter;

public interface ICouponPresenter {

    void selectMyCoupon(String url);
}
