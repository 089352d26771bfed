/*
 * Loads data for the wallet screen: the user's info from the user model, plus the activity status
 * and a list of supported goods from the goods model. Each request answers through an OkGo string
 * callback that parses the body with Gson into a typed BaseData. selectUserinfo branches on the
 * status, while the two goods calls pass the parsed data straight to the view and pass null when
 * the request fails. selectActivityStatus shows the dialog but never dismisses it, and
 * selectSupportGood dismisses it without showing it.
 */
package com.velravan.rebate.presenter.impl;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.velravan.rebate.bean.ActivityStatus;
import com.velravan.rebate.bean.BaseData;
import com.velravan.rebate.bean.HotGood;
import com.velravan.rebate.bean.Userinfo;
import com.velravan.rebate.model.IGoodModel;
import com.velravan.rebate.model.IUserModel;
import com.velravan.rebate.model.IWalletModel;
import com.velravan.rebate.model.impl.GoodModelImpl;
import com.velravan.rebate.model.impl.UserModelImpl;
import com.velravan.rebate.model.impl.WalletModelImpl;
import com.velravan.rebate.presenter.IWalletPresenter;
import com.velravan.rebate.view.activity.WalletActivity;

import java.util.List;
import java.util.Map;

public class WalletPresenterImpl implements IWalletPresenter {

    private WalletActivity mView;
    private IWalletModel mWalletModel;
    private IUserModel mUserModel;
    private IGoodModel mGoodModel;

    public WalletPresenterImpl(WalletActivity view) {
        mView = view;
        mGoodModel = new GoodModelImpl();
        mWalletModel = new WalletModelImpl();
        mUserModel = new UserModelImpl();
    }

    @Override
    public void selectUserinfo() {
        mView.showDialog();
        mUserModel.selectUserinfo(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Parsing as BaseData<Userinfo> makes the cast in the 200 branch yield a Userinfo
                // rather than a map.
                BaseData baseData = new Gson().fromJson(response.body(), new TypeToken<BaseData<Userinfo>>() {
                }.getType());
                switch (baseData.getStatus()) {
                    case 200:
                        // When data is present the dialog is left up; only the null-data, token
                        // and other-status branches and the error callback close it.
                        if (baseData.getData() != null) {
                            mView.onGetUserinfoCallback((Userinfo) baseData.getData());
                        } else {
                            mView.dismiss();
                            mView.showToast("获取用户信息失败");
                        }
                        break;
                    // Both statuses close the dialog and then hand control to onTokenInvalid.
                    case 410000:
                    case 410001:
                        mView.dismiss();
                        mView.onTokenInvalid();
                        break;
                    default:
                        mView.dismiss();
                        if (!TextUtils.isEmpty(baseData.getMsg())) {
                            mView.showToast(baseData.getMsg());
                        } else {
                            mView.showToast("获取用户信息失败");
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

    @Override
    public void selectActivityStatus() {
        mView.showDialog();
        mGoodModel.selectActivityStatus(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The status is not inspected: whatever data the body carries, which can be null,
                // goes straight to the view.
                BaseData baseData = new Gson().fromJson(response.body(), new TypeToken<BaseData<ActivityStatus>>() {
                }.getType());
                mView.onGetActivityStatusCallback((ActivityStatus) baseData.getData());
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // A transport error reaches the view as a null status, the same value it gets when
                // the body has no data, so the view must handle null.
                mView.onGetActivityStatusCallback(null);
            }
        });
    }

    @Override
    public void selectSupportGood(Map<String, String> params) {
        // There is no showDialog call in this method; the dismiss calls in both callbacks run
        // without a matching show here.
        mGoodModel.selectSupportGood(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.dismiss();
                // The type token makes the data a List<HotGood>. A body without data gives null,
                // the same value the error path passes on.
                BaseData baseData = new Gson().fromJson(response.body(), new TypeToken<BaseData<List<HotGood>>>() {
                }.getType());
                mView.onGetHotGoodCallback((List<HotGood>) baseData.getData());
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mView.dismiss();
                mView.onGetHotGoodCallback(null);
            }
        });
    }

}
