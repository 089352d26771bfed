/*
 * Fetches the hot search keywords with one asynchronous GET that sends no user token, and hands
 * the response to the callback.
 */
package com.velravan.rebate.model.impl;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.velravan.rebate.model.ISearchModel;

public class SearchModelImpl implements ISearchModel{

    @Override
    public void selectHotSearch(Callback callback) {
        OkGo.<String>get("https://www.shop.example/api/search/keyword")
                .execute(callback);
    }
}
