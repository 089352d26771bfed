package com.velravan.rebate.presenter;

import java.util.Map;

public interface IPlaceOrderPresenter {

    /**
     * goodId is kept apart from the map here and in computePrice and payOrder.
     */
    void selectEnableCoupon(String goodId,Map<String, String> map);

    void selectAddress(Map<String, String> map);

    void computePrice(String goodId,Map<String, Object> map);

    void placeOrder(Map<String, String> map);

    /**
     * goodId is an int here but a String in the other methods of this interface.
     */
    void selectRedemptionGoodAttr(int goodId);

    void payOrder(String goodId,Map<String,Object> map);

    void addShoppingCar(Map<String, Object> map);
}
