/*
 * Fetches the hot-search list for SearchActivity. A loading dialog is shown, the model's reply is
 * parsed into BaseData<List<String>>, and its data list is passed to onGetHotSearchCallback. The
 * status field is not checked, and onError passes null, so the view must handle a missing list.
 */
package com.velravan.rebate.presenter.impl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.velravan.rebate.bean.BaseData;
import com.velravan.rebate.model.ISearchModel;
import com.velravan.rebate.model.impl.SearchModelImpl;
import com.velravan.rebate.presenter.ISearchPresenter;
import com.velravan.rebate.view.activity.SearchActivity;

import java.util.List;

public class SearchPresenterImpl implements ISearchPresenter {

    private SearchActivity mView;
    private ISearchModel mModel;

    public SearchPresenterImpl(SearchActivity view) {
        mView = view;
        mModel = new SearchModelImpl();
    }

    @Override
    public void selectHotSearch() {
        mView.showDialog();
        mModel.selectHotSearch(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.dismiss();
                // The TypeToken keeps the List<String> element type, so Gson yields a list of
                // strings.
                BaseData<List<String>> baseData = new Gson().fromJson(response.body(), new TypeToken<BaseData<List<String>>>(){}.getType());
                mView.onGetHotSearchCallback(baseData.getData());
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mView.dismiss();
                mView.onGetHotSearchCallback(null);
            }
        });
    }
}
