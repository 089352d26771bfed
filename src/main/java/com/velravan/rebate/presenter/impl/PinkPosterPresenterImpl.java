/*
 * Fetches a poster image for PinkPosterActivity through the pink model and reports the result back
 * to that activity. loadPinkPoster opens the view's dialog, and the model sends the request with
 * the given map. The callback then closes the dialog, parses the body into BaseData<UploadImage>
 * and picks a view method by status. Apart from codes 410000 and 410001, which go to
 * onTokenInvalid, every path ends in onGetPinkPosterCallback, with a URL on success and null
 * otherwise.
 */
package com.velravan.rebate.presenter.impl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.velravan.rebate.bean.BaseData;
import com.velravan.rebate.bean.UploadImage;
import com.velravan.rebate.model.IPinkModel;
import com.velravan.rebate.model.impl.PinkModelImpl;
import com.velravan.rebate.presenter.IPinkPosterPresenter;
import com.velravan.rebate.view.activity.PinkPosterActivity;

import java.util.Map;

public class PinkPosterPresenterImpl implements IPinkPosterPresenter {
    private PinkPosterActivity mView;
    private IPinkModel mPinkModel;

    public PinkPosterPresenterImpl(PinkPosterActivity view) {
        this.mView = view;
        mPinkModel = new PinkModelImpl();
    }

    @Override
    public void loadPinkPoster(Map<String, Object> params) {
        mView.showDialog();
        mPinkModel.loadPinkPoster(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.dismiss();
                Gson gson = new Gson();
                BaseData<UploadImage> base = gson.fromJson(response.body(), new TypeToken<BaseData<UploadImage>>() {
                }.getType());
                // A 200 reply whose data field is null counts as a failure, so the view gets a
                // toast plus a null callback instead of a URL.
                switch (base.getStatus()) {
                    case 200:
                        if (base.getData() != null) {
                            mView.onGetPinkPosterCallback(base.getData().getUrl());
                        } else {
                            mView.showToast("获取海报失败");
                            mView.onGetPinkPosterCallback(null);
                        }
                        break;
                    case 410000:
                    case 410001:
                        mView.onTokenInvalid();
                        break;
                    default:
                        mView.showToast(base.getMsg());
                        mView.onGetPinkPosterCallback(null);
                        break;
                }
            }

            @Override
            public void onError(Response<String> response) {
                // On a failed request the dialog is closed and the view receives null, the same
                // signal used for server-side failures above.
                super.onError(response);
                mView.dismiss();
                mView.showToast("网络错误");
                mView.onGetPinkPosterCallback(null);
            }
        });
    }
}
