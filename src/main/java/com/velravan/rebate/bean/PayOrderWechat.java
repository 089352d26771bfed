/*
 * Holds the WeChat payment config as a WechatPayInfo object, unlike the plain string in
 * PayOrderAlipay.
 */
package com.velravan.rebate.bean;

public class PayOrderWechat {

    private WechatPayInfo config;

    public WechatPayInfo getConfig() {
        return config;
    }

    public void setConfig(WechatPayInfo config) {
        this.config = config;
    }
}
