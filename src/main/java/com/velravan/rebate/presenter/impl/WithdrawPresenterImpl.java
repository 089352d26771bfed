/*
 * Submits a withdrawal request through the extension model and reports the result to the withdraw
 * activity. The dialog is shown before the call and dismissed first in both the success and error
 * callbacks, so every branch runs with it closed. The parsed status then picks the outcome: 200
 * calls the success callback, 410000 or 410001 calls onTokenInvalid, and anything else shows the
 * server message or a fixed fallback toast.
 */
package com.velravan.rebate.presenter.impl;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.velravan.rebate.bean.BaseData;
import com.velravan.rebate.model.IExtensionModel;
import com.velravan.rebate.model.impl.ExtensionModelImpl;
import com.velravan.rebate.presenter.IWithdrawPresenter;
import com.velravan.rebate.view.activity.WithdrawActivity;

import java.util.Map;

public class WithdrawPresenterImpl implements IWithdrawPresenter {

    private WithdrawActivity mView;
    private IExtensionModel mModel;

    public WithdrawPresenterImpl(WithdrawActivity view) {
        mView = view;
        mModel = new ExtensionModelImpl();
    }

    @Override
    public void applyWithdraw(Map<String, String> params) {
        mView.showDialog();
        mModel.applyWithdraw(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.dismiss();
                // Parsed as raw BaseData because only the status and the message are read.
                BaseData baseData = new Gson().fromJson(response.body(), new TypeToken<BaseData>() {
                }.getType());
                switch (baseData.getStatus()) {
                    case 200:
                        mView.onWithdrawApplyCallback();
                        break;
                    case 410000:
                    case 410001:
                        mView.onTokenInvalid();
                        break;
                    default:
                        // A null or empty server message falls back to the fixed text.
                        if (!TextUtils.isEmpty(baseData.getMsg())) {
                            mView.showToast(baseData.getMsg());
                        } else {
                            mView.showToast("申请失败");
                        }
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

}
