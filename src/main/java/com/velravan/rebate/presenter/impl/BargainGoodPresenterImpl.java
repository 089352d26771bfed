/*
 * Fetches bargain goods for BargainGoodActivity through GoodModelImpl and passes the parsed list
 * straight to the activity. The response status is never read, so the activity gets data.getData()
 * whatever the server returned, and null when the request fails. The loading dialog is dismissed
 * on both paths before the callback.
 */
package com.velravan.rebate.presenter.impl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.velravan.rebate.bean.BargainGood;
import com.velravan.rebate.bean.BaseData;
import com.velravan.rebate.model.IGoodModel;
import com.velravan.rebate.model.impl.GoodModelImpl;
import com.velravan.rebate.presenter.IBargainGoodPresenter;
import com.velravan.rebate.view.activity.BargainGoodActivity;

import java.util.List;
import java.util.Map;

public class BargainGoodPresenterImpl implements IBargainGoodPresenter {

    private BargainGoodActivity mView;
    private IGoodModel mGoodModel;

    public BargainGoodPresenterImpl(BargainGoodActivity view) {
        mView = view;
        mGoodModel = new GoodModelImpl();
    }

    @Override
    public void selectBargainGood(Map<String, String> map) {
        // The query map goes to the model unchanged; this presenter adds no keys of its own.
        mView.showDialog();
        mGoodModel.selectBargainGood(map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.dismiss();
                Gson gson = new Gson();
                BaseData<List<BargainGood>> data = gson.fromJson(response.body(), new TypeToken<BaseData<List<BargainGood>>>() {
                }.getType());
                mView.onGetBargainGoodCallback(data.getData());
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mView.dismiss();
                mView.onGetBargainGoodCallback(null);
            }
        });
    }
}
