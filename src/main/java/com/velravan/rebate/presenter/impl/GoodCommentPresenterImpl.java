/*
 * Loads the comment statistics and the comment list for one good through GoodModelImpl, parses
 * each JSON reply with Gson into BaseData, and hands its data to the view without checking the
 * status. The two requests share one loading dialog: selectCommentStatistics opens it but never
 * closes it, and only selectGoodComment's callbacks dismiss it, so the dialog stays up until the
 * comment list returns. Transport errors are reported by calling the same view callback with null.
 */
package com.velravan.rebate.presenter.impl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.velravan.rebate.bean.BaseData;
import com.velravan.rebate.bean.Comment;
import com.velravan.rebate.bean.CommentStatistics;
import com.velravan.rebate.model.IGoodModel;
import com.velravan.rebate.model.impl.GoodModelImpl;
import com.velravan.rebate.presenter.IGoodCommentPresenter;
import com.velravan.rebate.view.activity.GoodCommentActivity;

import java.util.List;
import java.util.Map;

public class GoodCommentPresenterImpl implements IGoodCommentPresenter {

    private GoodCommentActivity mView;
    private IGoodModel mGoodModel;

    public GoodCommentPresenterImpl(GoodCommentActivity activity) {
        this.mView = activity;
        this.mGoodModel = new GoodModelImpl();
    }

    @Override
    public void selectCommentStatistics(String goodId) {
        mView.showDialog();
        mGoodModel.selectCommentStatistics(goodId, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                BaseData<CommentStatistics> baseData = new Gson().fromJson(response.body(), new TypeToken<BaseData<CommentStatistics>>() {
                }.getType());
                // Any status, including token or server errors, reaches the view as whatever data
                // parsed, possibly null.
                mView.onGetCommentStatisticsCallback(baseData.getData());
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mView.onGetCommentStatisticsCallback(null);
            }
        });
    }

    @Override
    public void selectGoodComment(String goodId, Map<String, String> param) {
        // No showDialog here; this request relies on the dialog opened by selectCommentStatistics
        // and closes it on both success and error.
        mGoodModel.selectGoodComment(goodId, param, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.dismiss();
                BaseData<List<Comment>> baseData = new Gson().fromJson(response.body(), new TypeToken<BaseData<List<Comment>>>() {
                }.getType());
                mView.onGetGoodCommentCallback(baseData.getData());
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mView.dismiss();
                mView.onGetGoodCommentCallback(null);
            }
        });
    }
}
