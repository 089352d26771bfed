/*
 * Loads the promotion cards for the extension-card screen. The body is parsed first as untyped
 * BaseData to read its status and message. When the status is 200 it is parsed again as a list of
 * ExtensionCard, which goes to the activity. Token codes lead to onTokenInvalid, and other
 * statuses lead to a toast.
 */
package com.velravan.rebate.presenter.impl;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.velravan.rebate.bean.BaseData;
import com.velravan.rebate.bean.ExtensionCard;
import com.velravan.rebate.model.IExtensionModel;
import com.velravan.rebate.model.impl.ExtensionModelImpl;
import com.velravan.rebate.presenter.IExtensionCardPresenter;
import com.velravan.rebate.view.activity.ExtensionCardActivity;

import java.util.List;
import java.util.Map;

public class ExtensionCardPresenterImpl implements IExtensionCardPresenter {

    private ExtensionCardActivity mView;
    private IExtensionModel mExtensionModel;

    public ExtensionCardPresenterImpl(ExtensionCardActivity view) {
        this.mView = view;
        this.mExtensionModel = new ExtensionModelImpl();
    }

    @Override
    public void selectExtensionCard(Map<String, String> map) {
        mView.showDialog();
        mExtensionModel.selectExtensionCard(map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.dismiss();
                BaseData baseData = new Gson().fromJson(response.body(),new TypeToken<BaseData>(){}.getType());
                // Because the status comes from the untyped parse, a non-200 body whose data is
                // not a card list still yields its status and message.
                switch (baseData.getStatus()){
                    case 200:
                        //仅在成功时按列表类型解析数据
                        BaseData data = new Gson().fromJson(response.body(),new TypeToken<BaseData<List<ExtensionCard>>>(){}.getType());
                        mView.onGetExtensionCardCallback((List<ExtensionCard>) data.getData());
                        break;
                    // 410000 and 410001 both route to onTokenInvalid.
                    case 410000:
                    case 410001:
                        mView.onTokenInvalid();
                        break;
                    default:
                        // Shows the server message first, and a fixed fallback text when that
                        // message is null or empty.
                        if(!TextUtils.isEmpty(baseData.getMsg()))
                        mView.showToast(baseData.getMsg());
                        else
                            mView.showToast("加载失败");
                        break;
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mView.dismiss();
                // A network error only shows a toast; onGetExtensionCardCallback is not called on
                // this path.
                mView.showToast("网络错误");
            }
        });
    }
}
