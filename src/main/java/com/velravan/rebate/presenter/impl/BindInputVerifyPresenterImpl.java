/*
 * Drives the phone-binding screen. Each request opens a progress dialog, calls the user model, and
 * parses the JSON body into BaseData with Gson. The result then goes to one of the activity's
 * callbacks or to a toast. Requesting a code is a chain of two calls: first an SMS key, then the
 * SMS itself, with one dialog kept open across both. Binding ends in a plain bind, a merge, a
 * message or the token-invalid path.
 */
package com.velravan.rebate.presenter.impl;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.velravan.rebate.bean.BaseData;
import com.velravan.rebate.bean.BindPhone;
import com.velravan.rebate.bean.SMSKey;
import com.velravan.rebate.model.IUserModel;
import com.velravan.rebate.model.impl.UserModelImpl;
import com.velravan.rebate.presenter.IBindInputVerifyPresenter;
import com.velravan.rebate.view.activity.BindInputVerifyActivity;

import java.util.Map;

public class BindInputVerifyPresenterImpl implements IBindInputVerifyPresenter {

    private BindInputVerifyActivity mView;
    private IUserModel mUserModel;

    /**
     * Each presenter creates its own UserModelImpl, so presenters never share a model instance.
     */
    public BindInputVerifyPresenterImpl(BindInputVerifyActivity view) {
        this.mView = view;
        this.mUserModel = new UserModelImpl();
    }

    @Override
    public void getCode(final Map<String,String> params) {
        // The dialog opened here stays up across the key request. It closes only when getSMS
        // finishes or when the key step fails, because the success path with a key does not
        // dismiss it.
        mView.showDialog();
        mUserModel.getSMSKey(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                BaseData data = new Gson().fromJson(response.body(),new TypeToken<BaseData<SMSKey>>(){}.getType());
                if(data.getData() != null)
                {
                    // Writes the key into the caller's own map, so getSMS sends that same map
                    // object with a key entry added. A repeated call overwrites the entry.
                    params.put("key",((SMSKey)data.getData()).getKey());
                    getSMS(params);
                }else{
                    // A body without key data ends the chain here, and the server message is
                    // shown.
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

    @Override
    public void bindPhone(Map<String, String> map, String token) {
        mView.showDialog();
        mUserModel.bindPhone(map, token, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.dismiss();
                BaseData data = new Gson().fromJson(response.body(),new TypeToken<BaseData<BindPhone>>(){}.getType());
                // 410000 and 410001 both route to onTokenInvalid. Any other non-200 status only
                // shows the server message.
                switch (data.getStatus()){
                    case 200:
                        if(data.getData() != null){    //合并
                            BindPhone bindPhone = (BindPhone) data.getData();
                            // An is_bind value of 1 selects the merge callback; any other value
                            // just shows the message.
                            if(bindPhone.getIs_bind() == 1){
                                mView.onMergeWechatWithPhoneCallback();
                            }else{
                                mView.showToast(data.getMsg());
                            }
                        }else if(!data.getMsg().contains("无法多次绑定")){
                            mView.onBindPhoneCallback();
                        }else{
                            mView.showToast(data.getMsg());
                        }
                        break;
                    case 410000:
                    case 410001:
                        mView.onTokenInvalid();
                        break;
                    default:
                        mView.showToast(data.getMsg());
                        break;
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
     * Second step of getCode. Both of its callbacks close the dialog that getCode opened.
     */
    private void getSMS(Map<String,String> params){
        mUserModel.getSMS(params,new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.dismiss();
                BaseData data = new Gson().fromJson(response.body(),new TypeToken<BaseData>(){}.getType());
                // A non-200 status shows the server message, or a fixed fallback text when that
                // message is null or empty.
                if(data.getStatus() == 200){
                    mView.onGetSMSCallback();
                }else if(!TextUtils.isEmpty(data.getMsg()))
                    mView.showToast(data.getMsg());
                else
                    mView.showToast("短信发送失败");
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
