/*
 * Sends the bargain requests with OkGo. Each method builds a request, sets the "authori-zation"
 * header to the current token from UserUtil, attaches the params, and calls execute with the
 * caller's Callback, so results arrive only through that callback. Five calls are POSTs whose JSON
 * body is the params map serialized by a new Gson, and one, selectBargainRecord, is a GET that
 * sends the map as query parameters. The class keeps no state of its own.
 */
package com.velravan.rebate.model.impl;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.velravan.rebate.model.IBargainModel;
import com.velravan.rebate.utils.UserUtil;

import java.util.Map;

public class BargainModelImpl implements IBargainModel {
    @Override
    public void startBargain(Map<String, String> params, Callback callback) {
        // The whole String map becomes the JSON body, with its keys as field names.
        PostRequest request = OkGo.post("https://shop.example/api/bargain/start").headers("authori-zation", UserUtil.getInstance().getToken());
        request.upJson(new Gson().toJson(params));
        request.execute(callback);
    }

    @Override
    public void bargainPrice(Map<String, String> params, Callback callback) {
        // Goes to a different endpoint than bargain, though both send the same kind of map.
        PostRequest request = OkGo.post("https://shop.example/api/bargain/help/price").headers("authori-zation", UserUtil.getInstance().getToken());
        request.upJson(new Gson().toJson(params));
        request.execute(callback);
    }

    @Override
    public void bargain(Map<String, String> params, Callback callback) {
        PostRequest request = OkGo.post("https://shop.example/api/bargain/help").headers("authori-zation", UserUtil.getInstance().getToken());
        request.upJson(new Gson().toJson(params));
        request.execute(callback);
    }

    @Override
    public void selectBargainRecord(Map<String, String> params, Callback callback) {
        // The only GET here; the map is sent as query parameters instead of a JSON body.
        GetRequest request = OkGo.get("https://shop.example/api/bargain/user/list").headers("authori-zation", UserUtil.getInstance().getToken());
        request.params(params);
        request.execute(callback);
    }

    @Override
    public void cancelBargain(Map<String, String> params, Callback callback) {
        PostRequest request = OkGo.post("https://shop.example/api/bargain/user/cancel").headers("authori-zation", UserUtil.getInstance().getToken());
        request.upJson(new Gson().toJson(params));
        request.execute(callback);
    }

    @Override
    public void loadBargainPoster(Map<String, Object> params, Callback callback) {
        // The Object map is serialized by Gson, so nested values become nested JSON.
        PostRequest request = OkGo.post("https://shop.example/api/bargain/poster").headers("authori-zation", UserUtil.getInstance().getToken());
        request.upJson(new Gson().toJson(params));
        request.execute(callback);
    }
}
