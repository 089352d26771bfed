/*
 * Holds the Alipay payment config as one string, and nothing here parses it.
 */
package com.velravan.rebate.bean;

public class PayOrderAlipay {

    private String config;

    public String getConfig() {
        return config;
    }

    public void setConfig(String config) {
        this.config = config;
    }
}
