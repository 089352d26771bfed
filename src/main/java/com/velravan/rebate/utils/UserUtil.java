/*
 * Keeps the signed-in user's profile and consent flag in one private SharedPreferences file,
 * exposed through a single shared instance. Each getter and setter reads or writes one key. Login
 * state depends only on whether a non-empty token is stored. logout clears the profile keys but
 * leaves the consent flag. goCustomer passes the stored profile to the Meiqia customer-service
 * chat screen.
 */
package com.velravan.rebate.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.meiqia.meiqiasdk.util.MQConfig;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;
import com.velravan.rebate.App;

import java.util.HashMap;

public class UserUtil {

    /**
     * All keys share this file, and getSp reopens it on each call instead of caching a handle.
     */
    private static final String SHARED_PREFERENCES_NAME = "kiss_dream";

    private static final String TOKEN = "token";
    private static final String NICKNAME = "nickname";
    private static final String AVATAR = "avatar";
    private static final String USER_ID = "user_id";
    private static final String TELEPHONE = "telephone";
    private static final String AGENT_LEVEL = "agent_level";
    private static final String IS_AGREE = "is_agree";

    private UserUtil() {

    }

    /**
     * The holder class is initialised on the first call only, so the JVM creates exactly one
     * instance, without locking.
     */
    public static UserUtil getInstance() {
        return SingletonHolder.mSingletons;
    }

    public static class SingletonHolder {
        private static final UserUtil mSingletons = new UserUtil();
    }

    public String getToken() {
        return getSp().getString(TOKEN, null);
    }

    public void setToken(String token) {
        getSp().edit().putString(TOKEN, token).apply();
    }

    public String getNickname() {
        return getSp().getString(NICKNAME, null);
    }

    public void setNickname(String nickname) {
        getSp().edit().putString(NICKNAME, nickname).apply();
    }

    public String getAvatar() {
        return getSp().getString(AVATAR, null);
    }

    public void setAvatar(String avatar) {
        getSp().edit().putString(AVATAR, avatar).apply();
    }

    /**
     * Returns 0 when no id has been stored, for example after logout.
     */
    public int getUserId() {
        return getSp().getInt(USER_ID, 0);
    }

    public void setUserId(int userId) {
        getSp().edit().putInt(USER_ID, userId).apply();
    }

    public String getTelephone() {
        return getSp().getString(TELEPHONE, null);
    }

    public void setTelephone(String telephone) {
        getSp().edit().putString(TELEPHONE, telephone).apply();
    }

    public String getAgentLevel() {
        return getSp().getString(AGENT_LEVEL, null);
    }

    public void setAgentLevel(String agentLevel) {
        getSp().edit().putString(AGENT_LEVEL, agentLevel).apply();
    }

    public boolean isAgree() {
        return getSp().getBoolean(IS_AGREE, false);
    }

    public void setAgree(boolean agree) {
        getSp().edit().putBoolean(IS_AGREE, agree).apply();
    }

    /**
     * Each removal is applied as its own edit. IS_AGREE is not removed, so the consent choice
     * survives logout.
     */
    public void logout() {
        getSp().edit().remove(TOKEN).apply();
        getSp().edit().remove(NICKNAME).apply();
        getSp().edit().remove(AVATAR).apply();
        getSp().edit().remove(USER_ID).apply();
        getSp().edit().remove(TELEPHONE).apply();
        getSp().edit().remove(AGENT_LEVEL).apply();
    }

    /**
     * A null or empty token counts as logged out, so clearing the token alone ends the session.
     */
    public boolean isLogin() {
        return !TextUtils.isEmpty(getToken());
    }

    public void log(String tag) {
        // The token itself is never written to the log
        Log.e(tag, "token set: " + isLogin());
        Log.e(tag, "nickname: " + getNickname());
        Log.e(tag, "avatar: " + getAvatar());
        Log.e(tag, "user_id: " + getUserId());
        Log.e(tag, "telephone: " + getTelephone());
        Log.e(tag, "agent_level: " + getAgentLevel());
    }

    /**
     * Depends on App.getApp() already returning the application context when any accessor runs.
     */
    private SharedPreferences getSp() {
        return App.getApp().getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * After logout the name, avatar and tel entries are null.
     */
    public void goCustomer(Activity activity) {
        HashMap<String, String> clientInfo = new HashMap<>();
        clientInfo.put("name", getNickname());
        clientInfo.put("avatar", getAvatar());
        clientInfo.put("tel", getTelephone());
        // This sets a global SDK flag, which stays set for later chat screens too.
        MQConfig.isShowClientAvatar = true;
        Intent intent = new MQIntentBuilder(activity).setClientInfo(clientInfo)
                .updateClientInfo(clientInfo).build();
        activity.startActivity(intent);
    }

}
