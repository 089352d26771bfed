/*
 * Declares the user and login requests; each method returns nothing and reports its result only
 * through its OkGo Callback, and bindPhone is the one method that takes its token from the caller.
 */
package com.velravan.rebate.model;

import com.lzy.okgo.callback.Callback;

import java.util.Map;

public interface IUserModel {
    void selectUserinfo(Callback callback);

    void updateUserinfo(Map<String, String> params, Callback callback);

    void selectUserService(Callback callback);

    void selectMemberGrade(Callback callback);

    /**
     * Identifies the other user by a String id.
     */
    void selectOtherUserinfo(String userId, Callback callback);

    /**
     * Takes a complete URL instead of a map.
     */
    void selectCurrentTask(String url, Callback callback);

    void wechatLogin(Map<String, String> params, Callback callback);

    void phoneLogin(Map<String, String> params, Callback callback);

    /**
     * Takes both params and the login token, which is sent as the authorization header.
     */
    void bindPhone(Map<String, String> params, String token, Callback callback);

    void getSMS(Map<String, String> params, Callback callback);

    /**
     * Takes no parameters, only the callback.
     */
    void getSMSKey(Callback callback);
}
