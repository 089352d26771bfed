/*
 * Declares the order requests; each method returns nothing and reports its result only through its
 * OkGo Callback, and the inputs vary between String maps, Object maps, single ids and
 * caller-supplied URLs.
 */
package com.velravan.rebate.model;

import com.lzy.okgo.callback.Callback;

import java.util.Map;

public interface IOrderModel {
    void placeOrder(Map<String, String> params, Callback callback);

    /**
     * computePrice and createOrder take the url apart from the body map.
     */
    void computePrice(String url, Map<String, Object> params, Callback callback);

    void createOrder(String url, Map<String, Object> params, Callback callback);

    /**
     * Takes order_id as an int, while selectOrderDetail and selectOrderExpress take it as a
     * String.
     */
    void selectPinkOrderDetail(int order_id, Callback callback);

    void selectOrderDetail(String order_id, Callback callback);

    /**
     * Takes both a caller-supplied URL and a String map, like computePrice but with String values.
     */
    void selectEnableCoupon(String url, Map<String, String> params, Callback callback);

    void selectOrderList(Map<String, String> params, Callback callback);

    void cancelOrder(Map<String, String> params, Callback callback);

    void deleteOrder(Map<String, String> params, Callback callback);

    void confirmReceive(Map<String, String> params, Callback callback);

    void applyRefund(Map<String, String> params, Callback callback);

    /**
     * This method and publishComment take Object maps; the other map-based calls here take String
     * values.
     */
    void cancelPink(Map<String, Object> params, Callback callback);

    void selectOrderExpress(String order_id, Callback callback);

    /**
     * Takes no parameters, only the callback.
     */
    void selectConsumeStatistics(Callback callback);

    void selectRefundReason(Callback callback);

    void buyAgain(Map<String, String> params, Callback callback);

    void publishComment(Map<String, Object> params, Callback callback);

    void payOrder(Map<String, String> params, Callback callback);
}
