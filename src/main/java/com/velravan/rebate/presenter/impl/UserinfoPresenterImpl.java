/*
 * Connects the user-info screen to two network models: it uploads an avatar image through the file
 * model and saves profile changes through the user model. Each call shows the view's dialog, then
 * an OkGo string callback parses the JSON body with Gson into BaseData and switches on its status.
 * Status 200 leads to a view callback. Statuses 410000 and 410001 lead to onTokenInvalid. Any
 * other status shows the server's message or a fixed fallback toast, and transport errors show a
 * network error toast.
 */
package com.velravan.rebate.presenter.impl;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.velravan.rebate.bean.BaseData;
import com.velravan.rebate.bean.UploadImage;
import com.velravan.rebate.model.IFileModel;
import com.velravan.rebate.model.IUserModel;
import com.velravan.rebate.model.impl.FileModelImpl;
import com.velravan.rebate.model.impl.UserModelImpl;
import com.velravan.rebate.presenter.IUserinfoPresenter;
import com.velravan.rebate.view.activity.UserinfoActivity;

import java.util.Map;

public class UserinfoPresenterImpl implements IUserinfoPresenter {

    private UserinfoActivity mView;
    private IFileModel mFileModel;
    private IUserModel mUserModel;

    public UserinfoPresenterImpl(UserinfoActivity view) {
        mView = view;
        mFileModel = new FileModelImpl();
        mUserModel = new UserModelImpl();
    }

    @Override
    public void uploadImages(String filePath) {
        // The dialog shown here stays up when the upload succeeds with a URL; only the
        // missing-URL, token and other-status branches and the error callback dismiss it.
        mView.showDialog();
        mFileModel.uploadImageAsync(filePath, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The anonymous TypeToken subclass keeps the generic argument, so Gson builds an
                // UploadImage for the data field instead of a generic map; the casts below depend
                // on that.
                BaseData baseData = new Gson().fromJson(response.body(), new TypeToken<BaseData<UploadImage>>() {
                }.getType());
                switch (baseData.getStatus()) {
                    case 200:
                        // A 200 status alone is not enough: a null data object or an empty URL is
                        // reported as a failed upload, so the view callback only ever receives a
                        // non-empty URL.
                        if (baseData.getData() != null && !TextUtils.isEmpty(((UploadImage) baseData.getData()).getUrl())) {
                            mView.onAvatarUploadCallback(((UploadImage) baseData.getData()).getUrl());
                        } else {
                            mView.dismiss();
                            mView.showToast("头像上传失败");
                        }
                        break;
                    // Both statuses are handled the same way here, and the dialog is dismissed
                    // before control passes to the view.
                    case 410000:
                    case 410001:
                        mView.dismiss();
                        mView.onTokenInvalid();
                        break;
                    default:
                        mView.dismiss();
                        // The server's own message is preferred, and the fixed text is used when
                        // it is null or empty.
                        if (!TextUtils.isEmpty(baseData.getMsg())) {
                            mView.showToast(baseData.getMsg());
                        } else {
                            mView.showToast("头像上传失败");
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
    public void updateUserinfo(Map<String, String> params) {
        mView.showDialog();
        mUserModel.updateUserinfo(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Unlike the upload, the dialog is closed before parsing, so every branch below,
                // including success, runs with it dismissed.
                mView.dismiss();
                // No type argument is given because the data field is never read here; only the
                // status and the message decide the outcome.
                BaseData baseData = new Gson().fromJson(response.body(), new TypeToken<BaseData>() {
                }.getType());
                switch (baseData.getStatus()) {
                    case 200:
                        mView.onUpdateUserinfoCallback();
                        break;
                    case 410000:
                    case 410001:
                        mView.onTokenInvalid();
                        break;
                    default:
                        if (!TextUtils.isEmpty(baseData.getMsg())) {
                            mView.showToast(baseData.getMsg());
                        } else {
                            mView.showToast("保存失败");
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

}
