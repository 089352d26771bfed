/*
 * Requests the home-page data from the index endpoint as one asynchronous GET that carries no user
 * token, and reports the result through the callback.
 */
package com.velravan.rebate.model.impl;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.velravan.rebate.model.IHomeModel;

public class HomeModelImpl implements IHomeModel {

    @Override
    public void selectHomeData(Callback callback) {
        OkGo.<String>get("https://www.shop.example/api/index").execute(callback);
    }

}
