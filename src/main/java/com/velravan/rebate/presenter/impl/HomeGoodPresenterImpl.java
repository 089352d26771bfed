/*
 * Loads a filtered product list for the home tab fragment. selectGoods passes string query
 * parameters to IGoodModel.selectGoodsByConditions and delivers the parsed list to
 * HomeGoodFragment, or null after a network error.
 */
package com.velravan.rebate.presenter.impl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.velravan.rebate.bean.BaseData;
import com.velravan.rebate.bean.SearchGood;
import com.velravan.rebate.model.IGoodModel;
import com.velravan.rebate.model.impl.GoodModelImpl;
import com.velravan.rebate.presenter.IHomeGoodPresenter;
import com.velravan.rebate.view.fragment.HomeGoodFragment;

import java.util.List;
import java.util.Map;

public class HomeGoodPresenterImpl implements IHomeGoodPresenter {
    private HomeGoodFragment mView;
    private IGoodModel mGoodModel;

    public HomeGoodPresenterImpl(HomeGoodFragment mView) {
        this.mView = mView;
        mGoodModel = new GoodModelImpl();
    }

    @Override
    public void selectGoods(Map<String, String> params) {
        mGoodModel.selectGoodsByConditions(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.dismiss();
                Gson gson = new Gson();
                BaseData<List<SearchGood>> data = gson.fromJson(response.body(), new TypeToken<BaseData<List<SearchGood>>>() {
                }.getType());
                mView.onGetGoodsCallback(data.getData());
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mView.dismiss();
                mView.onGetGoodsCallback(null);
            }
        });
    }
}
