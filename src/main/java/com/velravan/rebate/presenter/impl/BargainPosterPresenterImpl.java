/*
 * Requests a bargain poster image and returns only its URL to BargainPosterActivity. A status of
 * 200 with a data object yields that object's url. A 200 without data, any other non-token status,
 * or a network failure each show a toast and send null, so null is the activity's sign that no
 * poster came back. Statuses 410000 and 410001 go to onTokenInvalid with no poster callback.
 */
package com.velravan.rebate.presenter.impl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.velravan.rebate.bean.BaseData;
import com.velravan.rebate.bean.UploadImage;
import com.velravan.rebate.model.IBargainModel;
import com.velravan.rebate.model.impl.BargainModelImpl;
import com.velravan.rebate.presenter.IBargainPosterPresenter;
import com.velravan.rebate.view.activity.BargainPosterActivity;

import java.util.Map;

public class BargainPosterPresenterImpl implements IBargainPosterPresenter {

    private BargainPosterActivity mView;
    private IBargainModel mBargainModel;

    public BargainPosterPresenterImpl(BargainPosterActivity view) {
        mView = view;
        mBargainModel = new BargainModelImpl();
    }

    @Override
    public void loadBargainPoster(Map<String, Object> map) {
        mView.showDialog();
        mBargainModel.loadBargainPoster(map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.dismiss();
                Gson gson = new Gson();
                BaseData<UploadImage> data = gson.fromJson(response.body(), new TypeToken<BaseData<UploadImage>>() {
                }.getType());
                switch (data.getStatus()) {
                    case 200:
                        // Status 200 alone does not promise a payload, so data is checked before
                        // its url is read.
                        if (data.getData() != null) {
                            mView.onGetBargainPosterCallback(data.getData().getUrl());
                        } else {
                            mView.showToast("获取海报失败");
                            mView.onGetBargainPosterCallback(null);
                        }
                        break;
                    case 410000:
                    case 410001:
                        mView.onTokenInvalid();
                        break;
                    // The server's msg is shown as is, then null is sent so the activity leaves
                    // its waiting state.
                    default:
                        mView.showToast(data.getMsg());
                        mView.onGetBargainPosterCallback(null);
                        break;
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mView.dismiss();
                mView.showToast("网络错误");
                mView.onGetBargainPosterCallback(null);
            }
        });
    }
}
