/*
 * Loads the points page: the check-in info and a page of points history, both through one
 * IClockModel, reporting to IntegralActivity. Each method shows the loading dialog and parses a
 * Gson envelope. Statuses 410000 and 410001 go to onTokenInvalid, and every other status,
 * including failures, passes the data (possibly null) to the view's callback. Only
 * selectIntegralRecord dismisses the dialog on every path; selectClockInfo dismisses it only for
 * the two token statuses.
 */
package com.velravan.rebate.presenter.impl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.velravan.rebate.bean.BaseData;
import com.velravan.rebate.bean.ClockInfo;
import com.velravan.rebate.bean.IntegralRecord;
import com.velravan.rebate.model.IClockModel;
import com.velravan.rebate.model.impl.ClockModelImpl;
import com.velravan.rebate.presenter.IIntegralPresenter;
import com.velravan.rebate.view.activity.IntegralActivity;

import java.util.List;
import java.util.Map;

public class IntegralPresenterImpl implements IIntegralPresenter {
    private IntegralActivity mView;
    private IClockModel mModel;

    public IntegralPresenterImpl(IntegralActivity mView) {
        this.mView = mView;
        mModel = new ClockModelImpl();
    }

    @Override
    public void selectClockInfo(Map<String, Object> params) {
        mView.showDialog();
        mModel.selectClockInfo(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Gson gson = new Gson();
                BaseData<ClockInfo> data = gson.fromJson(response.body(), new TypeToken<BaseData<ClockInfo>>() {
                }.getType());
                switch (data.getStatus()) {
                    case 410000:
                    case 410001:
                        mView.dismiss();
                        mView.onTokenInvalid();
                        break;
                    // Every status except the two token ones lands here, so an error status still
                    // calls the success callback, carrying whatever data the body had.
                    default:
                        mView.onGetClockInfoCallback(data.getData());
                        break;
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mView.onGetClockInfoCallback(null);
            }
        });
    }

    @Override
    public void selectIntegralRecord(Map<String, String> params) {
        mView.showDialog();
        mModel.selectIntegralRecord(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Dismissed before the status switch, so every outcome closes the dialog.
                mView.dismiss();
                Gson gson = new Gson();
                BaseData<List<IntegralRecord>> data = gson.fromJson(response.body(), new TypeToken<BaseData<List<IntegralRecord>>>() {
                }.getType());
                switch (data.getStatus()) {
                    case 410000:
                    case 410001:
                        mView.onTokenInvalid();
                        break;
                    default:
                        // Any non-token status, including failures, passes the list through, with
                        // null when the body has no data.
                        mView.onGetIntegralRecordCallback(data.getData());
                        break;
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mView.dismiss();
                mView.onGetIntegralRecordCallback(null);
            }
        });
    }
}
