/*
 * Supplies news lists to NewsListFragment, either hot news or the news for a category cid with
 * extra params. Both routes parse into BaseData<List<News>> and call the same onGetNewsCallback,
 * so the view cannot tell which request a list came from. Neither method calls showDialog, but
 * both call dismiss on every outcome. No status is inspected.
 */
package com.velravan.rebate.presenter.impl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.velravan.rebate.bean.BaseData;
import com.velravan.rebate.bean.News;
import com.velravan.rebate.model.INewsModel;
import com.velravan.rebate.model.impl.NewsModelImpl;
import com.velravan.rebate.presenter.INewsListPresenter;
import com.velravan.rebate.view.fragment.NewsListFragment;

import java.util.List;
import java.util.Map;

public class NewsListPresenterImpl implements INewsListPresenter {
    private NewsListFragment mView;
    private INewsModel mNewsModel;

    public NewsListPresenterImpl(NewsListFragment view){
        this.mView = view;
        mNewsModel = new NewsModelImpl();
    }

    @Override
    public void selectHotNews() {
        // No showDialog here, though both callbacks below call dismiss.
        mNewsModel.selectHotNews(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.dismiss();
                BaseData<List<News>> data = new Gson().fromJson(response.body(),new TypeToken<BaseData<List<News>>>() {}.getType());
                // The list is passed as parsed and may be null; the status is not checked.
                mView.onGetNewsCallback(data.getData());
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mView.dismiss();
                // Network failure delivers null with no toast, so the user sees no error message
                // from here.
                mView.onGetNewsCallback(null);
            }
        });
    }

    @Override
    public void selectNews(String cid, Map<String, String> params) {
        // The cid and params go to the model unchanged; the reply is handled exactly as in
        // selectHotNews.
        mNewsModel.selectNews(cid,params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.dismiss();
                BaseData<List<News>> data = new Gson().fromJson(response.body(),new TypeToken<BaseData<List<News>>>() {}.getType());
                mView.onGetNewsCallback(data.getData());
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mView.dismiss();
                mView.onGetNewsCallback(null);
            }
        });
    }
}
