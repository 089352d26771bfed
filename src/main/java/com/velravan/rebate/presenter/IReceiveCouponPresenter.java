/*
 * Declares void methods to list receivable coupons and to receive one at an int position.
 */
package com.velravan.rebate.presenter;

import java.util.Map;

public interface IReceiveCouponPresenter {

    void selectCanReceiveCoupon(Map<String, String> map);

    void receiveCoupon(Map<String, Object> map, int position);
}
