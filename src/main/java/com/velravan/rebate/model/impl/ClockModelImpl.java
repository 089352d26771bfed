/*
 * Sends the Clock and integral requests with OkGo. Each method sets the "authori-zation" header to
 * the current token from UserUtil and calls execute with the caller's Callback. GET calls send
 * their map as query parameters, selectClockInfo posts its map as a JSON body, and clock posts
 * with no body. No state is kept between calls.
 */
package com.velravan.rebate.model.impl;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.velravan.rebate.model.IClockModel;
import com.velravan.rebate.utils.UserUtil;

import java.util.Map;

public class ClockModelImpl implements IClockModel {
    @Override
    public void selectClockInfo(Map<String, Object> params, Callback callback) {
        // This is a POST whose JSON body is the params map, while the other lookups here are GETs
        // with query parameters.
        PostRequest request = OkGo.post("https://shop.example/api/sign/user").headers("authori-zation", UserUtil.getInstance().getToken());
        request.upJson(new Gson().toJson(params));
        request.execute(callback);
    }

    @Override
    public void selectClockConfig(Callback callback) {
        // Sends no parameters, only the token header.
        GetRequest request = OkGo.get("https://shop.example/api/sign/config").headers("authori-zation", UserUtil.getInstance().getToken());
        request.execute(callback);
    }

    @Override
    public void selectClockRecord(Map<String, String> params, Callback callback) {
        GetRequest request = OkGo.get("https://shop.example/api/sign/list").headers("authori-zation", UserUtil.getInstance().getToken());
        // The String map goes into the query string.
        request.params(params);
        request.execute(callback);
    }

    @Override
    public void clock(Callback callback) {
        // No body is set, so the token header is the only data sent besides the URL.
        PostRequest request = OkGo.post("https://shop.example/api/sign/integral").headers("authori-zation", UserUtil.getInstance().getToken());
        request.execute(callback);
    }

    @Override
    public void selectMonthClockRecord(Map<String, String> map, Callback callback) {
        // The String map goes into the query string.
        GetRequest request = OkGo.get("https://shop.example/api/sign/month").headers("authori-zation", UserUtil.getInstance().getToken());
        request.params(map);
        request.execute(callback);
    }

    @Override
    public void selectIntegralRecord(Map<String, String> map, Callback callback) {
        // Uses the same GET-with-query form as the Clock record calls, but a different endpoint.
        GetRequest request = OkGo.get("https://shop.example/api/integral/list").headers("authori-zation", UserUtil.getInstance().getToken());
        request.params(map);
        request.execute(callback);
    }
}
