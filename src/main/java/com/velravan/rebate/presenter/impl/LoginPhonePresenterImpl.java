/*
 * Drives phone-number login for LoginPhoneActivity. Requesting a code is a two-step chain: getCode
 * fetches an SMS key, writes it into the caller's map, then passes that same map to getSMS.
 * phoneLogin sends its map and hands only the returned token to the view. Every request shows the
 * view's dialog, and every outcome path closes it, including the hop from getCode into getSMS.
 * Replies are parsed with Gson into BaseData wrappers, where status 200 marks success and network
 * failures show a fixed network-error toast.
 */
package com.velravan.rebate.presenter.impl;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.velravan.rebate.bean.BaseData;
import com.velravan.rebate.bean.LoginInfo;
import com.velravan.rebate.bean.SMSKey;
import com.velravan.rebate.model.IUserModel;
import com.velravan.rebate.model.impl.UserModelImpl;
import com.velravan.rebate.presenter.ILoginPhonePresenter;
import com.velravan.rebate.view.activity.LoginPhoneActivity;

import java.util.Map;

public class LoginPhonePresenterImpl implements ILoginPhonePresenter{

    /**
     * Receives every result; the anonymous callbacks call it directly whenever a reply arrives.
     */
    private LoginPhoneActivity mView;
    private IUserModel mUserModel;

    public LoginPhonePresenterImpl(LoginPhoneActivity view){
        this.mView = view;
        // The model is built here rather than passed in, so each presenter owns its own
        // UserModelImpl.
        mUserModel = new UserModelImpl();
    }

    /**
     * 获取短信验证码
     * @param params
     */
    @Override
    public void getCode(final Map<String, String> params) {
        // The dialog stays open across both requests when the key arrives; it is closed in the
        // else branch, in onError, or later by getSMS.
        mView.showDialog();
        mUserModel.getSMSKey(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                BaseData<SMSKey> data = new Gson().fromJson(response.body(),new TypeToken<BaseData<SMSKey>>() {}.getType());
                if (data.getData()!=null){
                    // Mutates the caller's map by adding "key" and an empty "code" entry, so the
                    // map must accept put and keeps these entries after the call.
                    params.put("key",data.getData().getKey());
                    params.put("code","");
                    getSMS(params);
                }else {
                    // No key in the reply: close the dialog and show the server's message without
                    // sending the SMS request.
                    mView.dismiss();
                    mView.showToast(data.getMsg());
                }
            }
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mView.dismiss();
                mView.showToast("网络错误");
            }
        });
    }

    private void getSMS(Map<String,String> map){
        mUserModel.getSMS(map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.dismiss();
                // Parsed with the raw BaseData type, so the data field is untyped; only status and
                // message are read here.
                BaseData<String> data = new Gson().fromJson(response.body(),new TypeToken<BaseData>() {}.getType());
                // Only status 200 counts as sent; any other status shows the server message, or
                // the fixed SMS-failed text when that message is null or empty.
                if (data.getStatus() == 200) {
                    mView.onGetSMSCallback();
                }else {
                    if (!TextUtils.isEmpty(data.getMsg())) {
                        mView.showToast(data.getMsg());
                    }else {
                        mView.showToast("短信发送失败");
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mView.dismiss();
                mView.showToast("网络错误");
            }
        });
    }

    /**
     * 电话号码登录
     * @param map
     */
    @Override
    public void phoneLogin(Map<String, String> map) {
        mView.showDialog();
        mUserModel.phoneLogin(map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.dismiss();
                BaseData<LoginInfo> data = new Gson().fromJson(response.body(),new TypeToken<BaseData<LoginInfo>>() {}.getType());
                if (data.getStatus() == 200) {
                    // Success needs both status 200 and a non-empty token; a 200 reply with no
                    // data or an empty token still shows the login-failed toast.
                    if (data.getData() != null && !TextUtils.isEmpty(data.getData().getToken())){
                        mView.onLoginCallback(data.getData().getToken());
                    }else {
                        mView.showToast("登录失败");
                    }
                }else {
                    if (!TextUtils.isEmpty(data.getMsg())) {
                        mView.showToast(data.getMsg());
                    }else {
                        mView.showToast("登录失败");
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mView.dismiss();
                mView.showToast("网络错误");
            }
        });
    }

}
