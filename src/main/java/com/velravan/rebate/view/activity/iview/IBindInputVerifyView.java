/*
 * Data-less callbacks signalling SMS sent, phone bound, and WeChat merged with phone.
 */
package com.velravan.rebate.view.activity.iview;

public interface IBindInputVerifyView {
    void onGetSMSCallback();
    void onBindPhoneCallback();
    void onMergeWechatWithPhoneCallback();
}
