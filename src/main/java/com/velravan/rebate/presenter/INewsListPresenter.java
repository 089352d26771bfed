/*
 * Declares void methods for hot news and for news under one classify id with String parameters.
 */
package com.velravan.rebate.presenter;

import java.util.Map;

public interface INewsListPresenter {

    void selectHotNews();

    void selectNews(String classifyId,Map<String,String> map);
}
