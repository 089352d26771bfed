/*
 * Drives the flash-sale product detail screen in the same way as the regular detail presenter.
 * Each method fires one request through a shared model, parses the Gson envelope and reports to
 * GoodDetailSeckillActivity. The detail comes from the same IGoodModel.selectGoodDetail call but
 * is read as SeckillGoodDetail. Unlike the regular screen, the detail load opens and closes its
 * own dialog, and there are no coupon or cart-count requests. Write operations send status 200 to
 * the success callback, 410000 and 410001 to onTokenInvalid, and anything else to a toast.
 */
package com.velravan.rebate.presenter.impl;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.velravan.rebate.bean.AddCarInfo;
import com.velravan.rebate.bean.BaseData;
import com.velravan.rebate.bean.SeckillGoodDetail;
import com.velravan.rebate.model.ICollectModel;
import com.velravan.rebate.model.IGoodModel;
import com.velravan.rebate.model.IShoppingCarModel;
import com.velravan.rebate.model.impl.CollectModelImpl;
import com.velravan.rebate.model.impl.GoodModelImpl;
import com.velravan.rebate.model.impl.ShoppingCarModelImpl;
import com.velravan.rebate.presenter.IGoodDetailSeckillPresenter;
import com.velravan.rebate.view.activity.GoodDetailSeckillActivity;

import java.util.Map;

public class GoodDetailSeckillPresenterImpl implements IGoodDetailSeckillPresenter {
    private GoodDetailSeckillActivity mView;
    private IGoodModel mGoodModel;
    private ICollectModel mCollectModel;
    private IShoppingCarModel mShoppingCarModel;

    public GoodDetailSeckillPresenterImpl(GoodDetailSeckillActivity mView) {
        this.mView = mView;
        mGoodModel = new GoodModelImpl();
        mCollectModel = new CollectModelImpl();
        mShoppingCarModel = new ShoppingCarModelImpl();
    }

    @Override
    public void selectSeckillGoodDetail(String id) {
        mView.showDialog();
        mGoodModel.selectGoodDetail(id, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.dismiss();
                Gson gson = new Gson();
                // Reads the same endpoint's response into the SeckillGoodDetail shape. Gson
                // ignores JSON fields the bean lacks and leaves bean fields missing from the JSON
                // at their defaults.
                BaseData<SeckillGoodDetail> data = gson.fromJson(response.body(), new TypeToken<BaseData<SeckillGoodDetail>>() {
                }.getType());
                mView.onGetGoodDetailCallback(data.getData());
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mView.dismiss();
                mView.showToast("网络错误");
                mView.onGetGoodDetailCallback(null);
            }
        });
    }

    @Override
    public void deleteFavorite(Map<String, Object> params) {
        mCollectModel.deleteFavorite(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Gson gson = new Gson();
                // Parsed as a raw BaseData because only status and msg are read.
                BaseData data = gson.fromJson(response.body(), new TypeToken<BaseData>() {
                }.getType());
                switch (data.getStatus()) {
                    case 410000:
                    case 410001:
                        mView.onTokenInvalid();
                        break;
                    case 200:
                        mView.onDeleteFavoriteCallback();
                        break;
                    default:
                        if (!TextUtils.isEmpty(data.getMsg())) {
                            mView.showToast(data.getMsg());
                        } else {
                            mView.showToast("删除失败");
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

    @Override
    public void collectGood(Map<String, Object> params) {
        mCollectModel.collectGood(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Gson gson = new Gson();
                BaseData data = gson.fromJson(response.body(), new TypeToken<BaseData>() {
                }.getType());
                switch (data.getStatus()) {
                    case 200:
                        mView.onAddFavoriteCallback();
                        break;
                    case 410000:
                    case 410001:
                        mView.onTokenInvalid();
                        break;
                    default:
                        if (!TextUtils.isEmpty(data.getMsg())) {
                            mView.showToast(data.getMsg());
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

    @Override
    public void addShoppingCar(Map<String, Object> params) {
        mView.showDialog();
        mShoppingCarModel.addShoppingCar(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Dismissed before parsing, so the dialog closes for every status.
                mView.dismiss();
                Gson gson = new Gson();
                BaseData<AddCarInfo> data = gson.fromJson(response.body(), new TypeToken<BaseData<AddCarInfo>>() {
                }.getType());
                switch (data.getStatus()) {
                    case 200:
                        mView.onAddShoppingCarCallback(data.getData());
                        break;
                    case 410000:
                    case 410001:
                        mView.onTokenInvalid();
                        break;
                    default:
                        if (!TextUtils.isEmpty(data.getMsg())) {
                            mView.showToast(data.getMsg());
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
