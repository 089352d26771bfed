/*
 * Declares one hot-search request that reports its result through the given OkGo Callback.
 */
package com.velravan.rebate.model;

import com.lzy.okgo.callback.Callback;

public interface ISearchModel {
    void selectHotSearch(Callback callback);
}
