/*
 * Serves the bargain-record screen with two calls on BargainModelImpl: one lists bargain records
 * and one cancels a bargain. Both show the loading dialog, send their params map unchanged, and
 * dismiss the dialog before parsing the JSON reply with Gson. The list call hands over data only
 * for status 200, and sends null for any other non-token status or a network failure. Cancellation
 * reports success through a callback with no payload. Both calls route 410000 and 410001 to
 * onTokenInvalid.
 */
package com.velravan.rebate.presenter.impl;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.velravan.rebate.bean.BargainRecord;
import com.velravan.rebate.bean.BaseData;
import com.velravan.rebate.model.IBargainModel;
import com.velravan.rebate.model.impl.BargainModelImpl;
import com.velravan.rebate.presenter.IBargainRecordPresenter;
import com.velravan.rebate.view.activity.BargainRecordActivity;

import java.util.List;
import java.util.Map;

public class BargainRecordPresenterImpl implements IBargainRecordPresenter {

    private BargainRecordActivity mView;
    private IBargainModel mBargainModel;

    public BargainRecordPresenterImpl(BargainRecordActivity view) {
        mView = view;
        mBargainModel = new BargainModelImpl();
    }

    @Override
    public void selectBargainRecord(Map<String, String> params) {
        mView.showDialog();
        mBargainModel.selectBargainRecord(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.dismiss();
                Gson gson = new Gson();
                BaseData<List<BargainRecord>> data = gson.fromJson(response.body(), new TypeToken<BaseData<List<BargainRecord>>>() {
                }.getType());
                // Token statuses are checked first, and any other non-200 status yields null
                // instead of the body's data, so the activity sees a server error the same way as
                // a network error.
                if (data.getStatus() == 410000 || data.getStatus() == 410001) {
                    mView.onTokenInvalid();
                } else if (data.getStatus() == 200) {
                    mView.onGetBargainRecordCallback(data.getData());
                } else {
                    mView.onGetBargainRecordCallback(null);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mView.dismiss();
                mView.showToast("网络错误");
                mView.onGetBargainRecordCallback(null);
            }
        });
    }

    /**
     * The success callback carries no id or position, only the fact that the cancel succeeded.
     */
    @Override
    public void cancelBargain(Map<String, String> params) {
        mView.showDialog();
        mBargainModel.cancelBargain(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.dismiss();
                Gson gson = new Gson();
                BaseData data = gson.fromJson(response.body(), new TypeToken<BaseData>() {
                }.getType());
                switch (data.getStatus()) {
                    case 200:
                        mView.onBargainCancelCallback();
                        break;
                    case 410000:
                    case 410001:
                        mView.onTokenInvalid();
                        break;
                    // Any other status shows the server's msg, or a fixed fallback text when msg
                    // is null or empty.
                    default:
                        if (!TextUtils.isEmpty(data.getMsg())) {
                            mView.showToast(data.getMsg());
                        } else {
                            mView.showToast("操作失败");
                        }
                        break;
                }
            }

            // A transport failure toasts a network error and makes no result callback.
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mView.dismiss();
                mView.showToast("网络错误");
            }
        });
    }

}
