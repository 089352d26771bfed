/*
 * Connects the regular order detail screen to the order and user models. It loads the detail,
 * confirms receipt, deletes, reorders, fetches the user profile and pays. Every method shows the
 * activity's loading dialog, sends one request with a StringCallback and dismisses the dialog when
 * the reply arrives. It then parses the body with Gson and branches on the status: 200 leads to a
 * view callback, 410000 and 410001 lead to onTokenInvalid, and anything else shows the server
 * message or a fallback toast. payOrder differs from the others because it parses the body twice,
 * first to read the status and then with a payload type chosen by the paytype value sent in the
 * request.
 */
package com.velravan.rebate.presenter.impl;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.velravan.rebate.bean.BaseData;
import com.velravan.rebate.bean.BuyAgainInfo;
import com.velravan.rebate.bean.ConfirmReceive;
import com.velravan.rebate.bean.OrderDetail;
import com.velravan.rebate.bean.PayOrderAlipay;
import com.velravan.rebate.bean.PayOrderWechat;
import com.velravan.rebate.bean.PlaceOrderPay;
import com.velravan.rebate.bean.PlaceOrderPayYue;
import com.velravan.rebate.bean.Userinfo;
import com.velravan.rebate.model.IOrderModel;
import com.velravan.rebate.model.IUserModel;
import com.velravan.rebate.model.impl.OrderModelImpl;
import com.velravan.rebate.model.impl.UserModelImpl;
import com.velravan.rebate.presenter.IOrderDetailPresenter;
import com.velravan.rebate.view.activity.OrderDetailActivity;

import java.util.Map;

public class OrderDetailPresenterImpl implements IOrderDetailPresenter {

    private OrderDetailActivity mView;
    private IOrderModel mOrderModel;
    private IUserModel mUserModel;

    /**
     * Each presenter creates its own order and user models; only the activity is passed in.
     */
    public OrderDetailPresenterImpl(OrderDetailActivity view) {
        mView = view;
        mOrderModel = new OrderModelImpl();
        mUserModel = new UserModelImpl();
    }

    @Override
    public void selectOrderDetail(String id) {
        mView.showDialog();
        mOrderModel.selectOrderDetail(id, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.dismiss();

                BaseData<OrderDetail> base = new Gson().fromJson(response.body(), new TypeToken<BaseData<OrderDetail>>() {
                }.getType());

                switch (base.getStatus()) {
                    case 200:
                        // A 200 reply without data gets only a toast and no detail callback, so
                        // the activity keeps whatever it showed before.
                        if (base.getData() != null) {
                            mView.onGetOrderDetailCallback(base.getData());
                        } else {
                            mView.showToast("获取订单详情失败");
                        }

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
                            mView.showToast("获取订单详情失败");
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
    public void confirmReceive(Map<String, String> map) {
        mView.showDialog();
        mOrderModel.confirmReceive(map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.dismiss();
                // The TypeToken subclass lets Gson fill data as a ConfirmReceive object rather
                // than a generic map.
                BaseData<ConfirmReceive> base = new Gson().fromJson(response.body(), new TypeToken<BaseData<ConfirmReceive>>() {
                }.getType());

                switch (base.getStatus()) {
                    case 200:
                        // No null check here, unlike selectOrderDetail, so a 200 reply with no
                        // data reaches the activity as null.
                        mView.onConfirmReceiveCallback(base.getData());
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
                            mView.showToast("确认收货异常");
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
    public void deleteOrder(Map<String, String> map) {
        mView.showDialog();
        mOrderModel.deleteOrder(map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.dismiss();
                // A raw BaseData is enough because only status and message are used; deletion
                // returns nothing to the view.
                BaseData base = new Gson().fromJson(response.body(), new TypeToken<BaseData>() {
                }.getType());

                switch (base.getStatus()) {
                    case 200:
                        mView.onDeleteOrderCallback();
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
    public void buyAgain(Map<String, String> map) {
        mView.showDialog();
        mOrderModel.buyAgain(map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.dismiss();
                BaseData<BuyAgainInfo> base = new Gson().fromJson(response.body(), new TypeToken<BaseData<BuyAgainInfo>>() {
                }.getType());

                switch (base.getStatus()) {
                    case 200:
                        // The view is told to reorder only when the reply carries a BuyAgainInfo;
                        // an empty 200 reply shows the same toast as a failure.
                        if (base.getData() != null) {
                            mView.onBuyAgainCallback(base.getData());
                        } else {
                            mView.showToast("再来一单失败，请重新下单!");
                        }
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
                            mView.showToast("再来一单失败，请重新下单!");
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
    public void selectUserinfo() {
        mView.showDialog();
        // This request goes through the user model but shares this activity's dialog and token
        // handling with the order requests.
        mUserModel.selectUserinfo(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.dismiss();

                BaseData<Userinfo> base = new Gson().fromJson(response.body(), new TypeToken<BaseData<Userinfo>>() {
                }.getType());

                switch (base.getStatus()) {
                    case 200:
                        if (base.getData() != null) {
                            mView.onGetUserinfoCallback(base.getData());
                        } else {
                            mView.showToast("获取用户信息失败");
                        }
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
    public void payOrder(final Map<String, String> map) {
        mView.showDialog();
        mOrderModel.payOrder(map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.dismiss();
                // The pay type comes from the request that was sent, not from the reply; it
                // selects how the payload is parsed below.
                String paytype = map.get("paytype");
                // The first parse only needs the status and message, which do not depend on the
                // payload type. base is declared raw so it can be reassigned below from tokens
                // with different type arguments.
                BaseData base = new Gson().fromJson(response.body(), new TypeToken<BaseData<PlaceOrderPay>>() {
                }.getType());

                switch (base.getStatus()) {
                    case 200:
                        // the payload shape depends on the chosen pay type, so parse again
                        switch (paytype) {
                            case "yue":
                                base = new Gson().fromJson(response.body(), new TypeToken<BaseData<PlaceOrderPay<PlaceOrderPayYue>>>() {
                                }.getType());
                                // A balance payment needs nothing more from the client, so the
                                // view is only told that the payment finished.
                                mView.onOrderPayCallback();
                                break;
                            case "appwechatpay":
                                base = new Gson().fromJson(response.body(), new TypeToken<BaseData<PlaceOrderPay<PayOrderWechat>>>() {
                                }.getType());
                                // The cast is needed because base is raw, so getData returns
                                // Object even after the typed parse.
                                mView.onGetWechatCallback((PlaceOrderPay) base.getData());
                                break;
                            case "appalipay":
                                base = new Gson().fromJson(response.body(), new TypeToken<BaseData<PlaceOrderPay<PayOrderAlipay>>>() {
                                }.getType());
                                mView.onGetAlipayCallback((PlaceOrderPay) base.getData());
                                break;

                            // Any other pay type with status 200 produces no callback and no
                            // toast; the dialog was already dismissed above.
                            default:
                                break;
                        }

                        break;

                    case 410000:
                    case 410001:
                        // As in the other methods, both status codes end in onTokenInvalid, and
                        // the pay type is not consulted.
                        mView.onTokenInvalid();
                        break;

                    default:
                        //其他情况
                        if (!TextUtils.isEmpty(base.getMsg())) {
                            mView.showToast(base.getMsg());
                        } else {
                            mView.showToast("支付失败");
                        }
                        break;
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);

                mView.dismiss();
                // A network error gives no payment callback of any kind, so the activity learns of
                // it only through the toast.
                mView.showToast("网络错误");
            }
        });
    }
}
