/*
 * Carries only an order id for this payment result, with no config.
 */
package com.velravan.rebate.bean;

public class PlaceOrderPayYue {

    private String orderId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
