/*
 * Sends the address requests with OkGo. Each method builds a GET or a POST, sets the
 * "authori-zation" header to the token it reads from UserUtil, attaches its input, and calls
 * execute with the caller's Callback. GET calls put the map into query parameters, while POST
 * calls turn their input into a JSON body with a new Gson each time. Nothing is returned and no
 * state is kept between calls.
 */
package com.velravan.rebate.model.impl;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.velravan.rebate.bean.EditAddressParam;
import com.velravan.rebate.model.IAddressModel;
import com.velravan.rebate.utils.UserUtil;

import java.util.Map;

public class AddressModelImpl implements IAddressModel {
    @Override
    public void selectAddress(Map<String, String> map, Callback callback) {
        // The token is read again on each call; it is not stored in this class.
        GetRequest request = OkGo.get("https://shop.example/api/address/list").headers("authori-zation", UserUtil.getInstance().getToken());
        request.params(map);
        request.execute(callback);
    }

    @Override
    public void editAddress(EditAddressParam param, Callback callback) {
        PostRequest request = OkGo.post("https://shop.example/api/address/edit").headers("authori-zation", UserUtil.getInstance().getToken());
        // Gson writes the fields of EditAddressParam as JSON keys, and by Gson's default any null
        // fields are left out.
        request.upJson(new Gson().toJson(param));
        request.execute(callback);
    }

    @Override
    public void defaultAddress(Map<String, Object> map, Callback callback) {
        PostRequest request = OkGo.post("https://shop.example/api/address/default/set").headers("authori-zation", UserUtil.getInstance().getToken());
        // The map is serialized as is, so its keys become the JSON field names.
        request.upJson(new Gson().toJson(map));
        request.execute(callback);
    }

    @Override
    public void selectAddressDetail(String url, Callback callback) {
        // The URL is used exactly as passed, with no parameters added.
        GetRequest request = OkGo.get(url).headers("authori-zation", UserUtil.getInstance().getToken());
        request.execute(callback);
    }

    @Override
    public void deleteAddress(Map<String, Object> map, Callback callback) {
        PostRequest request = OkGo.post("https://shop.example/api/address/del").headers("authori-zation", UserUtil.getInstance().getToken());
        request.upJson(new Gson().toJson(map));
        request.execute(callback);
    }
}
