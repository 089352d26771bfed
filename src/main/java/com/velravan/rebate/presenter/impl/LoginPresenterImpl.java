/*
 * Handles WeChat-authorized login for LoginActivity: it shows the dialog, sends the map through
 * UserModelImpl, parses the reply into BaseData<LoginInfo>, and on status 200 passes the whole
 * LoginInfo to the view. Failures show the server's message, a fixed login-failed text, or a
 * network-error toast.
 */
package com.velravan.rebate.presenter.impl;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.velravan.rebate.bean.BaseData;
import com.velravan.rebate.bean.LoginInfo;
import com.velravan.rebate.model.IUserModel;
import com.velravan.rebate.model.impl.UserModelImpl;
import com.velravan.rebate.presenter.ILoginPresenter;
import com.velravan.rebate.view.activity.LoginActivity;

import java.util.Map;

public class LoginPresenterImpl implements ILoginPresenter{

    private LoginActivity mView;
    private IUserModel mUserModel;

    public LoginPresenterImpl(LoginActivity view){
        this.mView = view;
        mUserModel = new UserModelImpl();
    }

    /**
     * 微信授权登录
     * @param map
     */
    @Override
    public void wechatLogin(Map<String, String> map) {
        mView.showDialog();
        mUserModel.wechatLogin(map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Dismissed before the status check, so every success reply closes the dialog
                // whatever its status.
                mView.dismiss();
                BaseData<LoginInfo> data = new Gson().fromJson(response.body(),new TypeToken<BaseData<LoginInfo>>() {}.getType());
                if (data.getStatus() == 200) {
                    // Unlike phone login, no token is checked here; any non-null LoginInfo is
                    // forwarded as is.
                    if (data.getData() != null){
                        mView.onLoginCallback(data.getData());
                    }else {
                        mView.showToast("登录失败");
                    }
                }else {
                    // A non-200 reply with a null or empty message falls back to the fixed
                    // login-failed text.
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
