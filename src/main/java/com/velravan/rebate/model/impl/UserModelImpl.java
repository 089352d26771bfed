/*
 * Handles login and account data: phone and app login, the verification-code key and SMS requests,
 * phone binding, reading and editing the profile, the user menu, member grade, tasks and other
 * users' profiles. The login, code and SMS calls send no token. bindPhone uses a token passed in
 * by the caller, and every other call reads the current token from UserUtil. All results come back
 * asynchronously through the callback.
 */
package com.velravan.rebate.model.impl;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.velravan.rebate.model.IUserModel;
import com.velravan.rebate.utils.UserUtil;

import java.util.Map;

public class UserModelImpl implements IUserModel {

    /**
     * The map goes out as form-encoded fields, not as JSON, unlike getSMS and the edit calls.
     */
    @Override
    public void phoneLogin(Map<String, String> params, Callback callback) {
        OkGo.<String>post("https://www.shop.example/api/login/mobile")
                .params(params)
                .execute(callback);
    }

    @Override
    public void getSMSKey(Callback callback) {
        OkGo.<String>get("https://www.shop.example/api/verify_code")
                .execute(callback);
    }

    /**
     * Takes the same kind of string map as phoneLogin, but sends it as a JSON body.
     */
    @Override
    public void getSMS(Map<String, String> params, Callback callback) {
        OkGo.<String>post("https://www.shop.example/api/register/verify")
                .upJson(new Gson().toJson(params))
                .execute(callback);
    }

    @Override
    public void selectUserinfo(Callback callback) {
        OkGo.<String>get("https://www.shop.example/api/user")
                .headers("authori-zation", UserUtil.getInstance().getToken())
                .execute(callback);
    }

    @Override
    public void selectUserService(Callback callback) {
        OkGo.<String>get("https://www.shop.example/api/menu/user")
                .headers("authori-zation", UserUtil.getInstance().getToken())
                .execute(callback);
    }

    @Override
    public void selectMemberGrade(Callback callback) {
        OkGo.<String>get("https://www.shop.example/api/user/level/grade")
                .headers("authori-zation", UserUtil.getInstance().getToken())
                .execute(callback);
    }

    /**
     * Uses the caller-built URL with the token header and adds no parameters.
     */
    @Override
    public void selectCurrentTask(String url, Callback callback) {
        OkGo.<String>get(url)
                .headers("authori-zation", UserUtil.getInstance().getToken())
                .execute(callback);
    }

    @Override
    public void updateUserinfo(Map<String, String> body, Callback callback) {
        OkGo.<String>post("https://www.shop.example/api/user/edit")
                .headers("authori-zation", UserUtil.getInstance().getToken())
                .upJson(new Gson().toJson(body))
                .execute(callback);
    }

    /**
     * This is a GET, so the map becomes query parameters and no token is sent.
     */
    @Override
    public void wechatLogin(Map<String, String> params, Callback callback) {
        OkGo.<String>get("https://www.shop.example/api/wechat/app_auth")
                .params(params)
                .execute(callback);
    }

    /**
     * Sends the token argument rather than the stored one, so the header carries whatever token
     * the caller passes, regardless of what UserUtil holds.
     */
    @Override
    public void bindPhone(Map<String, String> body, String token, Callback callback) {
        OkGo.<String>post("https://www.shop.example/api/binding")
                .headers("authori-zation", token)
                .upJson(new Gson().toJson(body))
                .execute(callback);
    }

    @Override
    public void selectOtherUserinfo(String url, Callback callback) {
        OkGo.<String>get(url)
                .headers("authori-zation", UserUtil.getInstance().getToken())
                .execute(callback);
    }

}
