/*
 * Declares the news requests; each method returns nothing and reports its result through its OkGo
 * Callback.
 */
package com.velravan.rebate.model;

import com.lzy.okgo.callback.Callback;

import java.util.Map;

public interface INewsModel {
    void selectNewsClassify(Callback callback);

    /**
     * Takes the category id apart from the parameter map.
     */
    void selectNews(String classifyId, Map<String, String> params, Callback callback);

    void selectNewsDetail(String newsId, Callback callback);

    void selectHotNews(Callback callback);
}
