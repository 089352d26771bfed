package com.velravan.rebate.presenter;

import java.util.Map;

public interface IPlaceOrderPresenter {

    /**
     * url is kept apart from the map here and in computePrice and payOrder.
     */
    void selectEnableCoupon(String url,Map<String, String> map);

    void selectAddress(Map<String, String> map);

    void computePrice(String url,Map<String, Object> map);

    void placeOrder(Map<String, String> map);

    void selectRedemptionGoodAttr(int goodId);

    void payOrder(String url,Map<String,Object> map);

    void addShoppingCar(Map<String, Object> map);
}
