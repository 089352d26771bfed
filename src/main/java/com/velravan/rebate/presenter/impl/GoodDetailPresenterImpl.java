/*
 * Drives the regular product detail screen. Each public method starts one asynchronous request
 * through a model, parses the JSON body with Gson into a BaseData envelope, and hands the payload
 * or a status-based outcome to GoodDetailActivity. The four models are created once in the
 * constructor and shared by every request, and mView is the only path back to the screen. Write
 * operations (cart, favorites, coupons) switch on the envelope status: 200 goes to the success
 * callback, 410000 and 410001 go to onTokenInvalid, and anything else becomes a toast.
 * selectGoodDetail shows the loading dialog, but neither of its callbacks dismisses it;
 * selectGoodCoupon's callbacks do, so the screen relies on issuing both requests.
 */
package com.velravan.rebate.presenter.impl;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.velravan.rebate.bean.AddCarInfo;
import com.velravan.rebate.bean.BaseData;
import com.velravan.rebate.bean.Coupon;
import com.velravan.rebate.bean.GoodDetail;
import com.velravan.rebate.bean.ShoppingCarCount;
import com.velravan.rebate.model.ICollectModel;
import com.velravan.rebate.model.ICouponModel;
import com.velravan.rebate.model.IGoodModel;
import com.velravan.rebate.model.IShoppingCarModel;
import com.velravan.rebate.model.impl.CollectModelImpl;
import com.velravan.rebate.model.impl.CouponModelImpl;
import com.velravan.rebate.model.impl.GoodModelImpl;
import com.velravan.rebate.model.impl.ShoppingCarModelImpl;
import com.velravan.rebate.presenter.IGoodDetailPresenter;
import com.velravan.rebate.view.activity.GoodDetailActivity;

import java.util.List;
import java.util.Map;

public class GoodDetailPresenterImpl implements IGoodDetailPresenter {
    /**
     * The activity that receives every result, toast and dialog change; success and error paths
     * alike report only through it.
     */
    private GoodDetailActivity mView;
    private IGoodModel mGoodModel;
    private ICouponModel mCouponModel;
    private IShoppingCarModel mShoppingCarModel;
    private ICollectModel mCollectModel;

    public GoodDetailPresenterImpl(GoodDetailActivity mView) {
        this.mView = mView;
        mGoodModel = new GoodModelImpl();
        mCouponModel = new CouponModelImpl();
        mShoppingCarModel = new ShoppingCarModelImpl();
        mCollectModel = new CollectModelImpl();
    }

    @Override
    public void selectGoodDetail(String id) {
        mView.showDialog();
        mGoodModel.selectGoodDetail(id, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Gson gson = new Gson();
                // The anonymous TypeToken subclass keeps the generic argument GoodDetail at
                // runtime, so Gson builds the nested bean instead of a map.
                BaseData<GoodDetail> data = gson.fromJson(response.body(), new TypeToken<BaseData<GoodDetail>>() {
                }.getType());
                mView.onGetGoodDetailCallback(data.getData());
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mView.showToast("网络错误");
                mView.onGetGoodDetailCallback(null);
            }
        });
    }

    @Override
    public void selectGoodCoupon(Map<String, String> params) {
        mCouponModel.selectGoodCoupon(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.dismiss();
                Gson gson = new Gson();
                BaseData<List<Coupon>> data = gson.fromJson(response.body(), new TypeToken<BaseData<List<Coupon>>>() {
                }.getType());
                mView.onGetGoodCouponCallback(data.getData());
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mView.dismiss();
                mView.onGetGoodCouponCallback(null);
            }
        });
    }

    @Override
    public void selectShoppingCarCount() {
        mShoppingCarModel.selectShoppingCarCount(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Gson gson = new Gson();
                BaseData<ShoppingCarCount> data = gson.fromJson(response.body(), new TypeToken<BaseData<ShoppingCarCount>>() {
                }.getType());
                if (data.getData() != null) {
                    mView.onGetShoppingCarCountCallback(data.getData().getCount());
                } else {
                    mView.onGetShoppingCarCountCallback(0);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mView.onGetShoppingCarCountCallback(0);
            }
        });
    }

    @Override
    public void addShoppingCar(Map<String, Object> params) {
        mView.showDialog();
        mShoppingCarModel.addShoppingCar(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.dismiss();
                Gson gson = new Gson();
                BaseData<AddCarInfo> data = gson.fromJson(response.body(), new TypeToken<BaseData<AddCarInfo>>() {
                }.getType());
                switch (data.getStatus()) {
                    case 410000:
                    case 410001:
                        mView.onTokenInvalid();
                        break;
                    case 200:
                        // Passes the caller's "new" entry from the same params map back unchanged,
                        // together with the returned AddCarInfo. That value must be an Integer or
                        // absent (null), because any other type fails this cast.
                        mView.onAddShoppingCarCallback((Integer) params.get("new"), data.getData());
                        break;
                    // For any other status, the server's msg is shown if it is non-empty;
                    // otherwise a fixed add-to-cart failure text is shown.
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

    @Override
    public void deleteFavorite(Map<String, Object> params) {
        mCollectModel.deleteFavorite(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Gson gson = new Gson();
                // A raw BaseData is enough here because only status and msg are read.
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
    public void receiveCoupon(Map<String, Object> params, final int position) {
        mView.showDialog();
        mCouponModel.receiveCoupon(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Dismissed before parsing, so the dialog closes whichever status branch runs.
                mView.dismiss();
                Gson gson = new Gson();
                BaseData data = gson.fromJson(response.body(), new TypeToken<BaseData>() {
                }.getType());
                switch (data.getStatus()) {
                    case 200:
                        mView.onReceiveCouponCallback(position);
                        break;
                    case 410000:
                    case 410001:
                        mView.onTokenInvalid();
                        break;
                    default:
                        if (!TextUtils.isEmpty(data.getMsg())) {
                            mView.showToast(data.getMsg());
                        } else {
                            mView.showToast("领取失败");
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
