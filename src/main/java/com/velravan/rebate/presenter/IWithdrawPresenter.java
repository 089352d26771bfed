/*
 * Declares one void method that takes String-to-String parameters to apply for a withdrawal.
 */
package com.velravan.rebate.presenter;

import java.util.Map;

public interface IWithdrawPresenter {

    void applyWithdraw(Map<String, String> map);
}
