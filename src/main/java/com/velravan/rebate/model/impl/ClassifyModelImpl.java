/*
 * Fetches the categories with a plain GET that has no token header and no parameters, and passes
 * the response to the caller's Callback.
 */
package com.velravan.rebate.model.impl;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.request.GetRequest;
import com.velravan.rebate.model.IClassifyModel;

/**
 * Unlike the token-carrying models, this one never calls UserUtil, so it sends the same request
 * whether or not the user is logged in.
 */
public class ClassifyModelImpl implements IClassifyModel {
    @Override
    public void selectClassify(Callback callback) {
        GetRequest request = OkGo.get("https://shop.example/api/category");
        request.execute(callback);
    }
}
