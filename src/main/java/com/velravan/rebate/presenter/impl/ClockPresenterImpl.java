/*
 * Serves the check-in screen. It loads the check-in day configuration, the check-in info for a
 * parameter map and the record list, and it performs the check-in. Every request goes through the
 * clock model, and Gson parses each response into BaseData with a type token matching the expected
 * payload. Statuses 410000 and 410001 route to onTokenInvalid. Otherwise the payload, or null on a
 * network error, goes to a callback specific to that request. Only the check-in call reports
 * failures as toasts and passes on an integral value.
 */
package com.velravan.rebate.presenter.impl;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.velravan.rebate.bean.BaseData;
import com.velravan.rebate.bean.ClockData;
import com.velravan.rebate.bean.ClockDay;
import com.velravan.rebate.bean.ClockInfo;
import com.velravan.rebate.bean.ClockRecord;
import com.velravan.rebate.model.IClockModel;
import com.velravan.rebate.model.impl.ClockModelImpl;
import com.velravan.rebate.presenter.IClockPresenter;
import com.velravan.rebate.view.activity.ClockActivity;

import java.util.List;
import java.util.Map;

public class ClockPresenterImpl implements IClockPresenter {

    private ClockActivity mView;
    private IClockModel mClockModel;

    public ClockPresenterImpl(ClockActivity view) {
        this.mView = view;
        this.mClockModel = new ClockModelImpl();
    }

    @Override
    public void selectClockConfig() {
        mView.showDialog();
        mClockModel.selectClockConfig(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Only the two token codes call dismiss here. Every other status passes the
                // payload, possibly null, to onGetClockDayCallback.
                BaseData data = new Gson().fromJson(response.body(),new TypeToken<BaseData<List<ClockDay>>>(){}.getType());
                if(data.getStatus() == 410000 || data.getStatus() == 410001){
                    mView.dismiss();
                    mView.onTokenInvalid();
                }
                else
                    mView.onGetClockDayCallback((List<ClockDay>) data.getData());
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // On error the view gets null, and this presenter makes no dismiss call.
                mView.onGetClockDayCallback(null);
            }
        });
    }

    /**
     * Takes an Object-valued map, unlike the String map of selectClockRecord, and passes it to the
     * model unchanged.
     */
    @Override
    public void selectClockInfo(Map<String, Object> map) {
        mView.showDialog();
        mClockModel.selectClockInfo(map,new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                BaseData data = new Gson().fromJson(response.body(),new TypeToken<BaseData<ClockInfo>>(){}.getType());
                if(data.getStatus() == 410000 || data.getStatus() == 410001){
                    mView.dismiss();
                    mView.onTokenInvalid();
                }
                else
                    mView.onGetClockInfoCallback((ClockInfo) data.getData());
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mView.onGetClockInfoCallback(null);
            }
        });
    }

    @Override
    public void selectClockRecord(Map<String, String> map) {
        mView.showDialog();
        mClockModel.selectClockRecord(map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Unlike the two loaders above, this one dismisses the dialog before it looks at
                // the status.
                mView.dismiss();
                BaseData data = new Gson().fromJson(response.body(),new TypeToken<BaseData<List<ClockRecord>>>(){}.getType());
                if(data.getStatus() == 410000 || data.getStatus() == 410001)
                    mView.onTokenInvalid();
                else
                    mView.onGetClockRecordCallback((List<ClockRecord>) data.getData());
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mView.dismiss();
                mView.onGetClockRecordCallback(null);
            }
        });
    }

    @Override
    public void clock() {
        // No dialog is opened for the check-in itself.
        mClockModel.clock(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                BaseData data = new Gson().fromJson(response.body(),new TypeToken<BaseData<ClockData>>(){}.getType());
                switch (data.getStatus()){
                    case 200:
                        // A 200 without data is shown as a message rather than treated as success.
                        // So onClockCallback only ever receives the integral of a parsed
                        // ClockData.
                        if(data.getData() != null){
                            mView.onClockCallback(((ClockData)data.getData()).getIntegral());
                        }else{
                            mView.showToast(data.getMsg());
                        }
                        break;
                    case 410000:
                    case 410001:
                        mView.onTokenInvalid();
                        break;
                    default:
                        // Any other status shows the server message, or a fixed fallback text when
                        // that message is null or empty.
                        if(!TextUtils.isEmpty(data.getMsg()))
                        mView.showToast(data.getMsg());
                        else
                            mView.showToast("签到失败");
                        break;
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // A network failure only shows a toast; the view gets no callback.
                mView.showToast("网络错误");
            }
        });
    }
}
