package com.velravan.rebate.bean;

/**
 * The reply envelope of every endpoint: {status, msg, data}.
 */
public class BaseData<T> {

    private int status;
    private String msg;
    private T data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
