/*
 * Declares one void method that takes bargain-good query parameters as String-to-String pairs.
 */
package com.velravan.rebate.presenter;

import java.util.Map;

public interface IBargainGoodPresenter {

    void selectBargainGood(Map<String, String> map);
}
