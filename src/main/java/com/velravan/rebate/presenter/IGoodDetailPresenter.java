/*
 * Declares void operations for a good's detail screen: shopping car count, detail by good id,
 * coupons, favorites and adding to the shopping car. receiveCoupon also takes an int position
 * beside its map.
 */
package com.velravan.rebate.presenter;

import java.util.Map;

public interface IGoodDetailPresenter {

    void selectShoppingCarCount();

    void collectGood(Map<String, Object> map);

    void selectGoodDetail(String goodId);

    void selectGoodCoupon(Map<String,String> map);

    void receiveCoupon(Map<String, Object> map, int position);

    void deleteFavorite(Map<String, Object> map);

    void addShoppingCar(Map<String, Object> map);
}
