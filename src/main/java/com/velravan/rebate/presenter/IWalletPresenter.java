/*
 * Declares void wallet loads, and only selectSupportGood takes parameters, as String-to-String
 * pairs.
 */
package com.velravan.rebate.presenter;

import java.util.Map;

public interface IWalletPresenter {

    void selectUserinfo();

    void selectActivityStatus();

    void selectSupportGood(Map<String, String> map);
}
