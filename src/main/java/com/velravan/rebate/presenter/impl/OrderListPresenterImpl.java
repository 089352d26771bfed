/*
 * Drives the order-list fragment. Each public method hands a request to the order or user model,
 * and its StringCallback parses the JSON reply with Gson into BaseData and reports back through
 * the fragment's methods. Every success path checks the status first and sends 410000 and 410001
 * to onTokenInvalid before any other handling. Every method except selectOrderList opens the
 * progress dialog before the request. Each success and error path closes the dialog before calling
 * the view, and error text falls back to a fixed string when the server message is empty.
 */
package com.velravan.rebate.presenter.impl;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.velravan.rebate.bean.BaseData;
import com.velravan.rebate.bean.OrderList;
import com.velravan.rebate.bean.PayOrderAlipay;
import com.velravan.rebate.bean.PayOrderWechat;
import com.velravan.rebate.bean.PlaceOrderPay;
import com.velravan.rebate.bean.PlaceOrderPayYue;
import com.velravan.rebate.bean.Userinfo;
import com.velravan.rebate.model.IOrderModel;
import com.velravan.rebate.model.IUserModel;
import com.velravan.rebate.model.impl.OrderModelImpl;
import com.velravan.rebate.model.impl.UserModelImpl;
import com.velravan.rebate.presenter.IOrderListPresenter;
import com.velravan.rebate.view.fragment.OrderListFragment;

import java.util.List;
import java.util.Map;

public class OrderListPresenterImpl implements IOrderListPresenter {

    /**
     * The fragment that receives every result; each callback below calls into it directly.
     */
    private OrderListFragment mView;
    private IOrderModel mOrderModel;
    private IUserModel mUserModel;

    /**
     * Both models are created here per presenter rather than passed in.
     */
    public OrderListPresenterImpl(OrderListFragment mView) {
        this.mView = mView;
        mOrderModel = new OrderModelImpl();
        mUserModel = new UserModelImpl();
    }

