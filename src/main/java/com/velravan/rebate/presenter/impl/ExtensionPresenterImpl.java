/*
 * Drives the agent-upgrade screen. Each public method shows the view's loading dialog and starts
 * one asynchronous request through the extension, wallet or user model. On reply, Gson parses the
 * JSON body into a BaseData wrapper whose status picks the branch: 410000 or 410001 goes to
 * onTokenInvalid, 200 hands the payload to a matching view callback, and any other status shows
 * the server message or a fixed fallback toast. Transport failures land in onError, which closes
 * the dialog and shows a network-error toast. The presenter keeps no state beyond the view and the
 * three models built in the constructor.
 */
package com.velravan.rebate.presenter.impl;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.velravan.rebate.bean.AgentLevel;
import com.velravan.rebate.bean.BaseData;
import com.velravan.rebate.bean.RechargeData;
import com.velravan.rebate.bean.UserinfoOther;
import com.velravan.rebate.bean.WechatPayInfo;
import com.velravan.rebate.model.IExtensionModel;
import com.velravan.rebate.model.IUserModel;
import com.velravan.rebate.model.IWalletModel;
import com.velravan.rebate.model.impl.ExtensionModelImpl;
import com.velravan.rebate.model.impl.UserModelImpl;
import com.velravan.rebate.model.impl.WalletModelImpl;
import com.velravan.rebate.presenter.IExtensionPresenter;
import com.velravan.rebate.view.activity.ExtensionActivity;

import java.util.List;
import java.util.Map;

public class ExtensionPresenterImpl implements IExtensionPresenter {

    /**
     * Screen that receives every result and toast; it is called from the network callbacks below
     * and held for the presenter's whole lifetime.
     */
    private ExtensionActivity mView;
    private IExtensionModel mModel;
    private IWalletModel mWalletModel;
    private IUserModel mUserModel;

    /**
     * The three models are built here from their concrete classes rather than passed in, so every
     * request in this presenter goes through those implementations.
     */
    public ExtensionPresenterImpl(ExtensionActivity view) {
        this.mView = view;
        this.mModel = new ExtensionModelImpl();
        this.mWalletModel = new WalletModelImpl();
        this.mUserModel= new UserModelImpl();
    }

    @Override
    public void selectAgentPrice() {
        // The dialog opened here is closed in onError and in the token and default branches; the
        // 200 branch hands over the list without calling dismiss in this method.
        mView.showDialog();
        mModel.selectAgentPrice(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The anonymous TypeToken subclass keeps the generic arguments at runtime, so Gson
                // builds a List of AgentLevel inside data instead of untyped maps.
                BaseData<List<AgentLevel>> baseData = new Gson().fromJson(response.body(), new TypeToken<BaseData<List<AgentLevel>>>() {
                }.getType());
                int status = baseData.getStatus();
                switch (status) {
                    // 410000 and 410001 share one branch by falling through, so both end in
                    // onTokenInvalid.
                    case 410000:
                    case 410001:
                        mView.dismiss();
                        mView.onTokenInvalid();
                        break;
                    case 200:
                        mView.onGetAgentPriceCallback(baseData.getData());
                        break;
                    default:
                        mView.dismiss();
                        // An empty or missing msg falls back to a fixed text, so every status
                        // other than 200 and the two token codes still produces a toast.
                        if (!TextUtils.isEmpty(baseData.getMsg())) {
                            mView.showToast(baseData.getMsg());
                        } else {
                            mView.showToast("加载失败");
                        }
                        break;
                }
            }

            @Override
            public void onError(Response<String> response) {
                // Reached on transport or callback failure rather than on a server status, so no
                // BaseData is parsed here.
                super.onError(response);
                mView.dismiss();
                mView.showToast("网络错误");
            }
        });
    }

    @Override
    public void wechatRecharge(Map<String, Object> param) {
        mView.showDialog();
        mWalletModel.wechatRecharge(param, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Dismissing before parsing means every branch below, including token-invalid,
                // runs with the dialog already closed.
                mView.dismiss();
                // The payment info is nested two levels deep: BaseData.data holds a RechargeData
                // whose own data is the WechatPayInfo.
                BaseData<RechargeData<WechatPayInfo>> baseData = new Gson().fromJson(response.body(),
                        new TypeToken<BaseData<RechargeData<WechatPayInfo>>>() {
                        }.getType());
                int status = baseData.getStatus();
                switch (status) {
                    case 410000:
                    case 410001:
                        mView.onTokenInvalid();
                        break;
                    case 200:
                        // Status 200 alone is not enough: if either nesting level is null, the
                        // order is reported as failed with the fallback toast instead of passing
                        // null to the view.
                        if (baseData.getData() != null && baseData.getData().getData() != null) {
                            mView.onGetWechatRechargeCallback(baseData.getData().getData());
                        } else {
                            mView.showToast("下单失败");
                        }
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

    @Override
    public void aliRecharge(Map<String, Object> param) {
        mView.showDialog();
        mWalletModel.aliRecharge(param, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.dismiss();
                // Same flow as wechatRecharge, except the inner payload is a plain String that is
                // passed unchanged to onGetAliRechargeCallback.
                BaseData<RechargeData<String>> baseData = new Gson().fromJson(response.body(),
                        new TypeToken<BaseData<RechargeData<String>>>() {
                        }.getType());
                int status = baseData.getStatus();
                switch (status) {
                    case 410000:
                    case 410001:
                        mView.onTokenInvalid();
                        break;
                    case 200:
                        // Both nesting levels must be non-null; otherwise the same fallback toast
                        // as a server error is shown.
                        if (baseData.getData() != null && baseData.getData().getData() != null) {
                            mView.onGetAliRechargeCallback(baseData.getData().getData());
                        } else {
                            mView.showToast("下单失败");
                        }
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

    @Override
    public void applyAgent(Map<String, Object> param) {
        mView.showDialog();
        mModel.applyAgent(param, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.dismiss();
                // The raw BaseData type suffices because only status and msg are read; any data
                // field is left unparsed into a typed object.
                BaseData baseData = new Gson().fromJson(response.body(), new TypeToken<BaseData>() {
                }.getType());
                int status = baseData.getStatus();
                switch (status) {
                    case 410000:
                    case 410001:
                        mView.onTokenInvalid();
                        break;
                    case 200:
                        // The success toast is shown before onApplyAgentCallback runs.
                        mView.showToast("恭喜您，开通成功");
                        mView.onApplyAgentCallback();
                        break;
                    default:
                        if (!TextUtils.isEmpty(baseData.getMsg())) {
                            mView.showToast(baseData.getMsg());
                        } else {
                            mView.showToast("加载失败");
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
    public void selectUserinfo(String userId) {
        mView.showDialog();
        // Loads another user's profile by id; on 200 the UserinfoOther payload goes to the view
        // without a null check.
        mUserModel.selectOtherUserinfo(userId, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.dismiss();
                BaseData<UserinfoOther> baseData = new Gson().fromJson(response.body(), new TypeToken<BaseData<UserinfoOther>>() {
                }.getType());
                int status = baseData.getStatus();
                switch (status) {
                    case 410000:
                    case 410001:
                        mView.onTokenInvalid();
                        break;
                    case 200:
                        mView.onGetOtherUserinfoCallback(baseData.getData());
                        break;
                    default:
                        if (!TextUtils.isEmpty(baseData.getMsg())) {
                            mView.showToast(baseData.getMsg());
                        } else {
                            mView.showToast("加载失败");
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
