/*
 * Declares two no-argument void methods that request user info and user services.
 */
package com.velravan.rebate.presenter;

public interface IMinePresenter {

    void selectUserinfo();

    void selectUserService();
}
