/*
 * Declares the coupon requests; each method returns nothing and reports its result through its
 * OkGo Callback.
 */
package com.velravan.rebate.model;

import com.lzy.okgo.callback.Callback;

import java.util.Map;

public interface ICouponModel {
    void selectGoodCoupon(Map<String, String> map, Callback callback);

    void selectCanReceiveCoupon(Map<String, String> map, Callback callback);

    void receiveCoupon(Map<String, Object> map, Callback callback);

    /**
     * Takes a complete URL instead of a map.
     */
    void selectUserCoupon(String url, Callback callback);
}
