package com.velravan.rebate.event;

/**
 * Posted (sticky) by WXPayEntryActivity when WeChat reports a payment result; success means the
 * WeChat errCode was 0.
 */
public class EventWechatPayResult {

    private boolean success;

    public EventWechatPayResult(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
