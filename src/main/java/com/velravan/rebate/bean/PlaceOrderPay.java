/*
 * Wraps a result of type T together with a status string, so the same wrapper can carry any result
 * type, such as PlaceOrderWechat.
 */
package com.velravan.rebate.bean;

public class PlaceOrderPay<T> {

    private String status;
    private T result;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }
}
