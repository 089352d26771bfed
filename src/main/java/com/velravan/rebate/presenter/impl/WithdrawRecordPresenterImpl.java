/*
 * Fetches the withdrawal records for the given url through the extension model and hands the list
 * to the fragment. The dialog is closed first on both callback paths.
 */
package com.velravan.rebate.presenter.impl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.velravan.rebate.bean.BaseData;
import com.velravan.rebate.bean.WithdrawRecord;
import com.velravan.rebate.model.IExtensionModel;
import com.velravan.rebate.model.impl.ExtensionModelImpl;
import com.velravan.rebate.presenter.IWithdrawRecordPresenter;
import com.velravan.rebate.view.fragment.WithdrawRecordFragment;

import java.util.List;

public class WithdrawRecordPresenterImpl implements IWithdrawRecordPresenter {

    private WithdrawRecordFragment mView;
    private IExtensionModel mModel;

    public WithdrawRecordPresenterImpl(WithdrawRecordFragment view) {
        mView = view;
        mModel = new ExtensionModelImpl();
    }

    @Override
    public void selectWithdrawRecord(String url) {
        mView.showDialog();
        mModel.selectWithdrawRecord(url, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.dismiss();
                // The typed token makes getData return a List<WithdrawRecord> that the cast below
                // can accept.
                BaseData baseData = new Gson().fromJson(response.body(), new TypeToken<BaseData<List<WithdrawRecord>>>() {
                }.getType());
                // The list is delivered before the status is checked. For any status, including
                // 410000 or 410001, the view first receives whatever the body carried, possibly
                // null, and only then gets onTokenInvalid.
                mView.onGetWithdrawRecordCallback((List<WithdrawRecord>) baseData.getData());
                if (baseData.getStatus() == 410000 || baseData.getStatus() == 410001) {
                    mView.onTokenInvalid();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mView.dismiss();
                mView.showToast("网络错误");
                // Passing null after the toast tells the fragment that no list arrived.
                mView.onGetWithdrawRecordCallback(null);
            }
        });
    }

}
