/*
 * Loads agent information for the brand-partner screen. It shows a dialog, asks the extension
 * model for the data, and parses the body into BaseData with Gson. The status then decides whether
 * AgentInfo goes to the activity, the token-invalid callback runs, or a toast appears.
 */
package com.velravan.rebate.presenter.impl;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.velravan.rebate.bean.AgentInfo;
import com.velravan.rebate.bean.BaseData;
import com.velravan.rebate.model.IExtensionModel;
import com.velravan.rebate.model.impl.ExtensionModelImpl;
import com.velravan.rebate.presenter.IBrandPartnerPresenter;
import com.velravan.rebate.view.activity.BrandPartnerActivity;

public class BrandPartnerPresenterImpl implements IBrandPartnerPresenter {

    private BrandPartnerActivity mView;
    private IExtensionModel mModel;

    public BrandPartnerPresenterImpl(BrandPartnerActivity view) {
        this.mView = view;
        this.mModel = new ExtensionModelImpl();
    }

    @Override
    public void selectAgentInfo() {
        mView.showDialog();
        mModel.selectAgentInfo(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.dismiss();
                BaseData data = new Gson().fromJson(response.body(),new TypeToken<BaseData<AgentInfo>>(){}.getType());
                // A 200 passes the data as it is, so the view may receive null when the body
                // carries none. 410000 and 410001 both go to onTokenInvalid.
                switch (data.getStatus()){
                    case 200:
                        mView.onGetAgentInfoCallback((AgentInfo)data.getData());
                        break;
                    case 410000:
                    case 410001:
                        mView.onTokenInvalid();
                        break;
                    default:
                        // Other statuses show the server message, falling back to a fixed text
                        // when it is null or empty.
                        if(!TextUtils.isEmpty(data.getMsg()))
                        mView.showToast(data.getMsg());
                        else
                            mView.showToast("加载失败");
                        break;
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mView.dismiss();
                // A transport failure only gets a fixed network-error toast;
                // onGetAgentInfoCallback is not called on this path.
                mView.showToast("网络错误");
            }
        });
    }
}
