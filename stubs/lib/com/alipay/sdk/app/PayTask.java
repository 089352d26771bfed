// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk:alipaysdk-android), written for this project
// to replace the real SDK: without the Alipay app that one turns to Alipay's servers on the network
// and answers only after they do. This one never pays: every payment comes back cancelled by the
// user (resultStatus 6001), never as a success (9000).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /**
     * Pays an order string as the Alipay app would and returns its answer: resultStatus, result
     * and memo. Here always unpaid.
     */
    public synchronized Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户中途取消");
        return result;
    }
}
