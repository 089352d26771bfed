/*
 * Publishes a review in two stages. uploadImages sends each local image through the file model on
 * a background AsyncTask and returns the collected image urls to the view; publishComment then
 * sends the review map through the order model. The loading dialog opened by uploadImages is not
 * closed after the upload, and publishComment's callbacks are the only place here that dismiss it,
 * so the dialog stays up until a publish finishes. For the publish reply, 410000 and 410001
 * trigger onTokenInvalid, 200 reports success, and other statuses show the server message or a
 * fallback toast.
 */
package com.velravan.rebate.presenter.impl;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.velravan.rebate.bean.BaseData;
import com.velravan.rebate.model.IFileModel;
import com.velravan.rebate.model.IOrderModel;
import com.velravan.rebate.model.impl.FileModelImpl;
import com.velravan.rebate.model.impl.OrderModelImpl;
import com.velravan.rebate.presenter.IGoodCommentPublishPresenter;
import com.velravan.rebate.view.activity.GoodCommentPublishActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodCommentPublishPresenterImpl implements IGoodCommentPublishPresenter {

    private GoodCommentPublishActivity mView;
    private IOrderModel mOrderModel;
    private IFileModel mFileModel;

    public GoodCommentPublishPresenterImpl(GoodCommentPublishActivity view) {
        this.mView = view;
        this.mOrderModel=new OrderModelImpl();
        this.mFileModel=new FileModelImpl();
    }

    @Override
    public void uploadImages(List<String> images) {
        mView.showDialog();
        // execute receives the list as a single varargs element, which doInBackground reads back
        // as objects[0].
        new FileAsyncTask().execute(images);
    }

    @Override
    public void publishComment(Map<String, Object> param) {
        // No showDialog here; the dismiss calls below close the dialog left open by uploadImages,
        // if one is showing.
        mOrderModel.publishComment(param, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.dismiss();
                BaseData baseData = new Gson().fromJson(response.body(), new TypeToken<BaseData>() {
                }.getType());
                int status = baseData.getStatus();
                switch (status) {
                    case 410000:
                    case 410001:
                        mView.onTokenInvalid();
                        break;
                    case 200:
                        mView.onPublishCommentCallback();
                        break;
                    default:
                        if (!TextUtils.isEmpty(baseData.getMsg())) {
                            mView.showToast(baseData.getMsg());
                        } else {
                            mView.showToast("评论失败");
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
     * Uploads the given local images one by one and collects the returned urls.
     */
    private class FileAsyncTask extends AsyncTask<Object, Integer, List<String>> {

        @Override
        protected List<String> doInBackground(Object... objects) {
            // The cast is unchecked, so a caller must pass exactly one List<String> to execute.
            List<String> images = (List<String>) objects[0];
            List<String> paths = new ArrayList<>();
            // Uploads run one after another on the background thread, each blocking until its
            // response body has been read as a string.
            for (int i = 0; i < images.size(); i++) {
                try {
                    // A failed upload (IOException) or an unparsable reply (JSONException) is
                    // logged and skipped, and the loop continues. For example, with three images
                    // and a failing second one, the result holds the first and third urls, in that
                    // order.
                    String body = mFileModel.uploadImage(images.get(i)).body().string();
                    try {
                        JSONObject jsonObject = new JSONObject(body);
                        JSONObject data = jsonObject.optJSONObject("data");
                        // A reply with no data object or an empty url adds nothing, so the result
                        // can be shorter than the input, or empty.
                        if (data != null) {
                            String url=data.optString("url");
                            if(!TextUtils.isEmpty(url)){
                                paths.add(url);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return paths;
        }

        @Override
        protected void onPostExecute(List<String> images) {
            super.onPostExecute(images);
            // onPostExecute runs on the main thread, so the view callback may update the UI; the
            // dialog is not dismissed here.
            mView.onImageUploadCallback(images);
        }
    }

}
