/*
 * Backs the refund-request screen: it loads the order's detail and the list of refund reasons,
 * uploads the chosen images, then submits the refund. Image upload runs in an AsyncTask that calls
 * the file model synchronously for each path and returns the collected URLs as one comma-joined
 * string. Network calls go through the order model and are parsed with Gson into BaseData, and
 * statuses 410000 and 410001 lead to onTokenInvalid. applyRefund opens no dialog of its own but
 * dismisses one when its reply arrives.
 */
package com.velravan.rebate.presenter.impl;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.velravan.rebate.bean.BaseData;
import com.velravan.rebate.bean.OrderDetail;
import com.velravan.rebate.model.IFileModel;
import com.velravan.rebate.model.IOrderModel;
import com.velravan.rebate.model.impl.FileModelImpl;
import com.velravan.rebate.model.impl.OrderModelImpl;
import com.velravan.rebate.presenter.IOrderRefundPresenter;
import com.velravan.rebate.view.activity.OrderRefundActivity;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderRefundPresenterImpl implements IOrderRefundPresenter {

    private OrderRefundActivity mView;
    private IOrderModel mOrderModel;
    private IFileModel mFileModel;

    public OrderRefundPresenterImpl(OrderRefundActivity mView) {
        this.mView = mView;
        mOrderModel = new OrderModelImpl();
        mFileModel = new FileModelImpl();
    }

    /**
     * Only the token branch dismisses the dialog here; the detail callback is called with the
     * dialog still open, whether it gets data or null.
     */
    @Override
    public void selectOrderDetail(String orderNo) {
        mView.showDialog();
        mOrderModel.selectOrderDetail(orderNo, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Gson gson = new Gson();
                BaseData<OrderDetail> baseData = gson.fromJson(response.body(), new TypeToken<BaseData<OrderDetail>>(){}.getType());
                if(baseData.getStatus() == 410000 || baseData.getStatus() == 410001){
                    mView.dismiss();
                    mView.onTokenInvalid();
                }else{
                    mView.onGetOrderDetailCallback(baseData.getData());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mView.showToast("网络错误");
                // A network failure shows a toast and still calls the detail callback with null.
                mView.onGetOrderDetailCallback(null);
            }
        });
    }

    @Override
    public void selectRefundReason() {
        mView.showDialog();
        mOrderModel.selectRefundReason(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.dismiss();
                Gson gson = new Gson();
                BaseData<List<String>> baseData = gson.fromJson(response.body(), new TypeToken<BaseData<List<String>>>(){}.getType());
                if(baseData.getStatus() == 410000 || baseData.getStatus() == 410001){
                    mView.onTokenInvalid();
                }else{
                    // Any non-token status forwards the reason list as it is, which may be null.
                    mView.onGetRefundReasonCallback(baseData.getData());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mView.dismiss();
                mView.showToast("网络错误");
                mView.onGetRefundReasonCallback(null);
            }
        });
    }

    /**
     * The list is passed as the single vararg element, which doInBackground casts back to
     * List<String>.
     */
    @Override
    public void uploadImages(List<String> imageUrls) {
        mView.showDialog();
        FileAsyncTask fileAsyncTask = new FileAsyncTask();
        fileAsyncTask.execute(imageUrls);
    }

    @Override
    public void applyRefund(Map<String, String> params) {
        mOrderModel.applyRefund(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.dismiss();
                Gson gson = new Gson();
                BaseData<Void> baseData = gson.fromJson(response.body(), new TypeToken<BaseData>(){}.getType());
                switch (baseData.getStatus()){
                    case 200:
                        mView.onApplyRefundCallback();
                        break;
                    case 410000:
                    case 410001:
                        mView.onTokenInvalid();
                        break;
                    default:
                        if(!TextUtils.isEmpty(baseData.getMsg())){
                            mView.showToast(baseData.getMsg());
                        }else{
                            mView.showToast("申请失败");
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

    /**
     * Runs the uploads off the main thread in doInBackground and delivers the joined result in
     * onPostExecute on the main thread, where calling the view is allowed.
     */
    private class FileAsyncTask extends AsyncTask<Object, Integer, String>{

        @Override
        protected String doInBackground(Object... objects) {
            List<String> imageList = (List<String>) objects[0];
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < imageList.size(); i++){
                try {
                    // Each upload blocks until its response body is read. An IOException for one
                    // image is logged and the loop moves on, so one failed upload does not stop
                    // the rest.
                    String json = mFileModel.uploadImage(imageList.get(i)).body().string();
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        JSONObject object = jsonObject.optJSONObject("data");
                        // Only entries whose data object has a non-empty url are kept, and each
                        // one is followed by a comma.
                        if(object != null && !TextUtils.isEmpty(object.optString("url"))){
                            stringBuffer.append(object.optString("url") + ",");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Drops the trailing comma. Example: urls a and b collect as "a,b," and come back as
            // "a,b"; if no image yields a url the method returns null.
            if(!TextUtils.isEmpty(stringBuffer)){
                return stringBuffer.substring(0, stringBuffer.length() - 1);
            }
            return null;
        }

        @Override
        protected void onPostExecute(String imageUrl) {
            super.onPostExecute(imageUrl);
            mView.onImageUploadCallback(imageUrl);
        }
    }
}
