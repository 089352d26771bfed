/*
 * Declares one void method that takes String-to-String parameters to request goods for search
 * results.
 */
package com.velravan.rebate.presenter;

import java.util.Map;

public interface ISearchResultPresenter {

    void selectGoods(Map<String, String> map);
}
