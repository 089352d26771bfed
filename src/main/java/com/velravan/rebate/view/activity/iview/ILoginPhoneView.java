/*
 * Callbacks for the SMS-sent signal and a login result given as a token string.
 */
package com.velravan.rebate.view.activity.iview;

public interface ILoginPhoneView {
    void onGetSMSCallback();
    void onLoginCallback(String token);
}
