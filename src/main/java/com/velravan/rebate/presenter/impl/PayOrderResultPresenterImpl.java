/*
 * Fetches an order's detail after payment for the result activity, showing a dialog for the
 * request and closing it on every reply. A 200 reply with data goes to onGetOrderDetailCallback,
 * and 410000 and 410001 go to onTokenInvalid. Any other reply, including a 200 without data, shows
 * the server msg or a fixed fallback.
 */
package com.velravan.rebate.presenter.impl;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.velravan.rebate.bean.BaseData;
import com.velravan.rebate.bean.OrderDetail;
import com.velravan.rebate.model.IOrderModel;
import com.velravan.rebate.model.impl.OrderModelImpl;
import com.velravan.rebate.presenter.IPayOrderResultPresenter;
import com.velravan.rebate.view.activity.PayOrderResultActivity;

public class PayOrderResultPresenterImpl implements IPayOrderResultPresenter {

    private PayOrderResultActivity mView;
    private IOrderModel mOrderModel;

    public PayOrderResultPresenterImpl(PayOrderResultActivity mView) {
        this.mView = mView;
        mOrderModel = new OrderModelImpl();
    }

    @Override
    public void selectOrderDetail(String orderNo) {
        mView.showDialog();
        mOrderModel.selectOrderDetail(orderNo, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.dismiss();
                Gson gson = new Gson();
                BaseData<OrderDetail> baseData = gson.fromJson(response.body(), new TypeToken<BaseData<OrderDetail>>(){}.getType());
                // Example: status 200 with a null data field takes the else branch and shows the
                // same fallback text as an unknown status with an empty msg.
                switch (baseData.getStatus()){
                    case 200:
                        if(baseData.getData() != null){
                            mView.onGetOrderDetailCallback(baseData.getData());
                        }else{
                            mView.showToast("获取支付结果失败");
                        }
                        break;
                    case 410000:
                    case 410001:
                        mView.onTokenInvalid();
                        break;
                    default:
                        if(!TextUtils.isEmpty(baseData.getMsg())){
                            mView.showToast(baseData.getMsg());
                        }else{
                            mView.showToast("获取支付结果失败");
                        }
                        break;
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // A network failure only closes the dialog and shows a toast; the detail callback
                // is not called.
                mView.dismiss();
                mView.showToast("网络错误");
            }
        });
    }
}
