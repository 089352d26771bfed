package com.velravan.rebate.bean;

import java.io.Serializable;

/**
 * Serializable: handed from the Alipay thread to the UI thread in a message Bundle.
 */
public class PlaceOrderAlipay implements Serializable {

    private String orderId;
    private String jsConfig;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getJsConfig() {
        return jsConfig;
    }

    public void setJsConfig(String jsConfig) {
        this.jsConfig = jsConfig;
    }
}
