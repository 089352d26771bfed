/*
 * Generic wrapper that holds one data value of type T.
 */
package com.velravan.rebate.bean;

public class RechargeData<T> {

    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
