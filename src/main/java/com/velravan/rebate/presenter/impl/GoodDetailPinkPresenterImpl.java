/*
 * Acts as the presenter for the group-buy good-detail activity, using three models: goods,
 * favorites and shopping cart. It loads the detail, adds or removes the good as a favorite, and
 * adds it to the cart. Each result is parsed by Gson into a BaseData wrapper and reported to the
 * activity. The favorite and cart methods treat statuses 410000 and 410001 as an invalid token and
 * require 200 for success. The detail request checks no status at all. The two favorite methods
 * never show the loading dialog, while the detail and cart methods open it and dismiss it on both
 * paths.
 */
package com.velravan.rebate.presenter.impl;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.velravan.rebate.bean.AddCarInfo;
import com.velravan.rebate.bean.BaseData;
import com.velravan.rebate.bean.PinkGoodDetail;
import com.velravan.rebate.model.ICollectModel;
import com.velravan.rebate.model.IGoodModel;
import com.velravan.rebate.model.IShoppingCarModel;
import com.velravan.rebate.model.impl.CollectModelImpl;
import com.velravan.rebate.model.impl.GoodModelImpl;
import com.velravan.rebate.model.impl.ShoppingCarModelImpl;
import com.velravan.rebate.presenter.IGoodDetailPinkPresenter;
import com.velravan.rebate.view.activity.GoodDetailPinkActivity;

import java.util.Map;

public class GoodDetailPinkPresenterImpl implements IGoodDetailPinkPresenter {
    /**
     * All three models are created in the constructor, so each presenter has its own instances.
     * mView is the activity that receives every result.
     */
    private IGoodModel mGoodModel;
    private GoodDetailPinkActivity mView;
    private IShoppingCarModel mShoppingCarModel;
    private ICollectModel mCollectModel;

    public GoodDetailPinkPresenterImpl(GoodDetailPinkActivity view) {
        mView = view;
        mGoodModel = new GoodModelImpl();
        mCollectModel = new CollectModelImpl();
        mShoppingCarModel = new ShoppingCarModelImpl();
    }

    /**
     * Loads the detail through the same selectGoodDetail model call used for bargain goods, but
     * parses the data as PinkGoodDetail.
     */
    @Override
    public void selectPinkGoodDetail(String goodId) {
        mView.showDialog();
        mGoodModel.selectGoodDetail(goodId, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.dismiss();
                BaseData<PinkGoodDetail> goodDetailData = new Gson().fromJson(response.body(), new TypeToken<BaseData<PinkGoodDetail>>() {
                }.getType());
                // No status is inspected here. A token or server error status still calls
                // onGetGoodDetailCallback with whatever data field was parsed.
                mView.onGetGoodDetailCallback(goodDetailData.getData());
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mView.dismiss();
                // On error the activity gets both a toast and a null detail, so its callback has
                // to handle null.
                mView.showToast("网络错误");
                mView.onGetGoodDetailCallback(null);

            }
        });
    }

    /**
     * Removes the good from favorites without a dialog. Only status 200 calls
     * onDeleteFavoriteCallback. Any other status shows the server msg, or fixed fallback text when
     * msg is empty.
     */
    @Override
    public void deleteFavorite(Map<String, Object> params) {
        mCollectModel.deleteFavorite(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                BaseData baseData = new Gson().fromJson(response.body(), new TypeToken<BaseData>() {
                }.getType());
                switch (baseData.getStatus()) {
                    case 410000:
                    case 410001:
                        mView.onTokenInvalid();
                        break;
                    case 200:
                        mView.onDeleteFavoriteCallback();
                        break;
                    default:
                        if (!TextUtils.isEmpty(baseData.getMsg())) {
                            mView.showToast(baseData.getMsg());
                        } else {
                            mView.showToast("删除失败");
                        }
                        break;
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // A network failure shows only a toast, so the activity's favorite state stays as
                // it was.
                mView.showToast("网络错误");
            }
        });
    }

    /**
     * Mirrors deleteFavorite but adds the favorite. Status 200 calls onAddFavoriteCallback, and
     * failures show the msg or a generic fallback text.
     */
    @Override
    public void collectGood(Map<String, Object> params) {
        mCollectModel.collectGood(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                BaseData baseData = new Gson().fromJson(response.body(), new TypeToken<BaseData>() {
                }.getType());
                switch (baseData.getStatus()) {
                    case 410000:
                    case 410001:
                        mView.onTokenInvalid();
                        break;
                    case 200:
                        mView.onAddFavoriteCallback();
                        break;
                    default:
                        if (!TextUtils.isEmpty(baseData.getMsg())) {
                            mView.showToast(baseData.getMsg());
                        } else {
                            mView.showToast("操作失败");
                        }
                        break;
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mView.showToast("网络错误");
            }
        });
    }

    /**
     * Handles the cart the same way as the bargain presenter. The dialog is dismissed before
     * parsing, and only status 200 passes AddCarInfo on. Other statuses show the msg or fixed
     * fallback text, and a network error shows a toast.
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
                mView.showToast("网络错误");
            }
        });
    }
}
