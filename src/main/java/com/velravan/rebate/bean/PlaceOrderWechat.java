/*
 * Pairs an order id with the WeChat payment config as a WechatPayInfo object, where
 * PlaceOrderAlipay keeps its config as a string.
 */
package com.velravan.rebate.bean;

public class PlaceOrderWechat {

    private String orderId;
    private WechatPayInfo jsConfig;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public WechatPayInfo getJsConfig() {
        return jsConfig;
    }

    public void setJsConfig(WechatPayInfo jsConfig) {
        this.jsConfig = jsConfig;
    }
}
