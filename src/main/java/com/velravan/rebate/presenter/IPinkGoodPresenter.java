/*
 * Declares one void method that takes String-to-String parameters to request pink goods.
 */
package com.velravan.rebate.presenter;

import java.util.Map;

public interface IPinkGoodPresenter {

    void selectPinkGood(Map<String,String> map);
}
