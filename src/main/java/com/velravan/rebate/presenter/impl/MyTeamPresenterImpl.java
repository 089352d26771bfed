/*
 * Loads the team list for MyTeamFragment through ExtensionModelImpl, with the dialog shown during
 * the request. On every successful reply the parsed list goes to the view. A network failure shows
 * a toast and then passes null.
 */
package com.velravan.rebate.presenter.impl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.velravan.rebate.bean.BaseData;
import com.velravan.rebate.bean.MyTeam;
import com.velravan.rebate.model.IExtensionModel;
import com.velravan.rebate.model.impl.ExtensionModelImpl;
import com.velravan.rebate.presenter.IMyTeamPresenter;
import com.velravan.rebate.view.fragment.MyTeamFragment;

import java.util.List;

public class MyTeamPresenterImpl implements IMyTeamPresenter{

    private MyTeamFragment mView;
    private IExtensionModel mModel;

    public MyTeamPresenterImpl(MyTeamFragment view){
        this.mView = view;
        mModel = new ExtensionModelImpl();
    }

    @Override
    public void selectMyTeam() {
        mView.showDialog();
        mModel.selectMyTeam(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.dismiss();
                BaseData<List<MyTeam>> data = new Gson().fromJson(response.body(),new TypeToken<BaseData<List<MyTeam>>>() {}.getType());
                // Called before the status check, so for 410000 or 410001 the view first gets
                // getData (possibly null) and then onTokenInvalid.
                mView.onGetMyTeamCallback(data.getData());
                if (data.getStatus() == 410000 || data.getStatus() == 410001){
                    //登录失效，重新登录
                    mView.onTokenInvalid();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mView.dismiss();
                mView.showToast("网络错误");
                // Null after the toast, so the view's list callback also runs when the request
                // fails.
                mView.onGetMyTeamCallback(null);
            }
        });
    }
}
