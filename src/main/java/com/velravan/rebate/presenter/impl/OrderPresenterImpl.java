/*
 * Fetches consumption statistics for the order activity through the order model and passes the
 * parsed ConsumeStatistics to it; statuses 410000 and 410001 go to onTokenInvalid instead.
 */
package com.velravan.rebate.presenter.impl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.velravan.rebate.bean.BaseData;
import com.velravan.rebate.bean.ConsumeStatistics;
import com.velravan.rebate.model.IOrderModel;
import com.velravan.rebate.model.impl.OrderModelImpl;
import com.velravan.rebate.presenter.IOrderPresenter;
import com.velravan.rebate.view.activity.OrderActivity;

public class OrderPresenterImpl implements IOrderPresenter {

    private OrderActivity mView;
    private IOrderModel mOrderModel;

    public OrderPresenterImpl(OrderActivity mView) {
        this.mView = mView;
        mOrderModel = new OrderModelImpl(); //实例化model
    }

    /**
     * Shows and dismisses no dialog. Any other status, errors included, forwards getData() even
     * when it is null, and a network failure only shows a toast without calling the statistics
     * callback.
     */
    @Override
    public void selectConsumeStatistics() {
        mOrderModel.selectConsumeStatistics(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Gson gson = new Gson();
                BaseData<ConsumeStatistics> baseData = gson.fromJson(response.body(), new TypeToken<BaseData<ConsumeStatistics>>(){}.getType());
                if(baseData.getStatus() == 410000 || baseData.getStatus() == 410001){
                    mView.onTokenInvalid();
                }else{
                    mView.onGetConsumeStatisticsCallback(baseData.getData());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mView.showToast("网络错误");
            }
        });
    }
}
