/*
 * Fetches the category tree for the classify fragment. The parsed list, or null on a network
 * error, goes straight to onGetClassifySuccess.
 */
package com.velravan.rebate.presenter.impl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.velravan.rebate.bean.BaseData;
import com.velravan.rebate.bean.ParentClassify;
import com.velravan.rebate.model.IClassifyModel;
import com.velravan.rebate.model.impl.ClassifyModelImpl;
import com.velravan.rebate.presenter.IClassifyPresenter;
import com.velravan.rebate.view.fragment.ClassifyFragment;

import java.util.List;

public class ClassifyPresenterImpl implements IClassifyPresenter {

    private ClassifyFragment mView;
    private IClassifyModel mClassifyModel;

    public ClassifyPresenterImpl(ClassifyFragment view) {
        this.mView = view;
        this.mClassifyModel = new ClassifyModelImpl();
    }

    @Override
    public void selectClassify() {
        // No dialog is opened here, yet both callbacks call dismiss. The status field is not
        // checked, so any parsed body's data reaches the view.
        mClassifyModel.selectClassify(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.dismiss();
                BaseData data =  new Gson().fromJson(response.body(),new TypeToken<BaseData<List<ParentClassify>>>(){}.getType());
                mView.onGetClassifySuccess((List<ParentClassify>) data.getData());
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mView.dismiss();
                // A network error also reports through the success callback, passing null, so the
                // fragment has to read null as failure.
                mView.onGetClassifySuccess(null);
            }
        });
    }
}
