/*
 * Backs the favorites screen: it loads the user's collected goods, loads a list of supported
 * goods, and deletes favorites, each through one asynchronous model request whose JSON body Gson
 * parses into BaseData. The two list loads always end in a view callback, with null data on a
 * transport error, so the view must accept null lists. Only the collection load and the delete
 * check for the token codes 410000 and 410001. Deleting shows no loading dialog and reports
 * failures only by toast.
 */
package com.velravan.rebate.presenter.impl;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.velravan.rebate.bean.BaseData;
import com.velravan.rebate.bean.CollectionGood;
import com.velravan.rebate.bean.HotGood;
import com.velravan.rebate.model.ICollectModel;
import com.velravan.rebate.model.IGoodModel;
import com.velravan.rebate.model.impl.CollectModelImpl;
import com.velravan.rebate.model.impl.GoodModelImpl;
import com.velravan.rebate.presenter.IFavoritePresenter;
import com.velravan.rebate.view.activity.FavoriteActivity;

import java.util.List;
import java.util.Map;

public class FavoritePresenterImpl implements IFavoritePresenter {

    private FavoriteActivity mView;
    /**
     * Backs the collection list and delete requests; mGoodModel serves only the supported-goods
     * list.
     */
    private ICollectModel mCollectModel;
    private IGoodModel mGoodModel;

    public FavoritePresenterImpl(FavoriteActivity view) {
        this.mView = view;
        this.mCollectModel = new CollectModelImpl();
        this.mGoodModel = new GoodModelImpl();
    }

    @Override
    public void selectCollectionGood(Map<String, String> param) {
        mView.showDialog();
        mCollectModel.selectCollectionGood(param, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.dismiss();
                BaseData<List<CollectionGood>> baseData = new Gson().fromJson(response.body(), new TypeToken<BaseData<List<CollectionGood>>>() {
                }.getType());
                // Every status other than the two token codes, error statuses included, is treated
                // as a result, and its data, which may be null, is passed on.
                switch (baseData.getStatus()) {
                    case 410000:
                    case 410001:
                        mView.onTokenInvalid();
                        break;
                    default:
                        mView.onGetCollectionGoodCallback(baseData.getData());
                        break;
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mView.dismiss();
                // Null signals failure through the same callback used for success, so the view
                // distinguishes the two only by the null.
                mView.onGetCollectionGoodCallback(null);
            }
        });
    }

    @Override
    public void selectSupportGood(Map<String, String> param) {
        mView.showDialog();
        mGoodModel.selectSupportGood(param, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.dismiss();
                BaseData<List<HotGood>> baseData = new Gson().fromJson(response.body(), new TypeToken<BaseData<List<HotGood>>>() {
                }.getType());
                // The status is not inspected at all; whatever data parses, null included, reaches
                // onGetHotGoodCallback.
                mView.onGetHotGoodCallback(baseData.getData());
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mView.dismiss();
                mView.onGetHotGoodCallback(null);
            }
        });
    }

    @Override
    public void deleteFavorite(Map<String, Object> param) {
        // No showDialog here, and so no dismiss in either callback.
        mCollectModel.deleteFavorite(param, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                BaseData baseData = new Gson().fromJson(response.body(), new TypeToken<BaseData>() {
                }.getType());
                int status = baseData.getStatus();
                switch (status) {
                    case 410000:
                    case 410001:
                        mView.onTokenInvalid();
                        break;
                    case 200:
                        // Only status 200 confirms the deletion; the view receives no data, just
                        // the signal.
                        mView.onDeleteFavoriteCallback();
                        break;
                    default:
                        if (!TextUtils.isEmpty(baseData.getMsg())) {
                            mView.showToast(baseData.getMsg());
                        } else {
                            // Fallback text used when a non-200, non-token reply carries no msg.
                            mView.showToast("删除失败");
                        }
                        break;
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Unlike the list loads, a transport failure here reports only a toast, with no
                // view callback.
                mView.showToast("网络错误");
            }
        });
    }
}
