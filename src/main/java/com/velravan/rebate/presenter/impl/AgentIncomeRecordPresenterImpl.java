/*
 * Loads agent income records for a fragment from the extension model and shows a loading dialog
 * while the request runs. On success the parsed record list goes to the fragment, which is also
 * told through onTokenInvalid when the status is 410000 or 410001. On failure the fragment gets a
 * network-error toast and then a null list.
 */
package com.velravan.rebate.presenter.impl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.velravan.rebate.bean.BaseData;
import com.velravan.rebate.bean.IncomeRecord;
import com.velravan.rebate.model.IExtensionModel;
import com.velravan.rebate.model.impl.ExtensionModelImpl;
import com.velravan.rebate.presenter.IAgentIncomeRecordPresenter;
import com.velravan.rebate.view.fragment.AgentIncomeRecordFragment;

import java.util.List;

public class AgentIncomeRecordPresenterImpl implements IAgentIncomeRecordPresenter {

    private AgentIncomeRecordFragment mView;
    private IExtensionModel mModel;

    public AgentIncomeRecordPresenterImpl(AgentIncomeRecordFragment view) {
        mView = view;
        mModel = new ExtensionModelImpl();
    }

    @Override
    public void selectAgentIncomeRecord() {
        mView.showDialog();
        mModel.selectAgentIncomeRecord(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.dismiss();
                Gson gson = new Gson();
                BaseData<List<IncomeRecord>> data = gson.fromJson(response.body(), new TypeToken<BaseData<List<IncomeRecord>>>() {
                }.getType());
                // The list is delivered before the status check, so for 410000 or 410001 the
                // fragment first receives whatever data the body holds and then onTokenInvalid.
                mView.onGetIncomeRecordCallback(data.getData());
                if(data.getStatus()==410000||data.getStatus()==410001){
                    mView.onTokenInvalid();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mView.dismiss();
                mView.showToast("网络错误");
                mView.onGetIncomeRecordCallback(null);
            }
        });
    }
}
