/*
 * Lists and claims coupons for CouponReceiveActivity through the coupon model.
 * selectCanReceiveCoupon fetches the claimable list and receiveCoupon claims one. Both open the
 * view's dialog, close it in their callbacks, parse the reply with Gson into BaseData, and send
 * codes 410000 and 410001 to onTokenInvalid. On success, receiveCoupon reports back only the list
 * position the caller passed in, not any data from the reply.
 */
package com.velravan.rebate.presenter.impl;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.velravan.rebate.bean.BaseData;
import com.velravan.rebate.bean.Coupon;
import com.velravan.rebate.model.ICouponModel;
import com.velravan.rebate.model.impl.CouponModelImpl;
import com.velravan.rebate.presenter.IReceiveCouponPresenter;
import com.velravan.rebate.view.activity.CouponReceiveActivity;

import java.util.List;
import java.util.Map;

public class ReceiveCouponPresenterImpl implements IReceiveCouponPresenter {
    private CouponReceiveActivity mView;
    private ICouponModel mCouponModel;

    public ReceiveCouponPresenterImpl(CouponReceiveActivity view) {
        this.mView = view;
        mCouponModel = new CouponModelImpl();
    }

    @Override
    public void selectCanReceiveCoupon(Map<String, String> params) {
        mView.showDialog();
        mCouponModel.selectCanReceiveCoupon(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.dismiss();
                Gson gson = new Gson();
                BaseData<List<Coupon>> base = gson.fromJson(response.body(), new TypeToken<BaseData<List<Coupon>>>() {
                }.getType());
                // Every status other than the two codes routed to onTokenInvalid, failures
                // included, passes the data field to onGetCouponCallback. The view may therefore
                // receive null or an empty list and must handle both.
                switch (base.getStatus()) {
                    case 410000:
                    case 410001:
                        mView.onTokenInvalid();
                        break;
                    default:
                        mView.onGetCouponCallback(base.getData());
                        break;
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mView.dismiss();
                mView.onGetCouponCallback(null);
            }
        });
    }

    @Override
    public void receiveCoupon(Map<String, Object> params, final int position) {
        mView.showDialog();
        mCouponModel.receiveCoupon(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.dismiss();
                Gson gson = new Gson();
                // Parsed as raw BaseData because only the status and message are read; any data in
                // the claim reply is ignored.
                BaseData base = gson.fromJson(response.body(), new TypeToken<BaseData>() {
                }.getType());
                switch (base.getStatus()) {
                    case 410000:
                    case 410001:
                        mView.onTokenInvalid();
                        break;
                    case 200:
                        mView.onReceiveCouponCallback(position);
                        break;
                    default:
                        if (!TextUtils.isEmpty(base.getMsg())) {
                            mView.showToast(base.getMsg());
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