    /**
     * Fetches orders matching params. Unlike the other methods it does not call showDialog, yet
     * both callbacks call dismiss. Any status other than the two token codes, non-200 errors
     * included, passes getData() straight to onGetOrderListCallback, and that value can be null.
     */
    @Override
    public void selectOrderList(Map<String, String> params) {
        mOrderModel.selectOrderList(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.dismiss();
                Gson gson = new Gson();
                // The anonymous TypeToken subclass keeps the full generic type at runtime, so Gson
                // builds OrderList elements rather than untyped maps.
                BaseData<List<OrderList>> baseData = gson.fromJson(response.body(), new TypeToken<BaseData<List<OrderList>>>(){}.getType());
                if(baseData.getStatus() == 410000 || baseData.getStatus() == 410001){
                    mView.onTokenInvalid();
                }else{
                    mView.onGetOrderListCallback(baseData.getData());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mView.dismiss();
                // A network failure reports null to the same callback the success path uses, so
                // the view must treat null as a failed load.
                mView.onGetOrderListCallback(null);
            }
        });
    }

    /**
     * Deletes an order. position is never sent in the request; it is only handed back to
     * onDeleteOrderCallback when the status is 200.
     */
    @Override
    public void deleteOrder(Map<String, String> params, int position) {
        mView.showDialog();
        mOrderModel.deleteOrder(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.dismiss();
                Gson gson = new Gson();
                // The raw BaseData type is enough here because only status and msg are read, so
                // the type of the data field does not matter.
                BaseData<Void> baseData = gson.fromJson(response.body(), new TypeToken<BaseData>(){}.getType());
                switch (baseData.getStatus()){
                    case 200:
                        mView.onDeleteOrderCallback(position);
                        break;
                    case 410000:
                    case 410001:
                        mView.onTokenInvalid();
                        break;
                    default:
                        // Example: a status of 500 with an empty msg shows the fixed fallback
                        // string; with a non-empty msg that msg is shown instead.
                        if(!TextUtils.isEmpty(baseData.getMsg())){
                            mView.showToast(baseData.getMsg());
                        }else{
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

    /**
     * Follows the same flow as deleteOrder, but on 200 it calls onCancelOrderCallback with no
     * arguments.
     */
    @Override
    public void cancelOrder(Map<String, String> params) {
        mView.showDialog();
        mOrderModel.cancelOrder(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.dismiss();
                Gson gson = new Gson();
                BaseData<Void> baseData = gson.fromJson(response.body(), new TypeToken<BaseData>(){}.getType());
                switch (baseData.getStatus()){
                    case 200:
                        mView.onCancelOrderCallback();
                        break;
                    case 410000:
                    case 410001:
                        mView.onTokenInvalid();
                        break;
                    default:
                        if(!TextUtils.isEmpty(baseData.getMsg())){
                            mView.showToast(baseData.getMsg());
                        }else{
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

    /**
     * Fetches the current user's info with no request parameters. position travels only through
     * the closure and comes back with the Userinfo.
     */
    @Override
    public void selectUserinfo(int position) {
        mView.showDialog();
        mUserModel.selectUserinfo(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.dismiss();
                Gson gson = new Gson();
                BaseData<Userinfo> baseData = gson.fromJson(response.body(), new TypeToken<BaseData<Userinfo>>(){}.getType());
                switch (baseData.getStatus()){
                    case 200:
                        // A 200 reply with no data counts as a failure and shows the same fallback
                        // text as the default branch.
                        if(baseData.getData() != null){
                            mView.onGetUserinfoCallback(baseData.getData(), position);
                        }else{
                            mView.showToast("获取用户信息失败");
                        }
                        break;
                    case 410000:
                    case 410001:
                        mView.onTokenInvalid();
                        break;
                    default:
                        if(!TextUtils.isEmpty(baseData.getMsg())){
                            mView.showToast(baseData.getMsg());
                        }else{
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

    /**
     * Pays for an order. params must hold a paytype entry, which is read inside the callback to
     * pick how the data is parsed.
     */
    @Override
    public void payOrder(Map<String, String> params) {
        mView.showDialog();
        mOrderModel.payOrder(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.dismiss();
                String paytype = params.get("paytype");
                Gson gson = new Gson();
                // This first parse only reads status and msg; the data is parsed again below with
                // the concrete payload type.
                BaseData<PlaceOrderPay> baseData = gson.fromJson(response.body(), new TypeToken<BaseData<PlaceOrderPay>>(){}.getType());
                switch (baseData.getStatus()){
                    case 200:
                        // the payload type depends on the chosen pay type, so parse the body again
                        switch (paytype){
                            case "appwechatpay": {
                                BaseData<PlaceOrderPay<PayOrderWechat>> wechatData = gson.fromJson(response.body(), new TypeToken<BaseData<PlaceOrderPay<PayOrderWechat>>>(){}.getType());
                                mView.onGetWechatCallback(wechatData.getData());
                                break;
                            }
                            case "appalipay": {
                                BaseData<PlaceOrderPay<PayOrderAlipay>> alipayData = gson.fromJson(response.body(), new TypeToken<BaseData<PlaceOrderPay<PayOrderAlipay>>>(){}.getType());
                                mView.onGetAlipayCallback(alipayData.getData());
                                break;
                            }
                            // For yue the view is only told the payment went through, and no
                            // payload is passed on.
                            case "yue":
                                gson.fromJson(response.body(), new TypeToken<BaseData<PlaceOrderPay<PlaceOrderPayYue>>>(){}.getType());
                                mView.onOrderPayCallback();
                                break;
                        }
                        break;
                    case 410000:
                    case 410001:
                        mView.onTokenInvalid();
                        break;
                    default:
                        if(!TextUtils.isEmpty(baseData.getMsg())){
                            mView.showToast(baseData.getMsg());
                        }else{
                            mView.showToast("支付失败");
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
