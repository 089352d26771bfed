/*
 * Feeds the home fragment from three models: home data, flash-sale time slots and goods, and the
 * category tree. Each method fires one request, parses the Gson envelope without checking its
 * status, and hands the payload to HomeFragment. The loading dialog is shared across methods:
 * selectHomeData opens it and leaves it open on success. Closing it falls to the dismiss in
 * selectClassify or in a selectSeckillGood call whose isContinue is false.
 */
package com.velravan.rebate.presenter.impl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.velravan.rebate.bean.BaseData;
import com.velravan.rebate.bean.HomeData;
import com.velravan.rebate.bean.ParentClassify;
import com.velravan.rebate.bean.SeckillGood;
import com.velravan.rebate.bean.SeckillTimeData;
import com.velravan.rebate.model.IClassifyModel;
import com.velravan.rebate.model.IHomeModel;
import com.velravan.rebate.model.ISeckillModel;
import com.velravan.rebate.model.impl.ClassifyModelImpl;
import com.velravan.rebate.model.impl.HomeModelImpl;
import com.velravan.rebate.model.impl.SeckillModelImpl;
import com.velravan.rebate.presenter.IHomePresenter;
import com.velravan.rebate.view.fragment.HomeFragment;

import java.util.List;
import java.util.Map;

public class HomePresenterImpl implements IHomePresenter {
    private HomeFragment mView;
    private IHomeModel mModel;
    private ISeckillModel mSeckillModel;
    private IClassifyModel mClassifyModel;

    public HomePresenterImpl(HomeFragment mView) {
        this.mView = mView;
        mModel = new HomeModelImpl();
        mSeckillModel = new SeckillModelImpl();
        mClassifyModel = new ClassifyModelImpl();
    }

    @Override
    public void selectHomeData() {
        mView.showDialog();
        mModel.selectHomeData(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Gson gson = new Gson();
                BaseData<HomeData> data = gson.fromJson(response.body(), new TypeToken<BaseData<HomeData>>() {
                }.getType());
                mView.onGetHomeDataSuccess(data.getData());
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mView.dismiss();
                mView.showToast("网络错误");
            }
        });
    }

    @Override
    public void selectSeckillTime() {
        mSeckillModel.selectSeckillTime(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Gson gson = new Gson();
                BaseData<SeckillTimeData> data = gson.fromJson(response.body(), new TypeToken<BaseData<SeckillTimeData>>() {
                }.getType());
                mView.onGetSeckillTimeSuccess(data.getData());
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mView.onGetSeckillTimeSuccess(null);
            }
        });
    }

    @Override
    public void selectSeckillGood(String seckillId, Map<String, String> params, final boolean isContinue) {
        mView.showDialog();
        mSeckillModel.selectSeckillGood(seckillId, params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (!isContinue) {
                    mView.dismiss();
                }
                Gson gson = new Gson();
                BaseData<List<SeckillGood>> data = gson.fromJson(response.body(), new TypeToken<BaseData<List<SeckillGood>>>() {
                }.getType());
                mView.onGetSeckillGood(data.getData(), isContinue);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (!isContinue) {
                    mView.dismiss();
                }
                mView.onGetSeckillGood(null, isContinue);
            }
        });
    }

    @Override
    public void selectClassify() {
        mClassifyModel.selectClassify(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.dismiss();
                Gson gson = new Gson();
                BaseData<List<ParentClassify>> data = gson.fromJson(response.body(), new TypeToken<BaseData<List<ParentClassify>>>() {
                }.getType());
                mView.onGetClassifySuccess(data.getData());
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mView.dismiss();
                mView.onGetClassifySuccess(null);
            }
        });
    }
}
