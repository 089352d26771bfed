/*
 * Declares the address requests; each method takes its input and an OkGo Callback, returns
 * nothing, and reports its result only through that callback.
 */
package com.velravan.rebate.model;

import com.lzy.okgo.callback.Callback;
import com.velravan.rebate.bean.EditAddressParam;

import java.util.Map;

public interface IAddressModel {
    void selectAddress(Map<String, String> map, Callback callback);

    void editAddress(EditAddressParam param, Callback callback);

    void defaultAddress(Map<String, Object> map, Callback callback);

    void deleteAddress(Map<String, Object> map, Callback callback);

    /**
     * Takes a complete URL instead of a parameter map.
     */
    void selectAddressDetail(String url, Callback callback);
}
