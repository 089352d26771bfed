/*
 * Drives the add/edit-address screen. Each public method shows the activity's loading dialog and
 * hands a request to the city model or the address model with an OkGo StringCallback. On reply it
 * dismisses the dialog, parses the JSON body with Gson into a BaseData wrapper and routes the
 * result to one activity callback. Province lists come from the city model, while saving and
 * loading a single address go through the address model. Every success and error path dismisses
 * the dialog before anything else. Status 200 counts as success, and 410000 or 410001 send the
 * view to onTokenInvalid.
 */
package com.velravan.rebate.presenter.impl;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.velravan.rebate.bean.Address;
import com.velravan.rebate.bean.BaseData;
import com.velravan.rebate.bean.EditAddressParam;
import com.velravan.rebate.bean.Province;
import com.velravan.rebate.model.IAddressModel;
import com.velravan.rebate.model.ICityModel;
import com.velravan.rebate.model.impl.AddressModelImpl;
import com.velravan.rebate.model.impl.CityModelImpl;
import com.velravan.rebate.presenter.IAddressAddPresenter;
import com.velravan.rebate.view.activity.AddressAddActivity;

import java.util.List;

public class AddressAddPresenterImpl implements IAddressAddPresenter {

    private AddressAddActivity mView;
    private ICityModel mCityModel;
    private IAddressModel mAddressModel;

    /**
     * Both models are created here rather than passed in, so this presenter always uses
     * CityModelImpl and AddressModelImpl.
     */
    public AddressAddPresenterImpl(AddressAddActivity view) {
        mView = view;
        mCityModel = new CityModelImpl();
        mAddressModel = new AddressModelImpl();
    }

    /**
     * Loads the province list without reading the reply's status, so whatever data the body holds,
     * possibly null, is passed to the view.
     */
    @Override
    public void selectCity() {
        mView.showDialog();
        mCityModel.selectCity(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.dismiss();
                // The anonymous TypeToken subclass keeps the generic type BaseData<List<Province>>
                // at runtime, so Gson builds Province objects rather than generic maps.
                BaseData<List<Province>> data = new Gson().fromJson(response.body(), new TypeToken<BaseData<List<Province>>>() {
                }.getType());
                mView.onGetProvinceCallback(data.getData());
            }

            // A failed request also gives the view null, the same value it gets when the body has
            // no data, so the activity must handle null either way.
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mView.dismiss();
                mView.onGetProvinceCallback(null);
            }
        });
    }

    /**
     * Saves the address described by param; on success the view is only told that the save
     * finished and gets no payload.
     */
    @Override
    public void editAddress(EditAddressParam param) {
        mView.showDialog();
        mAddressModel.editAddress(param, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.dismiss();
                // A raw BaseData type is enough here because only the status and msg fields are
                // read.
                BaseData data = new Gson().fromJson(response.body(), new TypeToken<BaseData>() {
                }.getType());
                switch (data.getStatus()) {
                    case 200:
                        mView.onEditAddressCallback();
                        break;
                    case 410000:
                    case 410001:
                        mView.onTokenInvalid();
                        break;
                    // Any other status shows the server's msg, or a fixed fallback text when msg
                    // is null or empty (TextUtils.isEmpty covers both).
                    default:
                        if (!TextUtils.isEmpty(data.getMsg())) {
                            mView.showToast(data.getMsg());
                        } else {
                            mView.showToast("保存失败");
                        }
                        break;
                }
            }

            // A transport failure shows a fixed network-error toast and makes no result callback,
            // so the screen keeps its current state.
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mView.dismiss();
                mView.showToast("网络错误");
            }
        });
    }

    /**
     * Fetches one address by id; its default branch uses a different fallback text from
     * editAddress.
     */
    @Override
    public void selectAddressDetail(String id) {
        mView.showDialog();
        mAddressModel.selectAddressDetail(id, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.dismiss();
                BaseData<Address> data = new Gson().fromJson(response.body(), new TypeToken<BaseData<Address>>() {
                }.getType());
                switch (data.getStatus()) {
                    case 200:
                        mView.onGetAddressCallback(data.getData());
                        break;
                    case 410000:
                    case 410001:
                        mView.onTokenInvalid();
                        break;
                    default:
                        if (!TextUtils.isEmpty(data.getMsg())) {
                            mView.showToast(data.getMsg());
                        } else {
                            mView.showToast("查询失败");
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
}
