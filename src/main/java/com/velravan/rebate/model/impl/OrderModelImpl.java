/*
 * Wraps the order endpoints: confirming and pricing, usable coupons, creating, paying, cancelling,
 * deleting and reordering, refunds, receipt confirmation, comments, express tracking and the
 * combination order calls. Every request carries the user token in the authori-zation header, read
 * from UserUtil each time a method runs. Queries use GET with query parameters, while actions POST
 * their map as a Gson JSON body. Results arrive only through the caller's callback, and no state
 * is kept between calls.
 */
package com.velravan.rebate.model.impl;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.velravan.rebate.model.IOrderModel;
import com.velravan.rebate.utils.UserUtil;

import java.util.Map;

public class OrderModelImpl implements IOrderModel {

    /**
     * The map is String-valued, so every field is sent as a JSON string: {cartId=3} becomes
     * {"cartId":"3"}.
     */
    @Override
    public void placeOrder(Map<String, String> params, Callback callback) {
        OkGo.<String>post("https://www.shop.example/api/order/confirm")
                .headers("authori-zation", UserUtil.getInstance().getToken())
                .upJson(new Gson().toJson(params))
                .execute(callback);
    }

    /**
     * Unlike placeOrder, the URL comes from the caller and the map holds Objects, so numbers and
     * booleans keep their JSON types: {flag=true} is sent as {"flag":true}.
     */
    @Override
    public void computePrice(String url, Map<String, Object> params, Callback callback) {
        OkGo.<String>post(url)
                .headers("authori-zation", UserUtil.getInstance().getToken())
                .upJson(new Gson().toJson(params))
                .execute(callback);
    }

    /**
     * This is a GET with the token, so the coupon filters travel as query parameters on the
     * caller's URL rather than in a body.
     */
    @Override
    public void selectEnableCoupon(String url, Map<String, String> params, Callback callback) {
        OkGo.<String>get(url)
                .headers("authori-zation", UserUtil.getInstance().getToken())
                .params(params)
                .execute(callback);
    }

    /**
     * Same shape as computePrice: a caller-supplied URL, an Object map posted as JSON, and the
     * token header.
     */
    @Override
    public void createOrder(String url, Map<String, Object> params, Callback callback) {
        OkGo.<String>post(url)
                .headers("authori-zation", UserUtil.getInstance().getToken())
                .upJson(new Gson().toJson(params))
                .execute(callback);
    }

    /**
     * The URL is used unchanged, and no parameters or body are added.
     */
    @Override
    public void selectOrderDetail(String url, Callback callback) {
        OkGo.<String>get(url)
                .headers("authori-zation", UserUtil.getInstance().getToken())
                .execute(callback);
    }

    /**
     * Takes no input, so the request differs between users only by its token header.
     */
    @Override
    public void selectConsumeStatistics(Callback callback) {
        OkGo.<String>get("https://www.shop.example/api/order/data")
                .headers("authori-zation", UserUtil.getInstance().getToken())
                .execute(callback);
    }

    /**
     * Each map entry becomes a query parameter next to the token header.
     */
    @Override
    public void selectOrderList(Map<String, String> params, Callback callback) {
        OkGo.<String>get("https://www.shop.example/api/order/list")
                .headers("authori-zation", UserUtil.getInstance().getToken())
                .params(params)
                .execute(callback);
    }

    @Override
    public void selectRefundReason(Callback callback) {
        OkGo.<String>get("https://www.shop.example/api/order/refund/reason")
                .headers("authori-zation", UserUtil.getInstance().getToken())
                .execute(callback);
    }

    /**
     * The body map is posted to the refund endpoint as a JSON object of strings.
     */
    @Override
    public void applyRefund(Map<String, String> body, Callback callback) {
        OkGo.<String>post("https://www.shop.example/api/order/refund/verify")
                .headers("authori-zation", UserUtil.getInstance().getToken())
                .upJson(new Gson().toJson(body))
                .execute(callback);
    }

    @Override
    public void confirmReceive(Map<String, String> body, Callback callback) {
        OkGo.<String>post("https://www.shop.example/api/order/take")
                .headers("authori-zation", UserUtil.getInstance().getToken())
                .upJson(new Gson().toJson(body))
                .execute(callback);
    }

    @Override
    public void publishComment(Map<String, Object> params, Callback callback) {
        OkGo.<String>post("https://www.shop.example/api/order/comment")
                .headers("authori-zation", UserUtil.getInstance().getToken())
                .upJson(new Gson().toJson(params))
                .execute(callback);
    }

    /**
     * Sent as a POST with a JSON body, not as an HTTP DELETE.
     */
    @Override
    public void deleteOrder(Map<String, String> params, Callback callback) {
        OkGo.<String>post("https://www.shop.example/api/order/del")
                .headers("authori-zation", UserUtil.getInstance().getToken())
                .upJson(new Gson().toJson(params))
                .execute(callback);
    }

    @Override
    public void selectOrderExpress(String url, Callback callback) {
        OkGo.<String>get(url)
                .headers("authori-zation", UserUtil.getInstance().getToken())
                .execute(callback);
    }

    @Override
    public void cancelOrder(Map<String, String> body, Callback callback) {
        OkGo.<String>post("https://www.shop.example/api/order/cancel")
                .headers("authori-zation", UserUtil.getInstance().getToken())
                .upJson(new Gson().toJson(body))
                .execute(callback);
    }

    @Override
    public void buyAgain(Map<String, String> params, Callback callback) {
        OkGo.<String>post("https://www.shop.example/api/order/again")
                .headers("authori-zation", UserUtil.getInstance().getToken())
                .upJson(new Gson().toJson(params))
                .execute(callback);
    }

    /**
     * The payment request is posted as JSON with string values, and any handling of the response
     * is left to the callback.
     */
    @Override
    public void payOrder(Map<String, String> params, Callback callback) {
        OkGo.<String>post("https://www.shop.example/api/order/pay")
                .headers("authori-zation", UserUtil.getInstance().getToken())
                .upJson(new Gson().toJson(params))
                .execute(callback);
    }

    /**
     * The id is concatenated into the path, so 12 gives .../combination/pink/12.
     */
    @Override
    public void selectPinkOrderDetail(int id, Callback callback) {
        OkGo.<String>get("https://www.shop.example/api/combination/pink/" + id)
                .headers("authori-zation", UserUtil.getInstance().getToken())
                .execute(callback);
    }

    /**
     * Posts an Object map as JSON to the combination remove endpoint.
     */
    @Override
    public void cancelPink(Map<String, Object> params, Callback callback) {
        OkGo.<String>post("https://www.shop.example/api/combination/remove")
                .headers("authori-zation", UserUtil.getInstance().getToken())
                .upJson(new Gson().toJson(params))
                .execute(callback);
    }

}
