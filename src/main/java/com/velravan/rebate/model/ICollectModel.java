/*
 * Declares the collect requests; each method takes a parameter map and an OkGo Callback and
 * returns nothing.
 */
package com.velravan.rebate.model;

import com.lzy.okgo.callback.Callback;

import java.util.Map;

public interface ICollectModel {
    void collectGood(Map<String, Object> params, Callback callback);

    void selectCollectionGood(Map<String, String> params, Callback callback);

    void deleteFavorite(Map<String, Object> params, Callback callback);
}
