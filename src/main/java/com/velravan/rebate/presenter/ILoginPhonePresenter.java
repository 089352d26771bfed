/*
 * Declares void methods to request a code and to log in by phone, both with String-to-String maps.
 */
package com.velravan.rebate.presenter;

import java.util.Map;

public interface ILoginPhonePresenter {

    void getCode(Map<String,String> map);

    void phoneLogin(Map<String,String> map);
}
