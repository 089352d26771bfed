/*
 * Loads seckill time slots from a fixed endpoint and seckill goods from a caller-supplied URL,
 * both as asynchronous GETs without a token. The goods call appends params as query parameters.
 */
package com.velravan.rebate.model.impl;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.velravan.rebate.model.ISeckillModel;

import java.util.Map;

public class SeckillModelImpl implements ISeckillModel {

    @Override
    public void selectSeckillTime(Callback callback) {
        OkGo.<String>get("https://www.shop.example/api/seckill/index").execute(callback);
    }

    @Override
    public void selectSeckillGood(String url, Map<String, String> params, Callback callback) {
        OkGo.<String>get(url)
                .params(params)
                .execute(callback);
    }

}
