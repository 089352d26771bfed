/*
 * Callbacks that deliver coupons and report which coupon was received by its list position.
 */
package com.velravan.rebate.view.activity.iview;

import com.velravan.rebate.bean.Coupon;

import java.util.List;

public interface IReceiveCouponView {
    void onGetCouponCallback(List<Coupon> coupons);
    void onReceiveCouponCallback(int position);
}
