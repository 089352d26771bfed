/*
 * Loads flash-sale data for SeckillGoodActivity in two requests. selectSeckillTime fetches the
 * time data, and selectSeckillGood fetches the goods for one beginTime together with a parameter
 * map. Both parse the reply with Gson into BaseData and pass only its data to the view, ignoring
 * the status field. A transport failure sends null to the same view callback that a success uses.
 */
package com.velravan.rebate.presenter.impl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.velravan.rebate.bean.BaseData;
import com.velravan.rebate.bean.SeckillGood;
import com.velravan.rebate.bean.SeckillTimeData;
import com.velravan.rebate.model.ISeckillModel;
import com.velravan.rebate.model.impl.SeckillModelImpl;
import com.velravan.rebate.presenter.ISeckillPresenter;
import com.velravan.rebate.view.activity.SeckillGoodActivity;

import java.util.List;
import java.util.Map;

public class SeckillPresenterImpl implements ISeckillPresenter {

    private SeckillGoodActivity mView;
    private ISeckillModel mModel;

    public SeckillPresenterImpl(SeckillGoodActivity view) {
        mView = view;
        mModel = new SeckillModelImpl();
    }

    @Override
    public void selectSeckillTime() {
        mView.showDialog();
        mModel.selectSeckillTime(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Only data is read from the reply, so a non-200 status reaches the view as
                // whatever data the reply held, often null.
                BaseData<SeckillTimeData> baseData = new Gson().fromJson(response.body(), new TypeToken<BaseData<SeckillTimeData>>(){}.getType());
                mView.onGetSeckillTimeSuccess(baseData.getData());
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Despite its name, onGetSeckillTimeSuccess is also the failure path; null here
                // marks a failed request.
                mView.onGetSeckillTimeSuccess(null);
            }
        });
    }

    @Override
    public void selectSeckillGood(String beginTime, Map<String, String> params) {
        mView.showDialog();
        // beginTime is passed to the model separately from params, which carries the remaining
        // query values unchanged.
        mModel.selectSeckillGood(beginTime, params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.dismiss();
                // The TypeToken keeps List<SeckillGood>, so the view receives typed goods rather
                // than maps.
                BaseData<List<SeckillGood>> baseData = new Gson().fromJson(response.body(), new TypeToken<BaseData<List<SeckillGood>>>(){}.getType());
                mView.onGetSeckillGood(baseData.getData());
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mView.dismiss();
                mView.onGetSeckillGood(null);
            }
        });
    }
}
