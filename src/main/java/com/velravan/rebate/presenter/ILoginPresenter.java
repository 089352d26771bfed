/*
 * Declares one void method that takes String-to-String parameters for a WeChat login.
 */
package com.velravan.rebate.presenter;

import java.util.Map;

public interface ILoginPresenter {

    void wechatLogin(Map<String,String> map);
}
