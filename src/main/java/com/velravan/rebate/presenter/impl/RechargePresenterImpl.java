/*
 * Presenter for the recharge screen. Each public method starts a request through the user or
 * wallet model, parses the JSON reply into a BaseData wrapper with Gson, and routes the result to
 * the RechargeActivity. The reply's status field decides the branch: 200 passes the data to a view
 * callback, 410000 and 410001 go to onTokenInvalid, and other codes show the server message or a
 * fixed fallback toast. Transport failures arrive in onError, which hides the dialog and shows a
 * network-error toast. The view and the two models are the only state; they are set once in the
 * constructor and shared by every request.
 */
package com.velravan.rebate.presenter.impl;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.velravan.rebate.bean.BaseData;
import com.velravan.rebate.bean.RechargeData;
import com.velravan.rebate.bean.RechargeInfo;
import com.velravan.rebate.bean.Userinfo;
import com.velravan.rebate.bean.WechatPayInfo;
import com.velravan.rebate.model.IUserModel;
import com.velravan.rebate.model.IWalletModel;
import com.velravan.rebate.model.impl.UserModelImpl;
import com.velravan.rebate.model.impl.WalletModelImpl;
import com.velravan.rebate.presenter.IRechargePresenter;
import com.velravan.rebate.view.activity.RechargeActivity;

import java.util.Map;

public class RechargePresenterImpl implements IRechargePresenter {

    /**
     * Results of all four requests are delivered to this activity, including the dialog and toast
     * calls.
     */
    private RechargeActivity mView;
    private IUserModel mUserModel;
    private IWalletModel mWalletModel;

    /**
     * The models are built here rather than passed in, so each presenter instance has its own user
     * model and wallet model.
     */
    public RechargePresenterImpl(RechargeActivity view) {
        mView = view;
        mUserModel = new UserModelImpl();
        mWalletModel = new WalletModelImpl();
    }

    @Override
    public void selectUserinfo() {
        // The dialog opened here is closed on every path except the 200-with-data branch, which
        // hands off to onGetUserinfoCallback without closing it.
        mView.showDialog();
        mUserModel.selectUserinfo(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The anonymous TypeToken subclass keeps the generic type BaseData<Userinfo> at
                // runtime, so Gson builds a Userinfo for the data field rather than a generic map.
                BaseData<Userinfo> baseData = new Gson().fromJson(response.body(), new TypeToken<BaseData<Userinfo>>(){}.getType());
                switch (baseData.getStatus()) {
                    case 200:
                        // A 200 status with no data field is treated as a failure: the dialog
                        // closes and the fixed user-info failure toast is shown instead of calling
                        // the view.
                        if (baseData.getData() != null) {
                            mView.onGetUserinfoCallback(baseData.getData());
                        } else {
                            mView.dismiss();
                            mView.showToast("获取用户信息失败");
                        }
                        break;
                    // Both codes are handled the same way: the dialog closes and control passes to
                    // onTokenInvalid, with no toast.
                    case 410000 :
                    case 410001:
                        mView.dismiss();
                        mView.onTokenInvalid();
                        break;
                    default:
                        mView.dismiss();
                        // The server's message is preferred. TextUtils.isEmpty is true for both
                        // null and "", and either case falls back to the fixed toast.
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
                // The base callback's error handling runs before the view is updated.
                super.onError(response);
                mView.dismiss();
                mView.showToast("网络错误");
            }
        });
    }

    @Override
    public void selectRechargeInfo() {
        // Every reply ends in exactly one view call. Codes 410000 and 410001 go to onTokenInvalid,
        // and every other outcome, including a transport failure, goes to
        // onGetRechargeInfoCallback.
        mWalletModel.selectRechargeInfo(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The dialog is closed before parsing, so every status branch below runs with it
                // hidden.
                mView.dismiss();
                BaseData<RechargeInfo> baseData = new Gson().fromJson(response.body(), new TypeToken<BaseData<RechargeInfo>>(){}.getType());
                switch (baseData.getStatus()) {
                    case 200:
                        mView.onGetRechargeInfoCallback(baseData.getData());
                        break;
                    case 410000:
                    case 410001:
                        mView.onTokenInvalid();
                        break;
                    default:
                        // Any status other than 200 or the two token codes still forwards
                        // getData(), which Gson leaves null when the reply has no data field.
                        // onGetRechargeInfoCallback must therefore accept null.
                        mView.onGetRechargeInfoCallback(baseData.getData());
                        break;
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mView.dismiss();
                mView.showToast("网络错误");
                // Passing null gives the view one signal for both a missing payload and a failed
                // request.
                mView.onGetRechargeInfoCallback(null);
            }
        });
    }

    @Override
    public void wechatRecharge(Map<String, Object> params) {
        mView.showDialog();
        mWalletModel.wechatRecharge(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.dismiss();
                // The reply nests two wrappers: BaseData holds a RechargeData, and that object's
                // own data field is the WechatPayInfo handed to the view.
                BaseData<RechargeData<WechatPayInfo>> baseData = new Gson().fromJson(response.body(), new TypeToken<BaseData<RechargeData<WechatPayInfo>>>(){}.getType());
                switch (baseData.getStatus()) {
                    case 200:
                        // Both levels are checked. A 200 reply missing either the outer or the
                        // inner data shows the order-failure toast and does not call the view.
                        if (baseData.getData() != null && baseData.getData().getData() != null) {
                            mView.onGetWechatRechargeCallback(baseData.getData().getData());
                        } else {
                            mView.showToast("下单失败");
                        }
                        break;
                    case 410000:
                    case 410001:
                        mView.onTokenInvalid();
                        break;
                    default:
                        // Same rule as above: a non-empty server message wins, otherwise the fixed
                        // order-failure text is shown.
                        if (!TextUtils.isEmpty(baseData.getMsg())) {
                            mView.showToast(baseData.getMsg());
                        } else {
                            mView.showToast("下单失败");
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
    public void aliRecharge(Map<String, Object> params) {
        mView.showDialog();
        // Same flow as wechatRecharge, except that the inner payload is a plain String, which is
        // passed unchanged to onGetAliRechargeCallback.
        mWalletModel.aliRecharge(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.dismiss();
                BaseData<RechargeData<String>> baseData = new Gson().fromJson(response.body(), new TypeToken<BaseData<RechargeData<String>>>(){}.getType());
                switch (baseData.getStatus()) {
                    case 200:
                        // A 200 status alone is not enough; both the RechargeData wrapper and its
                        // String must be present, otherwise the order-failure toast is shown.
                        if (baseData.getData() != null && baseData.getData().getData() != null) {
                            mView.onGetAliRechargeCallback(baseData.getData().getData());
                        } else {
                            mView.showToast("下单失败");
                        }
                        break;
                    case 410000:
                    case 410001:
                        mView.onTokenInvalid();
                        break;
                    default:
                        if (!TextUtils.isEmpty(baseData.getMsg())) {
                            mView.showToast(baseData.getMsg());
                        } else {
                            mView.showToast("下单失败");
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
