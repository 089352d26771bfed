/*
 * Declares one city-list request that reports its result through the given OkGo Callback.
 */
package com.velravan.rebate.model;

import com.lzy.okgo.callback.Callback;

public interface ICityModel {
    void selectCity(Callback callback);
}
