/*
 * Declares the Seckill requests; each returns nothing and reports its result through its OkGo
 * Callback.
 */
package com.velravan.rebate.model;

import com.lzy.okgo.callback.Callback;

import java.util.Map;

public interface ISeckillModel {
    void selectSeckillTime(Callback callback);

    /**
     * Takes the Seckill id apart from the parameter map.
     */
    void selectSeckillGood(String seckillId, Map<String, String> params, Callback callback);
}
