/*
 * Loads three parts of MemberCenterActivity: supported goods through GoodModelImpl, and member
 * grade and current task progress through UserModelImpl. Each request reports through its own view
 * callback and passes null on network error, so that callback also covers failure. Grade and task
 * replies with status 410000 or 410001 go to onTokenInvalid instead of the data callback. Only the
 * grade request shows and dismisses the dialog; the other two run without it.
 */
package com.velravan.rebate.presenter.impl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.velravan.rebate.bean.BaseData;
import com.velravan.rebate.bean.HotGood;
import com.velravan.rebate.bean.MemberGradeData;
import com.velravan.rebate.bean.MemberTaskData;
import com.velravan.rebate.model.IGoodModel;
import com.velravan.rebate.model.IUserModel;
import com.velravan.rebate.model.impl.GoodModelImpl;
import com.velravan.rebate.model.impl.UserModelImpl;
import com.velravan.rebate.presenter.IMemberCenterPresenter;
import com.velravan.rebate.view.activity.MemberCenterActivity;

import java.util.List;
import java.util.Map;

public class MemberCenterPresenterImpl implements IMemberCenterPresenter{

    private MemberCenterActivity mView;
    private IGoodModel mGoodModel;
    private IUserModel mUserModel;

    public MemberCenterPresenterImpl(MemberCenterActivity view){
        this.mView = view;
        mGoodModel = new GoodModelImpl();
        mUserModel = new UserModelImpl();
    }

    @Override
    public void selectSupportGood(Map<String, String> map) {
        // No dialog and no status check: the parsed list is passed as is, and it is null if the
        // reply has no data field.
        mGoodModel.selectSupportGood(map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                BaseData<List<HotGood>> data = new Gson().fromJson(response.body(),new TypeToken<BaseData<List<HotGood>>>() {}.getType());
                mView.onGetHotGoodCallback(data.getData());
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Null through the same callback tells the view the request failed; no toast is
                // shown.
                mView.onGetHotGoodCallback(null);
            }
        });
    }

    @Override
    public void selectMemberGrade() {
        mView.showDialog();
        mUserModel.selectMemberGrade(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Dismissed before the status check, so the token-invalid branch also closes the
                // dialog.
                mView.dismiss();
                BaseData<MemberGradeData> data = new Gson().fromJson(response.body(),new TypeToken<BaseData<MemberGradeData>>() {}.getType());
                // Every status other than the two token-invalid codes, including non-200 errors,
                // reaches the data callback with whatever getData returned.
                if (data.getStatus() != 410000 && data.getStatus() != 410001){
                    mView.onGetMemberGradeCallback(data.getData());
                }else {
                    //登录失效，重新登录
                    mView.onTokenInvalid();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mView.dismiss();
                mView.onGetMemberGradeCallback(null);
            }
        });
    }

    @Override
    public void selectCurrentTask(String url) {
        // The url goes to the model unchanged, and no dialog is shown for this request.
        mUserModel.selectCurrentTask(url, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                BaseData<MemberTaskData> data = new Gson().fromJson(response.body(),new TypeToken<BaseData<MemberTaskData>>() {}.getType());
                if (data.getStatus() != 410000 && data.getStatus() != 410001){
                    mView.onGetTaskProgressCallback(data.getData());
                }else {
                    //登录失效，重新登录
                    mView.onTokenInvalid();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // A network failure only delivers null, with no toast.
                mView.onGetTaskProgressCallback(null);
            }
        });
    }

}
