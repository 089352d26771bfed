/*
 * Acts as the presenter for the bargain good-detail activity. Each public method sends one
 * asynchronous request through a model, using an OkGo StringCallback. Gson parses the response
 * body into a BaseData wrapper, and its status picks the outcome. Statuses 410000 and 410001
 * always go to onTokenInvalid. The query methods hand any other status's data straight to a
 * matching activity callback. The action methods require 200 and otherwise show a toast. Query
 * methods leave the loading dialog open on a normal response, while selectBargainParticipant
 * dismisses it on both paths without opening one.
 */
package com.velravan.rebate.presenter.impl;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.velravan.rebate.bean.AddCarInfo;
import com.velravan.rebate.bean.BargainGoodDetailData;
import com.velravan.rebate.bean.BargainParticipant;
import com.velravan.rebate.bean.BargainPrice;
import com.velravan.rebate.bean.BargainProgress;
import com.velravan.rebate.bean.BargainStatistics;
import com.velravan.rebate.bean.BaseData;
import com.velravan.rebate.bean.Userinfo;
import com.velravan.rebate.model.IBargainModel;
import com.velravan.rebate.model.IGoodModel;
import com.velravan.rebate.model.IShoppingCarModel;
import com.velravan.rebate.model.IUserModel;
import com.velravan.rebate.model.impl.BargainModelImpl;
import com.velravan.rebate.model.impl.GoodModelImpl;
import com.velravan.rebate.model.impl.ShoppingCarModelImpl;
import com.velravan.rebate.model.impl.UserModelImpl;
import com.velravan.rebate.presenter.IGoodDetailBargainPresenter;
import com.velravan.rebate.view.activity.GoodDetailBargainActivity;

import java.util.List;
import java.util.Map;

public class GoodDetailBargainPresenterImpl implements IGoodDetailBargainPresenter {
    /**
     * The activity that receives every result and controls the dialog and toasts; it is set once
     * in the constructor.
     */
    private GoodDetailBargainActivity mView;
    /**
     * All four models are built in the constructor rather than passed in, so each presenter owns
     * its own instances. mGoodModel serves the detail, progress, statistics and participant
     * queries.
     */
    private IGoodModel mGoodModel;
    private IShoppingCarModel mShoppingCarModel;
    private IBargainModel mBargainModel;
    private IUserModel mUserModel;

    public GoodDetailBargainPresenterImpl(GoodDetailBargainActivity view) {
        mView = view;
        mUserModel = new UserModelImpl();
        mGoodModel = new GoodModelImpl();
        mShoppingCarModel = new ShoppingCarModelImpl();
        mBargainModel = new BargainModelImpl();
    }

