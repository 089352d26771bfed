/*
 * Single callback that delivers a list of CouponMine items.
 */
package com.velravan.rebate.view.activity.iview;

import com.velravan.rebate.bean.CouponMine;

import java.util.List;

public interface ICouponView {
    void onGetCouponCallback(List<CouponMine> couponMines);
}
