/*
 * Loads article categories, hot articles, article lists and article details through asynchronous
 * GETs that send no user token. Categories and hot articles use fixed endpoints. The list and
 * detail calls take their full URL from the caller, and the list call appends params as query
 * parameters.
 */
package com.velravan.rebate.model.impl;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.velravan.rebate.model.INewsModel;

import java.util.Map;

public class NewsModelImpl implements INewsModel {

    @Override
    public void selectNewsClassify(Callback callback) {
        OkGo.<String>get("https://www.shop.example/api/article/category/list").execute(callback);
    }

    @Override
    public void selectHotNews(Callback callback) {
        OkGo.<String>get("https://www.shop.example/api/article/hot/list").execute(callback);
    }

    @Override
    public void selectNews(String url, Map<String, String> params, Callback callback) {
        OkGo.<String>get(url)
                .params(params)
                .execute(callback);
    }

    @Override
    public void selectNewsDetail(String url, Callback callback) {
        OkGo.<String>get(url)
                .execute(callback);
    }

}
