/*
 * Declares one Pink poster request that takes an Object map and an OkGo Callback.
 */
package com.velravan.rebate.model;

import com.lzy.okgo.callback.Callback;

import java.util.Map;

public interface IPinkModel {
    void loadPinkPoster(Map<String, Object> params, Callback callback);
}
