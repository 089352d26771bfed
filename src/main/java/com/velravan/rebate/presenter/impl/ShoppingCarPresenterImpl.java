/*
 * Backs the shopping-cart fragment with five requests across three models: loading the cart,
 * loading a list of goods, changing an item's quantity, deleting cart entries and collecting
 * goods. Every reply is parsed with Gson into BaseData. The two loaders forward data without
 * checking status. The three edit operations switch on status: 200 is success, 410000 and 410001
 * go to onTokenInvalid, and other codes show the server message or a fixed fallback. After
 * onTokenInvalid, each edit path also calls onGetShoppingCarCallback(null), the same signal the
 * view gets from a failed cart load.
 */
package com.velravan.rebate.presenter.impl;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.velravan.rebate.bean.BaseData;
import com.velravan.rebate.bean.HotGood;
import com.velravan.rebate.bean.ShoppingCar;
import com.velravan.rebate.model.ICollectModel;
import com.velravan.rebate.model.IGoodModel;
import com.velravan.rebate.model.IShoppingCarModel;
import com.velravan.rebate.model.impl.CollectModelImpl;
import com.velravan.rebate.model.impl.GoodModelImpl;
import com.velravan.rebate.model.impl.ShoppingCarModelImpl;
import com.velravan.rebate.presenter.IShoppingCarPresenter;
import com.velravan.rebate.view.fragment.ShoppingCarFragment;

import java.util.List;
import java.util.Map;

public class ShoppingCarPresenterImpl implements IShoppingCarPresenter {

    private ShoppingCarFragment mView;
    private IShoppingCarModel mModel;
    private IGoodModel mGoodModel;
    private ICollectModel mCollectModel;

    public ShoppingCarPresenterImpl(ShoppingCarFragment view) {
        mView = view;
        mModel = new ShoppingCarModelImpl();
        mGoodModel = new GoodModelImpl();
        mCollectModel = new CollectModelImpl();
    }

    @Override
    public void selectShoppingCar() {
        // No dialog is used for this request. The status is not checked, and a transport failure
        // delivers null.
        mModel.selectShoppingCar(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                BaseData<ShoppingCar> baseData = new Gson().fromJson(response.body(), new TypeToken<BaseData<ShoppingCar>>(){}.getType());
                mView.onGetShoppingCarCallback(baseData.getData());
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mView.onGetShoppingCarCallback(null);
            }
        });
    }

    @Override
    public void selectSupportGood(Map<String, String> params) {
        mView.showDialog();
        // params pass unchanged to the goods model. The resulting HotGood list, or null on
        // failure, goes to onGetHotGoodCallback.
        mGoodModel.selectSupportGood(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.dismiss();
                BaseData<List<HotGood>> baseData = new Gson().fromJson(response.body(), new TypeToken<BaseData<List<HotGood>>>(){}.getType());
                mView.onGetHotGoodCallback(baseData.getData());
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mView.dismiss();
                mView.onGetHotGoodCallback(null);
            }
        });
    }

    @Override
    public void editShoppingCarGoodNumber(final Map<String, Integer> params, final int position) {
        mModel.editShoppingCarGoodNumber(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // A raw BaseData type is enough here because only status and msg are read; the
                // data field is never used.
                BaseData baseData = new Gson().fromJson(response.body(), new TypeToken<BaseData>(){}.getType());
                switch (baseData.getStatus()) {
                    case 200:
                        // The new number comes from the request map, not the reply. For example,
                        // params {number=3} leads to onEditShoppingCarNumberCallback(3, position)
                        // on a 200 reply.
                        mView.onEditShoppingCarNumberCallback(params.get("number"), position);
                        break;
                    case 410000:
                    case 410001:
                        mView.onTokenInvalid();
                        mView.onGetShoppingCarCallback(null);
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
                // Quantity edits open no dialog, so on failure only the toast is shown.
                mView.showToast("网络错误");
            }
        });
    }

    @Override
    public void deleteShoppingCar(Map<String, Object> params) {
        mView.showDialog();
        mModel.deleteShoppingCar(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                BaseData baseData = new Gson().fromJson(response.body(), new TypeToken<BaseData>(){}.getType());
                switch (baseData.getStatus()) {
                    case 200:
                        // On 200 the dialog is not closed here; only onDeleteShoppingCarCallback
                        // is called, with no arguments.
                        mView.onDeleteShoppingCarCallback();
                        break;
                    case 410000:
                    case 410001:
                        // Unlike collectShoppingCar, this method closes the dialog inside each
                        // non-200 branch rather than once before parsing.
                        mView.dismiss();
                        mView.onTokenInvalid();
                        mView.onGetShoppingCarCallback(null);
                        break;
                    default:
                        mView.dismiss();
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
                mView.dismiss();
                mView.showToast("网络错误");
            }
        });
    }

    @Override
    public void collectShoppingCar(Map<String, Object> params) {
        mView.showDialog();
        // Collecting goes through the collect model rather than the cart model, and the same
        // params map is passed unchanged.
        mCollectModel.collectGood(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.dismiss();
                BaseData baseData = new Gson().fromJson(response.body(), new TypeToken<BaseData>(){}.getType());
                switch (baseData.getStatus()) {
                    case 200:
                        // Success only shows a toast; the cart is not reloaded and no view
                        // callback runs.
                        mView.showToast("收藏成功");
                        break;
                    case 410000:
                    case 410001:
                        mView.onTokenInvalid();
                        mView.onGetShoppingCarCallback(null);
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
                mView.dismiss();
                mView.showToast("网络错误");
            }
        });
    }
}
