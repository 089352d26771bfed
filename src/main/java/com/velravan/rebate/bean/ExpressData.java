/*
 * Wraps a single ExpressInfoData in the field express, which is null until set.
 */
package com.velravan.rebate.bean;

public class ExpressData {

    private ExpressInfoData express;

    public ExpressInfoData getExpress() {
        return express;
    }

    public void setExpress(ExpressInfoData express) {
        this.express = express;
    }
}
