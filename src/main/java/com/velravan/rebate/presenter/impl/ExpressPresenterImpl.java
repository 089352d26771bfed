/*
 * Backs the shipment-tracking screen with two independent requests. The order model fetches the
 * express info for an order number, and the good model fetches a list of goods. Both parse the
 * body into BaseData with Gson and give the activity either the payload or null.
 */
package com.velravan.rebate.presenter.impl;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.velravan.rebate.bean.BaseData;
import com.velravan.rebate.bean.ExpressData;
import com.velravan.rebate.bean.HotGood;
import com.velravan.rebate.model.IGoodModel;
import com.velravan.rebate.model.IOrderModel;
import com.velravan.rebate.model.impl.GoodModelImpl;
import com.velravan.rebate.model.impl.OrderModelImpl;
import com.velravan.rebate.presenter.IExpressPresenter;
import com.velravan.rebate.view.activity.ExpressActivity;

import java.util.List;
import java.util.Map;

public class ExpressPresenterImpl implements IExpressPresenter {

    private ExpressActivity mView;
    private IOrderModel mOrderModel;
    private IGoodModel mGoodModel;

    public ExpressPresenterImpl(ExpressActivity view) {
        this.mView = view;
        this.mOrderModel = new OrderModelImpl();
        this.mGoodModel = new GoodModelImpl();
    }

    @Override
    public void selectOrderExpress(String order_sn) {
        // The success path of this request calls dismiss only for the token codes. The error path,
        // and both callbacks of selectSupportGood, also call dismiss on the view.
        mView.showDialog();
        mOrderModel.selectOrderExpress(order_sn, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Only JsonSyntaxException is caught. A body that does not parse as BaseData of
                // ExpressData therefore reaches the view as null instead of throwing out of the
                // callback.
                try{
                BaseData data = new Gson().fromJson(response.body(), new TypeToken<BaseData<ExpressData>>() {
                }.getType());
                if (data.getStatus() == 410000 || data.getStatus() == 410001){
                    mView.dismiss();
                    mView.onTokenInvalid();
                }
                else
                mView.onGetExpressInfoCallback((ExpressData) data.getData());
                }catch (JsonSyntaxException e){
                    mView.onGetExpressInfoCallback(null);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mView.dismiss();
                mView.onGetExpressInfoCallback(null);
            }
        });
    }

    @Override
    public void selectSupportGood(Map<String, String> map) {
        // This request opens no dialog, yet it calls dismiss in both callbacks. It also does not
        // check the status or the token codes.
        mGoodModel.selectSupportGood(map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.dismiss();
                BaseData data = new Gson().fromJson(response.body(), new TypeToken<BaseData<List<HotGood>>>() {
                }.getType());
                mView.onGetHotGoodCallback((List<HotGood>) data.getData());
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mView.dismiss();
                mView.onGetHotGoodCallback(null);
            }
        });
    }
}
