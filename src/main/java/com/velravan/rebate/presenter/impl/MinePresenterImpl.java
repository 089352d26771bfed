/*
 * Fetches the user profile and the service menu for MineFragment through UserModelImpl. Both
 * requests show the dialog and branch on the BaseData status: 200 delivers data, while 410000 and
 * 410001 call onTokenInvalid. In selectUserinfo, a 200 reply with data goes to the view without a
 * dismiss call; every other path dismisses the dialog. Network errors in both methods show a fixed
 * toast.
 */
package com.velravan.rebate.presenter.impl;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.velravan.rebate.bean.BaseData;
import com.velravan.rebate.bean.ServiceData;
import com.velravan.rebate.bean.Userinfo;
import com.velravan.rebate.model.IUserModel;
import com.velravan.rebate.model.impl.UserModelImpl;
import com.velravan.rebate.presenter.IMinePresenter;
import com.velravan.rebate.view.fragment.MineFragment;

public class MinePresenterImpl implements IMinePresenter{

    private MineFragment mView;
    private IUserModel mUserModel;

    public MinePresenterImpl(MineFragment view){
        this.mView = view;
        mUserModel = new UserModelImpl();
    }

    @Override
    public void selectUserinfo() {
        mView.showDialog();
        mUserModel.selectUserinfo(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Not dismissed up front; each case below decides whether to close the dialog.
                BaseData<Userinfo> data = new Gson().fromJson(response.body(),new TypeToken<BaseData<Userinfo>>() {}.getType());
                switch (data.getStatus()){
                    case 200:
                        // Status 200 with null data is treated as a failure and shows the fixed
                        // user-info-failed text.
                        if (data.getData() != null){
                            mView.onGetUserinfoCallback(data.getData());
                        }else {
                            mView.dismiss();
                            mView.showToast("获取用户信息失败");
                        }
                        break;
                    case 410000:
                    case 410001:
                        //登录失效，重新登录
                        mView.dismiss();
                        mView.onTokenInvalid();
                        break;
                    default:
                        mView.dismiss();
                        // Any other status shows the server message if it is non-empty, else the
                        // fallback text.
                        if (!TextUtils.isEmpty(data.getMsg())) {
                            mView.showToast(data.getMsg());
                        }else {
                            mView.showToast("获取用户信息失败");
                        }
                        break;
                }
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
    public void selectUserService() {
        mView.showDialog();
        mUserModel.selectUserService(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Dismissed before the switch, so every status closes the dialog.
                mView.dismiss();
                BaseData<ServiceData> data = new Gson().fromJson(response.body(),new TypeToken<BaseData<ServiceData>>() {}.getType());
                switch (data.getStatus()){
                    case 200:
                        // Only the routine_my_menus list is passed; missing data and a missing
                        // list both become null for the view.
                        if (data.getData() != null && data.getData().getRoutine_my_menus() != null){
                            mView.onGetUserServiceCallback(data.getData().getRoutine_my_menus());
                        }else {
                            mView.onGetUserServiceCallback(null);
                        }
                        break;
                    // A status other than 200, 410000 or 410001 matches no case, so nothing
                    // happens after the dismiss.
                    case 410000:
                    case 410001:
                        //登录失效，重新登录
                        mView.onTokenInvalid();
                        break;
                }
            }

            @Override
            public void onError(Response<String> response) {
                // On network error the service callback is not called; only the toast is shown.
                super.onError(response);
                mView.dismiss();
                mView.showToast("网络错误");
            }
        });
    }

}
