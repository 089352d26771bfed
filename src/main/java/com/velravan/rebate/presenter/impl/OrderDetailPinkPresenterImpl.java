/*
 * Connects the group-buy order detail screen to the order and shopping-cart models. Each public
 * method shows the activity's loading dialog and sends one request through a model with a
 * StringCallback. When the reply arrives it dismisses the dialog, parses the JSON body with Gson
 * into a BaseData and branches on its status. Status 200 forwards the result to a matching
 * activity callback, and 410000 or 410001 both go to onTokenInvalid. Any other status shows the
 * server's message, or a fixed fallback toast when that message is empty, and a network error
 * shows a fixed toast.
 */
package com.velravan.rebate.presenter.impl;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.velravan.rebate.bean.AddCarInfo;
import com.velravan.rebate.bean.BaseData;
import com.velravan.rebate.bean.PinkOrderDetail;
import com.velravan.rebate.model.IOrderModel;
import com.velravan.rebate.model.IShoppingCarModel;
import com.velravan.rebate.model.impl.OrderModelImpl;
import com.velravan.rebate.model.impl.ShoppingCarModelImpl;
import com.velravan.rebate.presenter.IOrderDetailPinkPresenter;
import com.velravan.rebate.view.activity.OrderDetailPinkActivity;

import java.util.Map;

public class OrderDetailPinkPresenterImpl implements IOrderDetailPinkPresenter {

    /**
     * Held for the presenter's whole lifetime and called from every reply, so the activity
     * receives callbacks even for requests it started long before.
     */
    private OrderDetailPinkActivity mView;
    private IOrderModel mOrderModel;
    private IShoppingCarModel mShoppingCarModel;

    /**
     * Each presenter builds its own model instances instead of receiving them, so the view is the
     * only dependency supplied from outside.
     */
    public OrderDetailPinkPresenterImpl(OrderDetailPinkActivity view) {
        mView = view;
        mOrderModel = new OrderModelImpl();
        mShoppingCarModel = new ShoppingCarModelImpl();
    }

    @Override
    public void selectPinkOrderDetail(int id) {
        // The dialog is shown before the request goes out, and both onSuccess and onError dismiss
        // it before doing anything else, so no reply path leaves it open.
        mView.showDialog();
        mOrderModel.selectPinkOrderDetail(id, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.dismiss();

                // The anonymous TypeToken subclass keeps the generic argument at runtime, so Gson
                // fills data as a PinkOrderDetail instead of a generic map.
                BaseData<PinkOrderDetail> base = new Gson().fromJson(response.body(), new TypeToken<BaseData<PinkOrderDetail>>() {
                }.getType());

                switch (base.getStatus()) {
                    case 200:
                        mView.onGetPinkOrderDetailCallback(base.getData());
                        break;

                    case 410000:
                    case 410001:
                        // Both status codes are handled identically and pass no payload; the
                        // activity alone decides what an invalid token means for the screen.
                        mView.onTokenInvalid();
                        break;

                    default:
                        //其他情况
                        if (!TextUtils.isEmpty(base.getMsg())) {
                            mView.showToast(base.getMsg());
                        } else {
                            mView.showToast("获取拼团订单详情失败");
                        }
                        // Unlike cancelPink and addShoppingCar, a failed lookup still calls the
                        // detail callback, passing null, so the activity must treat a null detail
                        // as "no data".
                        mView.onGetPinkOrderDetailCallback(null);
                        break;
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);

                mView.dismiss();
                mView.showToast("网络错误");
                // A network failure also ends with a null detail callback, so the activity gets
                // exactly one detail callback per request whatever the outcome.
                mView.onGetPinkOrderDetailCallback(null);
            }
        });
    }

    @Override
    public void cancelPink(Map<String, Object> map) {
        mView.showDialog();
        mOrderModel.cancelPink(map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.dismiss();

                // Parsed as a raw BaseData because only status and message are read; any data in
                // the reply is ignored.
                BaseData base = new Gson().fromJson(response.body(), new TypeToken<BaseData>() {
                }.getType());

                switch (base.getStatus()) {
                    case 200:
                        // Success carries no payload, so the activity must refresh or update its
                        // own state after a cancel.
                        mView.onPinkCancelCallback();
                        break;

                    case 410000:
                    case 410001:
                        mView.onTokenInvalid();
                        break;

                    default:
                        //其他情况
                        if (!TextUtils.isEmpty(base.getMsg())) {
                            mView.showToast(base.getMsg());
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
    public void addShoppingCar(Map<String, Object> map) {
        mView.showDialog();
        mShoppingCarModel.addShoppingCar(map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.dismiss();
                BaseData<AddCarInfo> base = new Gson().fromJson(response.body(), new TypeToken<BaseData<AddCarInfo>>() {
                }.getType());

                switch (base.getStatus()) {
                    case 200:
                        // The data is forwarded without a null check, so a 200 reply with no data
                        // reaches the activity as null.
                        mView.onAddShoppingCarCallback(base.getData());
                        break;

                    case 410000:
                    case 410001:
                        mView.onTokenInvalid();
                        break;

                    default:
                        //其他情况
                        if (!TextUtils.isEmpty(base.getMsg())) {
                            mView.showToast(base.getMsg());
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