    /**
     * Shows the dialog and fetches the current user. Only the two token statuses are intercepted.
     * Any other status, including non-200 ones, delivers the parsed data field to
     * onGetUserinfoCallback and leaves the dialog showing.
     */
    @Override
    public void selectUserinfo() {
        mView.showDialog();
        mUserModel.selectUserinfo(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                BaseData<Userinfo> userinfoData = new Gson().fromJson(response.body(), new TypeToken<BaseData<Userinfo>>() {
                }.getType());
                // The switch checks only for the two token codes, so a server error status still
                // reaches the activity as a normal callback carrying whatever data field Gson
                // produced.
                switch (userinfoData.getStatus()) {
                    case 410000:
                    case 410001:
                        mView.dismiss();
                        mView.onTokenInvalid();
                        break;
                    default:
                        mView.onGetUserinfoCallback(userinfoData.getData());
                        break;
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mView.onGetUserinfoCallback(null);
            }
        });
    }

    /**
     * The bargain launch id is passed to the same selectGoodDetail call used for ordinary goods.
     * The body is parsed as BargainGoodDetailData, and the dialog stays open on a normal response.
     */
    @Override
    public void selectBargainGoodDetail(String bargainLaunchId) {
        mView.showDialog();
        mGoodModel.selectGoodDetail(bargainLaunchId, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                BaseData<BargainGoodDetailData> bargainGoodDetailData = new Gson().fromJson(response.body(), new TypeToken<BaseData<BargainGoodDetailData>>() {
                }.getType());
                switch (bargainGoodDetailData.getStatus()) {
                    case 410000:
                    case 410001:
                        mView.dismiss();
                        mView.onTokenInvalid();
                        break;
                    default:
                        mView.onGetGoodDetailCallback(bargainGoodDetailData.getData());
                        break;
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mView.onGetGoodDetailCallback(null);

            }
        });
    }

    /**
     * This method does not open the dialog. It forwards the params map unchanged to the model and
     * reports the parsed progress, or null on error.
     */
    @Override
    public void selectBargainProgress(Map<String, Object> params) {
        mGoodModel.selectBargainProgress(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                BaseData<BargainProgress> bargainProgressData = new Gson().fromJson(response.body(), new TypeToken<BaseData<BargainProgress>>() {
                }.getType());
                switch (bargainProgressData.getStatus()) {
                    case 410000:
                    case 410001:
                        // This dismisses a dialog that this method never opened, closing one left
                        // showing by an earlier request.
                        mView.dismiss();
                        mView.onTokenInvalid();
                        break;
                    default:
                        mView.onGetBargainProgressCallback(bargainProgressData.getData());
                        break;
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mView.onGetBargainProgressCallback(null);
            }
        });
    }

    /**
     * Works the same way as selectBargainProgress, but the result is parsed as BargainStatistics
     * and reported through onGetBargainStatisticsCallback.
     */
    @Override
    public void selectBargainStatistics(Map<String, Object> params) {
        mGoodModel.selectBargainStatistics(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                BaseData<BargainStatistics> bargainStatisticsData = new Gson().fromJson(response.body(), new TypeToken<BaseData<BargainStatistics>>() {
                }.getType());
                switch (bargainStatisticsData.getStatus()) {
                    case 410000:
                    case 410001:
                        mView.dismiss();
                        mView.onTokenInvalid();
                        break;
                    default:
                        mView.onGetBargainStatisticsCallback(bargainStatisticsData.getData());
                        break;
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mView.onGetBargainStatisticsCallback(null);
            }
        });
    }

    /**
     * The data field is parsed as a list of participants. Both the success and error paths dismiss
     * the dialog, which closes one left open by the detail or user-info requests.
     */
    @Override
    public void selectBargainParticipant(Map<String, Object> params) {
        mGoodModel.selectBargainParticipant(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The dismiss runs before parsing, so the dialog is already closed whichever
                // status branch follows, and even if Gson throws on the body.
                mView.dismiss();
                BaseData<List<BargainParticipant>> bargainParticipantsData = new Gson().fromJson(response.body(), new TypeToken<BaseData<List<BargainParticipant>>>() {
                }.getType());
                switch (bargainParticipantsData.getStatus()) {
                    case 410000:
                    case 410001:
                        mView.onTokenInvalid();
                        break;
                    default:
                        mView.onGetBargainParticipantCallback(bargainParticipantsData.getData());
                        break;
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mView.dismiss();
                mView.onGetBargainParticipantCallback(null);
            }
        });
    }

    /**
     * Adds the good to the shopping cart. The dialog is dismissed first on either path. Only
     * status 200 passes the AddCarInfo data to the activity.
     */
    @Override
    public void addShoppingCar(Map<String, Object> params) {
        mView.showDialog();
        mShoppingCarModel.addShoppingCar(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.dismiss();
                BaseData<AddCarInfo> addCarInfoData = new Gson().fromJson(response.body(), new TypeToken<BaseData<AddCarInfo>>() {
                }.getType());
                switch (addCarInfoData.getStatus()) {
                    case 410000:
                    case 410001:
                        mView.onTokenInvalid();
                        break;
                    // Every status other than 200 and the two token codes is a failure. For
                    // example, status 500 with an empty msg shows the fixed fallback text instead.
                    case 200:
                        mView.onAddShoppingCarCallback(addCarInfoData.getData());
                        break;
                    default:
                        if (!TextUtils.isEmpty(addCarInfoData.getMsg())) {
                            mView.showToast(addCarInfoData.getMsg());
                        } else {
                            mView.showToast("加入购物车失败");
                        }
                        break;
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mView.dismiss();
                // A network failure only shows a toast; no activity callback runs, so the activity
                // keeps its previous cart state.
                mView.showToast("网络错误");
            }
        });
    }

    /**
     * Starts a bargain; the params here are string-valued, unlike the query methods.
     */
    @Override
    public void startBargain(Map<String, String> params) {
        mView.showDialog();
        mBargainModel.startBargain(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // A raw BaseData is parsed because only the status and msg are read.
                BaseData baseData = new Gson().fromJson(response.body(), new TypeToken<BaseData>() {
                }.getType());
                switch (baseData.getStatus()) {
                    case 410000:
                    case 410001:
                        mView.dismiss();
                        mView.onTokenInvalid();
                        break;
                    // On success the dialog is not dismissed here, so it stays showing until the
                    // activity closes it.
                    case 200:
                        mView.onStartBargainCallback();
                        break;
                    default:
                        mView.dismiss();
                        if (!TextUtils.isEmpty(baseData.getMsg())) {
                            mView.showToast(baseData.getMsg());
                        } else {
                            mView.showToast("发起砍价失败");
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

    /**
     * Performs one bargain cut. The dialog is dismissed before parsing, so every branch starts
     * with it closed. Status 200 calls onBargainCallback with no data.
     */
    @Override
    public void bargain(Map<String, String> params) {
        mView.showDialog();
        mBargainModel.bargain(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.dismiss();
                BaseData baseData = new Gson().fromJson(response.body(), new TypeToken<BaseData>() {
                }.getType());
                switch (baseData.getStatus()) {
                    case 410000:
                    case 410001:
                        mView.onTokenInvalid();
                        break;
                    case 200:
                        mView.onBargainCallback();
                        break;
                    default:
                        mView.dismiss();
                        if (!TextUtils.isEmpty(baseData.getMsg())) {
                            mView.showToast(baseData.getMsg());
                        } else {
                            mView.showToast("砍价失败");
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

    /**
     * Asks for a bargain price. On status 200 only the price extracted from BargainPrice is passed
     * on, and the dialog is left open for the activity to close.
     */
    @Override
    public void bargainPrice(Map<String, String> params) {
        mView.showDialog();
        mBargainModel.bargainPrice(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                BaseData<BargainPrice> baseData = new Gson().fromJson(response.body(), new TypeToken<BaseData<BargainPrice>>() {
                }.getType());
                switch (baseData.getStatus()) {
                    case 410000:
                    case 410001:
                        mView.dismiss();
                        mView.onTokenInvalid();
                        break;
                    case 200:
                        mView.onBargainPriceCallback(baseData.getData().getPrice());
                        break;
                    default:
                        mView.dismiss();
                        // The server msg is shown as returned, with no fallback text.
                        mView.showToast(baseData.getMsg());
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
