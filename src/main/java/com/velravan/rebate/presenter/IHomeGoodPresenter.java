/*
 * Declares one void method that takes String-to-String parameters to request goods.
 */
package com.velravan.rebate.presenter;

import java.util.Map;

public interface IHomeGoodPresenter {

    void selectGoods(Map<String, String> map);
}
