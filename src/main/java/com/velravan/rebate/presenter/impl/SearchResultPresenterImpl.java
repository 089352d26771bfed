/*
 * Runs a goods search for SearchResultActivity. The caller's condition map goes unchanged to the
 * goods model, and the reply is parsed into a list of SearchGood and handed to onGetGoodsCallback.
 * Every path, success or failure, closes the dialog before calling the view, and a transport
 * failure delivers null instead of a list.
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
import com.velravan.rebate.presenter.ISearchResultPresenter;
import com.velravan.rebate.view.activity.SearchResultActivity;

import java.util.List;
import java.util.Map;

public class SearchResultPresenterImpl implements ISearchResultPresenter {

    private SearchResultActivity mView;
    private IGoodModel mGoodModel;

    public SearchResultPresenterImpl(SearchResultActivity view) {
        mView = view;
        mGoodModel = new GoodModelImpl();
    }

    @Override
    public void selectGoods(Map<String, String> params) {
        mGoodModel.selectGoodsByConditions(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.dismiss();
                // The status field is ignored and only data is read. Gson leaves data null when
                // the reply has no such field, so the view can receive null even on success.
                BaseData<List<SearchGood>> baseData = new Gson().fromJson(response.body(), new TypeToken<BaseData<List<SearchGood>>>(){}.getType());
                mView.onGetGoodsCallback(baseData.getData());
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
