/*
 * Sends the spread, agent and withdrawal requests with OkGo. Each method sets the "authori-zation"
 * header to the current token from UserUtil and calls execute with the caller's Callback, so
 * results arrive only through that callback. Most calls are GETs. selectExtensionCard sends its
 * map as query parameters, and selectWithdrawRecord uses a URL supplied by the caller. applyAgent
 * and applyWithdraw are POSTs whose map becomes a JSON body through a new Gson. No state is kept
 * between calls.
 */
package com.velravan.rebate.model.impl;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.velravan.rebate.model.IExtensionModel;
import com.velravan.rebate.utils.UserUtil;

import java.util.Map;

public class ExtensionModelImpl implements IExtensionModel {
    @Override
    public void selectExtensionCard(Map<String, String> params, Callback callback) {
        // The only GET here that takes a map; it goes into the query string.
        GetRequest request = OkGo.get("https://shop.example/api/spread/banner").headers("authori-zation", UserUtil.getInstance().getToken());
        request.params(params);
        request.execute(callback);
    }

    @Override
    public void selectAgentPrice(Callback callback) {
        // Sends no parameters, only the token header; the three agent lookups below have the same
        // form.
        GetRequest request = OkGo.get("https://shop.example/api/agent/get_price").headers("authori-zation", UserUtil.getInstance().getToken());
        request.execute(callback);
    }

    @Override
    public void applyAgent(Map<String, Object> params, Callback callback) {
        // The Object map is serialized by Gson, so nested values become nested JSON.
        PostRequest request = OkGo.post("https://shop.example/api/agent/register").headers("authori-zation", UserUtil.getInstance().getToken());
        request.upJson(new Gson().toJson(params));
        request.execute(callback);
    }

    @Override
    public void selectAgentInfo(Callback callback) {
        GetRequest request = OkGo.get("https://shop.example/api/agent/user_info").headers("authori-zation", UserUtil.getInstance().getToken());
        request.execute(callback);
    }

    @Override
    public void selectMyTeam(Callback callback) {
        GetRequest request = OkGo.get("https://shop.example/api/agent/list").headers("authori-zation", UserUtil.getInstance().getToken());
        request.execute(callback);
    }

    @Override
    public void selectAgentIncomeRecord(Callback callback) {
        GetRequest request = OkGo.get("https://shop.example/api/agent/earnings").headers("authori-zation", UserUtil.getInstance().getToken());
        request.execute(callback);
    }

    @Override
    public void selectWithdrawRecord(String url, Callback callback) {
        // The URL is used exactly as passed, so any paging or filter values must already be part
        // of it.
        GetRequest request = OkGo.get(url).headers("authori-zation", UserUtil.getInstance().getToken());
        request.execute(callback);
    }

    @Override
    public void selectTeamReward(Callback callback) {
        GetRequest request = OkGo.get("https://shop.example/api/agent/team_prize").headers("authori-zation", UserUtil.getInstance().getToken());
        // Sends no parameters, only the token header.
        request.execute(callback);
    }

    @Override
    public void applyWithdraw(Map<String, String> params, Callback callback) {
        // The String map becomes the JSON body, with its keys as field names.
        PostRequest request = OkGo.post("https://shop.example/api/extract/cash").headers("authori-zation", UserUtil.getInstance().getToken());
        request.upJson(new Gson().toJson(params));
        request.execute(callback);
    }
}
