/*
 * Backs the address-list screen through AddressModelImpl, covering listing addresses, marking one
 * as default and deleting one. Each call uses the same sequence: show the dialog, send the
 * request, dismiss the dialog, then parse with Gson. The list call passes the body's data to the
 * view for every status except 410000 and 410001. The default and delete calls act only on status
 * 200 and otherwise toast the server message or a fallback. The value the view needs afterwards is
 * handed back through the callback so one row can be updated: the default call returns the id from
 * its params, and the delete call returns the list position.
 */
package com.velravan.rebate.presenter.impl;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.velravan.rebate.bean.Address;
import com.velravan.rebate.bean.BaseData;
import com.velravan.rebate.model.IAddressModel;
import com.velravan.rebate.model.impl.AddressModelImpl;
import com.velravan.rebate.presenter.IAddressPresenter;
import com.velravan.rebate.view.activity.AddressActivity;

import java.util.List;
import java.util.Map;

public class AddressPresenterImpl implements IAddressPresenter {

    private AddressActivity mView;
    private IAddressModel mAddressModel;

    public AddressPresenterImpl(AddressActivity view) {
        mView = view;
        mAddressModel = new AddressModelImpl();
    }

    /**
     * Only 410000 and 410001 are checked; any other status, including server errors, passes
     * data.getData() on, and that value may be null.
     */
    @Override
    public void selectAddress(Map<String, String> params) {
        mView.showDialog();
        mAddressModel.selectAddress(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.dismiss();
                BaseData<List<Address>> data = new Gson().fromJson(response.body(), new TypeToken<BaseData<List<Address>>>() {
                }.getType());
                if (data.getStatus() == 410000 || data.getStatus() == 410001) {
                    mView.onTokenInvalid();
                } else {
                    mView.onGetAddressListCallback(data.getData());
                }
            }

            // On a failed request the view receives a null list.
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mView.dismiss();
                mView.onGetAddressListCallback(null);
            }
        });
    }

    /**
     * params must hold an "id" entry whose value is an Integer, because on success that value is
     * cast back to Integer and handed to onSetDefaultCallback.
     */
    @Override
    public void defaultAddress(Map<String, Object> params) {
        mView.showDialog();
        mAddressModel.defaultAddress(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.dismiss();
                BaseData data = new Gson().fromJson(response.body(), new TypeToken<BaseData>() {
                }.getType());
                switch (data.getStatus()) {
                    case 200:
                        // The id is read from the request's own map when the reply arrives, so the
                        // value reported is whatever the map holds at that moment.
                        mView.onSetDefaultCallback((Integer) params.get("id"));
                        break;
                    case 410000:
                    case 410001:
                        mView.onTokenInvalid();
                        break;
                    default:
                        if (!TextUtils.isEmpty(data.getMsg())) {
                            mView.showToast(data.getMsg());
                        } else {
                            mView.showToast("操作失败");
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
     * position is never sent to the model; the callback captures it and returns it to the view on
     * success so the view can act on that row.
     */
    @Override
    public void deleteAddress(Map<String, Object> params, int position) {
        mView.showDialog();
        mAddressModel.deleteAddress(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.dismiss();
                BaseData data = new Gson().fromJson(response.body(), new TypeToken<BaseData>() {
                }.getType());
                switch (data.getStatus()) {
                    case 200:
                        mView.onDeleteAddressCallback(position);
                        break;
                    case 410000:
                    case 410001:
                        mView.onTokenInvalid();
                        break;
                    default:
                        if (!TextUtils.isEmpty(data.getMsg())) {
                            mView.showToast(data.getMsg());
                        } else {
                            mView.showToast("操作失败");
                        }
                        break;
                }
            }

            // A transport failure toasts a network error and makes no callback, so the list stays
            // as it was.
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mView.dismiss();
                mView.showToast("网络错误");
            }
        });
    }
}
