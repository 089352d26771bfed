/*
 * Loads the user's coupons from the given url. It hands the parsed list to the coupon activity, or
 * takes the token-invalid path.
 */
package com.velravan.rebate.presenter.impl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.velravan.rebate.bean.BaseData;
import com.velravan.rebate.bean.CouponMine;
import com.velravan.rebate.model.ICouponModel;
import com.velravan.rebate.model.impl.CouponModelImpl;
import com.velravan.rebate.presenter.ICouponPresenter;
import com.velravan.rebate.view.activity.CouponActivity;

import java.util.List;

public class CouponPresenterImpl implements ICouponPresenter{

    private CouponActivity mView;
    private ICouponModel mModel;

    public CouponPresenterImpl(CouponActivity view) {
        this.mView = view;
        this.mModel = new CouponModelImpl();
    }

    @Override
    public void selectMyCoupon(String url) {
        mView.showDialog();
        // url is passed unchanged to selectUserCoupon.
        mModel.selectUserCoupon(url, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.dismiss();
                BaseData data = new Gson().fromJson(response.body(),new TypeToken<BaseData<List<CouponMine>>>(){}.getType());
                // 410000 and 410001 go to onTokenInvalid. Every other status, including non-200
                // ones, passes the payload, possibly null, to onGetCouponCallback.
                if(data.getStatus() == 410000 || data.getStatus() == 410001)
                    mView.onTokenInvalid();
                else
                mView.onGetCouponCallback((List<CouponMine>) data.getData());
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mView.dismiss();
                // A network failure sends null, the same value a response without data would
                // produce.
                mView.onGetCouponCallback(null);
            }
        });
    }
}
