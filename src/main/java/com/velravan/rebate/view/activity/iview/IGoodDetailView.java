/*
 * Callbacks for a good detail screen: the detail, its coupons, favorite changes, the shopping car
 * count and cart adds.
 */
package com.velravan.rebate.view.activity.iview;

import com.velravan.rebate.bean.AddCarInfo;
import com.velravan.rebate.bean.Coupon;
import com.velravan.rebate.bean.GoodDetail;

import java.util.List;

public interface IGoodDetailView {
    void onGetGoodDetailCallback(GoodDetail goodDetail);
    void onGetGoodCouponCallback(List<Coupon> coupons);
    /**
     * Reports which coupon was received by its list position.
     */
    void onReceiveCouponCallback(int position);
    void onAddFavoriteCallback();
    void onDeleteFavoriteCallback();
    void onGetShoppingCarCountCallback(int count);
    /**
     * Unlike the pink and seckill detail views, this cart add also passes a shopping car id beside
     * AddCarInfo.
     */
    void onAddShoppingCarCallback(int shoppingCarId, AddCarInfo addCarInfo);
}
