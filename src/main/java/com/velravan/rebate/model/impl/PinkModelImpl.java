/*
 * Requests a combination poster by posting the body map as Gson JSON to the poster endpoint with
 * the current user token. The result is reported asynchronously through the callback.
 */
package com.velravan.rebate.model.impl;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.velravan.rebate.model.IPinkModel;
import com.velravan.rebate.utils.UserUtil;

import java.util.Map;

public class PinkModelImpl implements IPinkModel {

    @Override
    public void loadPinkPoster(Map<String, Object> body, Callback callback) {
        OkGo.<String>post("https://www.shop.example/api/combination/poster")
                .headers("authori-zation", UserUtil.getInstance().getToken())
                .upJson(new Gson().toJson(body))
                .execute(callback);
    }

}
