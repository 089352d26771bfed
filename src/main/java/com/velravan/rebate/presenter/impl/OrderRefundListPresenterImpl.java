/*
 * Loads refund orders for the refund-list activity by reusing the order model's selectOrderList,
 * so it differs from the plain order list only in the params the caller builds. Replies are parsed
 * into a list of OrderList and forwarded to the activity, while 410000 and 410001 go to
 * onTokenInvalid.
 */
package com.velravan.rebate.presenter.impl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.velravan.rebate.bean.BaseData;
import com.velravan.rebate.bean.OrderList;
import com.velravan.rebate.model.IOrderModel;
import com.velravan.rebate.model.impl.OrderModelImpl;
import com.velravan.rebate.presenter.IOrderRefundListPresenter;
import com.velravan.rebate.view.activity.OrderRefundListActivity;

import java.util.List;
import java.util.Map;

public class OrderRefundListPresenterImpl implements IOrderRefundListPresenter {

    private OrderRefundListActivity mView;
    private IOrderModel mOrderModel;

    public OrderRefundListPresenterImpl(OrderRefundListActivity mView) {
        this.mView = mView;
        mOrderModel = new OrderModelImpl();
    }

    @Override
    public void selectRefundOrderList(Map<String, String> params) {
        mOrderModel.selectOrderList(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.dismiss();
                Gson gson = new Gson();
                BaseData<List<OrderList>> baseData = gson.fromJson(response.body(), new TypeToken<BaseData<List<OrderList>>>(){}.getType());
                if(baseData.getStatus() == 410000 || baseData.getStatus() == 410001){
                    mView.onTokenInvalid();
                }else{
                    mView.onGetOrderListCallback(baseData.getData());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mView.dismiss();
                // On network failure the list callback gets null, the same signal a reply without
                // data gives, so the activity must handle null.
                mView.onGetOrderListCallback(null);
            }
        });
    }
}
