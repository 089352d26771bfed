/*
 * Fetches the city list with a plain GET that has no token header and no parameters, and passes
 * the response to the caller's Callback.
 */
package com.velravan.rebate.model.impl;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.request.GetRequest;
import com.velravan.rebate.model.ICityModel;

/**
 * The only request here leaves out the header, so it does not depend on UserUtil.
 */
public class CityModelImpl implements ICityModel {
    @Override
    public void selectCity(Callback callback) {
        GetRequest request = OkGo.get("https://shop.example/api/city_list");
        request.execute(callback);
    }
}
