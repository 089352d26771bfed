/*
 * Loads the news categories for NewsActivity through NewsModelImpl while the dialog is shown. The
 * reply is parsed into BaseData<List<NewsClassify>> and the list goes to the view, or null on a
 * network error. The status code is not inspected.
 */
package com.velravan.rebate.presenter.impl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.velravan.rebate.bean.BaseData;
import com.velravan.rebate.bean.NewsClassify;
import com.velravan.rebate.model.INewsModel;
import com.velravan.rebate.model.impl.NewsModelImpl;
import com.velravan.rebate.presenter.INewsPresenter;
import com.velravan.rebate.view.activity.NewsActivity;

import java.util.List;

public class NewsPresenterImpl implements INewsPresenter{

    private NewsActivity mView;
    private INewsModel mNewsModel;

    public NewsPresenterImpl(NewsActivity view){
        this.mView = view;
        mNewsModel = new NewsModelImpl();
    }

    @Override
    public void selectNewsClassify() {
        mView.showDialog();
        mNewsModel.selectNewsClassify(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Dismissed before parsing, so every successful reply closes the dialog.
                mView.dismiss();
                BaseData<List<NewsClassify>> data = new Gson().fromJson(response.body(),new TypeToken<BaseData<List<NewsClassify>>>() {}.getType());
                // Passed without a status check; a reply with no data field gives the view null.
                mView.onGetNewsClassifyCallback(data.getData());
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mView.dismiss();
                // Null tells the view the request failed; unlike the detail screen, no toast is
                // shown.
                mView.onGetNewsClassifyCallback(null);
            }
        });
    }
}
