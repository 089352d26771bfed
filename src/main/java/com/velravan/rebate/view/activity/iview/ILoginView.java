/*
 * Single callback that delivers a LoginInfo after login.
 */
package com.velravan.rebate.view.activity.iview;

import com.velravan.rebate.bean.LoginInfo;

public interface ILoginView {
    void onLoginCallback(LoginInfo loginInfo);
}
