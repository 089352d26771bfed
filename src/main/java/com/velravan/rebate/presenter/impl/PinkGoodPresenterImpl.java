/*
 * Loads the goods list for the activity through the goods model, parsing the reply into a list of
 * PinkGood and handing it over.
 */
package com.velravan.rebate.presenter.impl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.velravan.rebate.bean.BaseData;
import com.velravan.rebate.bean.PinkGood;
import com.velravan.rebate.model.IGoodModel;
import com.velravan.rebate.model.impl.GoodModelImpl;
import com.velravan.rebate.presenter.IPinkGoodPresenter;
import com.velravan.rebate.view.activity.PinkGoodActivity;

import java.util.List;
import java.util.Map;

public class PinkGoodPresenterImpl implements IPinkGoodPresenter {

    private PinkGoodActivity mView;
    private IGoodModel mGoodModel;

    public PinkGoodPresenterImpl(PinkGoodActivity mView) {
        this.mView = mView;
        mGoodModel = new GoodModelImpl();
    }

    @Override
    public void selectPinkGood(Map<String, String> param) {
        // Unlike the order presenters, no status code is checked here. Whatever data the reply
        // holds, null included, goes to onGetPinkGoodCallback, and a network failure passes null
        // to the same callback.
        mGoodModel.selectPinkGood(param, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.dismiss();
                Gson gson = new Gson();
                BaseData<List<PinkGood>> baseData = gson.fromJson(response.body(), new TypeToken<BaseData<List<PinkGood>>>(){}.getType());
                mView.onGetPinkGoodCallback(baseData.getData());
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mView.dismiss();
                mView.onGetPinkGoodCallback(null);
            }
        });
    }
}
