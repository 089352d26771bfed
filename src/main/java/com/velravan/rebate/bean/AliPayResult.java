/*
 * Copies two entries out of the raw map once, at construction, and exposes them read-only; a
 * missing key leaves its field null.
 */
package com.velravan.rebate.bean;

import java.util.Map;

/**
 * Reads the map returned by the Alipay SDK's PayTask.payV2.
 */
public class AliPayResult {

    private String resultStatus;
    private String result;

    public AliPayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
