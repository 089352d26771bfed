/*
 * Declares the bargain requests; each method takes a parameter map and an OkGo Callback, returns
 * nothing, and reports its result only through the callback.
 */
package com.velravan.rebate.model;

import com.lzy.okgo.callback.Callback;

import java.util.Map;

public interface IBargainModel {
    void startBargain(Map<String, String> params, Callback callback);

    void bargainPrice(Map<String, String> params, Callback callback);

    void bargain(Map<String, String> params, Callback callback);

    void selectBargainRecord(Map<String, String> params, Callback callback);

    void cancelBargain(Map<String, String> params, Callback callback);

    /**
     * Its map holds Object values, while every other method here takes String values.
     */
    void loadBargainPoster(Map<String, Object> params, Callback callback);
}
