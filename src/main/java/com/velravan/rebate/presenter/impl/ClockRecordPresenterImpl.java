/*
 * Loads a check-in history grouped by month and flattens it into one list for the record screen.
 * Each record is tagged with the month of the group it came from.
 */
package com.velravan.rebate.presenter.impl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.velravan.rebate.bean.BaseData;
import com.velravan.rebate.bean.ClockMonth;
import com.velravan.rebate.bean.ClockRecord;
import com.velravan.rebate.model.IClockModel;
import com.velravan.rebate.model.impl.ClockModelImpl;
import com.velravan.rebate.presenter.IClockRecordPresenter;
import com.velravan.rebate.view.activity.ClockRecordActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ClockRecordPresenterImpl implements IClockRecordPresenter {

    private ClockRecordActivity mView;
    private IClockModel mClockModel;

    public ClockRecordPresenterImpl(ClockRecordActivity view) {
        this.mView = view;
        this.mClockModel = new ClockModelImpl();
    }

    @Override
    public void selectClockRecord(Map<String, String> map) {
        mView.showDialog();
        mClockModel.selectMonthClockRecord(map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.dismiss();
                BaseData data = new Gson().fromJson(response.body(),new TypeToken<BaseData<List<ClockMonth>>>(){}.getType());
                // The list starts empty, so a response with null data reaches the view as an empty
                // list, whereas a network error sends null.
                List<ClockRecord> list = new ArrayList<>();
                if(data.getData() != null){
                    // Example: month A with two records and month B with one give a three-item
                    // list in the order A1, A2, B1. Each item has setMonth set to its group's
                    // month.
                    for(int i = 0; i < ((List<ClockMonth>)data.getData()).size(); i++){
                        ClockMonth month = ((List<ClockMonth>)data.getData()).get(i);
                        for(int j = 0; j < month.getList().size(); j++){
                            // Mutates the parsed record objects before adding them, so the month
                            // label travels with each record.
                            month.getList().get(j).setMonth(month.getMonth());
                            list.add(month.getList().get(j));
                        }
                    }
                }
                // The list is built before the status check, so for the two token codes it is
                // built and then discarded.
                if(data.getStatus() == 410000 || data.getStatus() == 410001)
                    mView.onTokenInvalid();
                else
                    mView.onGetClockRecordCallback(list);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mView.dismiss();
                mView.onGetClockRecordCallback(null);
            }
        });
    }
}
