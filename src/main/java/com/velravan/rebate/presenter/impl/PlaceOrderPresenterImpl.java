/*
 * Drives the order screen: sends order, coupon, address, price, payment, redemption-good and cart
 * requests through four models and turns each JSON reply into a call on PlaceOrderActivity. Every
 * callback parses the body with Gson into BaseData of the expected bean and branches on its
 * status. In every method except selectRedemptionGoodAttr, codes 410000 and 410001 go to
 * onTokenInvalid. Status 200 delivers data, and other statuses either show the server message (or
 * a fixed fallback) or hand null to the view. Every method except computePrice calls showDialog
 * before its request. payOrder reads payType back from its own request map to choose which typed
 * response to parse.
 */
package com.velravan.rebate.presenter.impl;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.velravan.rebate.bean.AddCarInfo;
import com.velravan.rebate.bean.Address;
import com.velravan.rebate.bean.BaseData;
import com.velravan.rebate.bean.Coupon;
import com.velravan.rebate.bean.GoodDetail;
import com.velravan.rebate.bean.PlaceOrderAlipay;
import com.velravan.rebate.bean.PlaceOrderData;
import com.velravan.rebate.bean.PlaceOrderPay;
import com.velravan.rebate.bean.PlaceOrderPayYue;
import com.velravan.rebate.bean.PlaceOrderPrice;
import com.velravan.rebate.bean.PlaceOrderWechat;
import com.velravan.rebate.model.IAddressModel;
import com.velravan.rebate.model.IGoodModel;
import com.velravan.rebate.model.IOrderModel;
import com.velravan.rebate.model.IShoppingCarModel;
import com.velravan.rebate.model.impl.AddressModelImpl;
import com.velravan.rebate.model.impl.GoodModelImpl;
import com.velravan.rebate.model.impl.OrderModelImpl;
import com.velravan.rebate.model.impl.ShoppingCarModelImpl;
import com.velravan.rebate.presenter.IPlaceOrderPresenter;
import com.velravan.rebate.view.activity.PlaceOrderActivity;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class PlaceOrderPresenterImpl implements IPlaceOrderPresenter {
    private PlaceOrderActivity mView;
    /**
     * One model per backend area, each created in the constructor and used for the presenter's
     * whole lifetime.
     */
    private IOrderModel mOrderModel;
    private IAddressModel mAddressModel;
    private IGoodModel mGoodModel;
    private IShoppingCarModel mShoppingCarModel;

    public PlaceOrderPresenterImpl(PlaceOrderActivity placeOrderActivity) {
        this.mView = placeOrderActivity;
        mOrderModel = new OrderModelImpl();
        mAddressModel = new AddressModelImpl();
        mGoodModel = new GoodModelImpl();
        mShoppingCarModel = new ShoppingCarModelImpl();
    }

    @Override
    public void placeOrder(Map<String, String> params) {
        mView.showDialog();
        mOrderModel.placeOrder(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Gson gson = new Gson();
                BaseData<PlaceOrderData> base = gson.fromJson(response.body(), new TypeToken<BaseData<PlaceOrderData>>() {
                }.getType());
                // Any status besides 200 and the two codes routed to onTokenInvalid, and any
                // request failure, hand null to onPlaceOrderCallback, so the view sees a single
                // failure signal.
                switch (base.getStatus()) {
                    case 410000:
                    case 410001:
                        mView.onTokenInvalid();
                        break;
                    case 200:
                        mView.onPlaceOrderCallback(base.getData());
                        break;
                    default:
                        //提交失败不提示
                        mView.onPlaceOrderCallback(null);
                        break;
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mView.onPlaceOrderCallback(null);
            }
        });
    }

    @Override
    public void selectEnableCoupon(String url, Map<String, String> params) {
        mView.showDialog();
        mOrderModel.selectEnableCoupon(url, params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.dismiss();
                Gson gson = new Gson();
                BaseData<List<Coupon>> base = gson.fromJson(response.body(), new TypeToken<BaseData<List<Coupon>>>() {
                }.getType());
                switch (base.getStatus()) {
                    case 410000:
                    case 410001:
                        mView.onTokenInvalid();
                        break;
                    case 200:
                        mView.onGetEnableCouponCallback(base.getData());
                        break;
                    // A non-200 status only shows a toast and makes no callback, unlike onError
                    // below, which also sends null to onGetEnableCouponCallback.
                    default:
                        if (!TextUtils.isEmpty(base.getMsg())) {
                            mView.showToast(base.getMsg());
                        } else {
                            mView.showToast("没有可用优惠券");
                        }
                        break;
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mView.dismiss();
                mView.showToast("网络错误");
                mView.onGetEnableCouponCallback(null);
            }
        });
    }

    @Override
    public void selectAddress(Map<String, String> params) {
        mView.showDialog();
        mAddressModel.selectAddress(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.dismiss();
                Gson gson = new Gson();
                BaseData<List<Address>> base = gson.fromJson(response.body(), new TypeToken<BaseData<List<Address>>>() {
                }.getType());
                // Other statuses hand null to the view without a toast; a 200 reply passes its
                // list on as parsed, which may itself be null or empty.
                switch (base.getStatus()) {
                    case 410000:
                    case 410001:
                        mView.onTokenInvalid();
                        break;
                    case 200:
                        mView.onGetAddressListCallback(base.getData());
                        break;
                    default:
                        mView.onGetAddressListCallback(null);
                        break;
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mView.dismiss();
                mView.onGetAddressListCallback(null);
            }
        });
    }

    @Override
    public void computePrice(final String url, final Map<String, Object> params) {
        mOrderModel.computePrice(url, params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Gson gson = new Gson();
                // This first parse uses raw BaseData only to read the status and message; the data
                // payload is decoded later, once its shape is known.
                BaseData base = gson.fromJson(response.body(), new TypeToken<BaseData>() {
                }.getType());
                switch (base.getStatus()) {
                    case 410000:
                    case 410001:
                        mView.onTokenInvalid();
                        break;
                    case 200:
                        // Second parse, with PlaceOrderPay but no inner type argument. It is used
                        // only to test that a result exists and to read the inner status string
                        // that selects the result bean.
                        BaseData<PlaceOrderPay> map = gson.fromJson(response.body(), new TypeToken<BaseData<PlaceOrderPay>>() {
                        }.getType());
                        if (map.getData().getResult() != null) {
                            switch (map.getData().getStatus()){
                                // EXTEND_ORDER replies are parsed a third time with
                                // PlaceOrderPayYue as the result type and routed to
                                // onOrderExistCallback. Any other inner status is read as
                                // PlaceOrderPrice and goes to onComputePriceCallback.
                                case "EXTEND_ORDER":
                                    BaseData<PlaceOrderPay<PlaceOrderPayYue>> data = gson.fromJson(response.body(), new TypeToken<BaseData<PlaceOrderPay<PlaceOrderPayYue>>>() {
                                    }.getType());
                                    if (data.getData().getResult()!=null){
                                        mView.onOrderExistCallback(data.getData().getResult());
                                    }else {
                                        mView.showToast("计算失败");
                                    }
                                    break;
                                default:
                                    // Same body as the earlier parse, so the non-null result
                                    // checked above also holds for this typed parse.
                                    BaseData<PlaceOrderPay<PlaceOrderPrice>> base1 = gson.fromJson(response.body(), new TypeToken<BaseData<PlaceOrderPay<PlaceOrderPrice>>>() {
                                    }.getType());
                                    mView.onComputePriceCallback(base1.getData().getResult());
                                    break;
                            }
                        } else {
                            mView.showToast("计算失败");
                        }
                        break;
                    // The fallback text is used only when the server message is null or empty,
                    // since TextUtils.isEmpty covers both.
                    default:
                        if (!TextUtils.isEmpty(base.getMsg())) {
                            mView.showToast(base.getMsg());
                        } else {
                            mView.showToast("计算失败");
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
    public void payOrder(String url, final Map<String, Object> params) {
        mView.showDialog();
        // The payment request goes through the model's createOrder call.
        mOrderModel.createOrder(url, params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.dismiss();
                String payType = (String) params.get("payType");
                Gson gson = new Gson();
                BaseData<PlaceOrderPay> base = gson.fromJson(response.body(), new TypeToken<BaseData<PlaceOrderPay>>() {
                }.getType());
                switch (base.getStatus()) {
                    case 410000:
                    case 410001:
                        mView.onTokenInvalid();
                        break;
                    case 200:
                        // These three named events are posted on the default EventBus before the
                        // payment branch, so subscribers are notified whatever the payment type
                        // turns out to be.
                        EventBus.getDefault().post("event_name_refresh_shopping_car");
                        EventBus.getDefault().post("event_name_refresh_shopping_car_number");
                        EventBus.getDefault().post("event_name_refresh_userinfo");
                        // Each payment type carries a different result bean, so the body is
                        // reparsed with the matching PlaceOrderPay type argument. The balance
                        // branch passes the whole BaseData, while the Alipay and WeChat branches
                        // pass only its data. A payType outside these three values gets no
                        // callback.
                        switch (payType) {
                            case "yue"://余额支付
                                BaseData<PlaceOrderPay<PlaceOrderPayYue>> baseData = gson.fromJson(response.body(), new TypeToken<BaseData<PlaceOrderPay<PlaceOrderPayYue>>>() {
                                }.getType());
                                mView.onBalancePayOrderSuccess(baseData);
                                break;
                            case "appalipay":
                                BaseData<PlaceOrderPay<PlaceOrderAlipay>> baseAlipay = gson.fromJson(response.body(), new TypeToken<BaseData<PlaceOrderPay<PlaceOrderAlipay>>>() {
                                }.getType());
                                mView.onGetAlipayCallback(baseAlipay.getData());
                                break;
                            case "appwechatpay":
                                BaseData<PlaceOrderPay<PlaceOrderWechat>> baseWechat = gson.fromJson(response.body(), new TypeToken<BaseData<PlaceOrderPay<PlaceOrderWechat>>>() {
                                }.getType());
                                mView.onGetWechatCallback(baseWechat.getData());
                                break;
                        }
                        break;
                    default:
                        if (!TextUtils.isEmpty(base.getMsg())) {
                            mView.showToast(base.getMsg());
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
    public void selectRedemptionGoodAttr(int id) {
        mView.showDialog();
        mGoodModel.selectRedemptionGoodAttr(id, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.dismiss();
                Gson gson = new Gson();
                BaseData<GoodDetail> base = gson.fromJson(response.body(), new TypeToken<BaseData<GoodDetail>>() {
                }.getType());
                if (base.getStatus() == 200) {
                    mView.onGetRedemptionGoodDetailCallback(base.getData());
                } else {
                    mView.onGetRedemptionGoodDetailCallback(null);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mView.dismiss();
                mView.showToast("网络错误");
                mView.onGetRedemptionGoodDetailCallback(null);
            }
        });
    }

    @Override
    public void addShoppingCar(Map<String, Object> params) {
        mView.showDialog();
        mShoppingCarModel.addShoppingCar(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Gson gson = new Gson();
                BaseData<AddCarInfo> base = gson.fromJson(response.body(), new TypeToken<BaseData<AddCarInfo>>() {
                }.getType());
                switch (base.getStatus()) {
                    case 410000:
                    case 410001:
                        mView.dismiss();
                        mView.onTokenInvalid();
                        break;
                    case 200:
                        mView.onAddShoppingCarCallback(base.getData());
                        break;
                    default:
                        mView.dismiss();
                        if (!TextUtils.isEmpty(base.getMsg())) {
                            mView.showToast(base.getMsg());
                        } else {
                            mView.showToast("加购失败");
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
