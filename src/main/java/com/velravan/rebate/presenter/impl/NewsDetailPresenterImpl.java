/*
 * Loads one news article by id for NewsDetailActivity through NewsModelImpl. It shows the dialog,
 * parses the reply into BaseData<NewsDetail> and hands the detail to the view. The status is never
 * checked, and a network error sends null to the same callback after a toast.
 */
package com.velravan.rebate.presenter.impl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.velravan.rebate.bean.BaseData;
import com.velravan.rebate.bean.NewsDetail;
import com.velravan.rebate.model.INewsModel;
import com.velravan.rebate.model.impl.NewsModelImpl;
import com.velravan.rebate.presenter.INewsDetailPresenter;
import com.velravan.rebate.view.activity.NewsDetailActivity;

public class NewsDetailPresenterImpl implements INewsDetailPresenter {
    private NewsDetailActivity mView;
    private INewsModel mNewsModel;

    public NewsDetailPresenterImpl(NewsDetailActivity view){
        this.mView = view;
        mNewsModel = new NewsModelImpl();
    }

    @Override
    public void selectNewsDetail(String id) {
        mView.showDialog();
        mNewsModel.selectNewsDetail(id, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Dismissed before parsing, so the dialog closes even if the body holds no detail.
                mView.dismiss();
                BaseData<NewsDetail> data = new Gson().fromJson(response.body(),new TypeToken<BaseData<NewsDetail>>() {}.getType());
                // With no status check, whatever the data field holds, null included, is passed to
                // the view.
                mView.onGetNewsDetailCallback(data.getData());
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mView.dismiss();
                mView.showToast("网络错误");
                // The toast comes first, then null, so the view's detail callback runs on failure
                // as well.
                mView.onGetNewsDetailCallback(null);
            }
        });
    }
}
