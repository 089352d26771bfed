/*
 * Loads promotion data for PromotionActivity through the good model. selectPromotion opens the
 * dialog and sends the id; on reply it closes the dialog and hands the parsed PromotionData, or
 * null after a request failure, to onGetPromotionCallback.
 */
package com.velravan.rebate.presenter.impl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.velravan.rebate.bean.BaseData;
import com.velravan.rebate.bean.PromotionData;
import com.velravan.rebate.model.IGoodModel;
import com.velravan.rebate.model.impl.GoodModelImpl;
import com.velravan.rebate.presenter.IPromotionPresenter;
import com.velravan.rebate.view.activity.PromotionActivity;

public class PromotionPresenterImpl implements IPromotionPresenter {
    private PromotionActivity mView;
    private IGoodModel mGoodModel;

    public PromotionPresenterImpl(PromotionActivity view) {
        this.mView = view;
        mGoodModel = new GoodModelImpl();
    }

    @Override
    public void selectPromotion(String id) {
        mView.showDialog();
        mGoodModel.selectPromotion(id, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.dismiss();
                Gson gson = new Gson();
                BaseData<PromotionData> base = gson.fromJson(response.body(), new TypeToken<BaseData<PromotionData>>() {
                }.getType());
                // No status is checked, so the view receives whatever data field the reply holds,
                // including null when it has none, and must accept null just as it does after
                // onError.
                mView.onGetPromotionCallback(base.getData());
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mView.dismiss();
                mView.showToast("网络错误");
                mView.onGetPromotionCallback(null);
            }
        });
    }
}
