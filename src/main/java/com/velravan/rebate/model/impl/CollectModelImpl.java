/*
 * Sends the collect requests with OkGo. Each method sets the "authori-zation" header to the
 * current token from UserUtil and calls execute with the caller's Callback. The two POSTs send
 * their Object map as JSON through a new Gson, and the GET sends its String map as query
 * parameters.
 */
package com.velravan.rebate.model.impl;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.velravan.rebate.model.ICollectModel;
import com.velravan.rebate.utils.UserUtil;

import java.util.Map;

public class CollectModelImpl implements ICollectModel {
    @Override
    public void collectGood(Map<String, Object> params, Callback callback) {
        // The Object map is serialized as is, with its keys as JSON field names.
        PostRequest request = OkGo.post("https://shop.example/api/collect/all").headers("authori-zation", UserUtil.getInstance().getToken());
        request.upJson(new Gson().toJson(params));
        request.execute(callback);
    }

    @Override
    public void selectCollectionGood(Map<String, String> params, Callback callback) {
        GetRequest request = OkGo.get("https://shop.example/api/collect/user").headers("authori-zation", UserUtil.getInstance().getToken());
        // The String map goes into the query string.
        request.params(params);
        request.execute(callback);
    }

    @Override
    public void deleteFavorite(Map<String, Object> params, Callback callback) {
        PostRequest request = OkGo.post("https://shop.example/api/collect/del").headers("authori-zation", UserUtil.getInstance().getToken());
        // Uses the same JSON-body form as collectGood, but a different endpoint.
        request.upJson(new Gson().toJson(params));
        request.execute(callback);
    }
}
