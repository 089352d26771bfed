/*
 * Declares the Clock requests; each method returns nothing and reports its result only through the
 * OkGo Callback it is given.
 */
package com.velravan.rebate.model;

import com.lzy.okgo.callback.Callback;

import java.util.Map;

public interface IClockModel {
    void selectClockInfo(Map<String, Object> params, Callback callback);

    void selectClockConfig(Callback callback);

    void selectClockRecord(Map<String, String> params, Callback callback);

    /**
     * Takes no parameters at all, only the callback.
     */
    void clock(Callback callback);

    void selectMonthClockRecord(Map<String, String> map, Callback callback);

    void selectIntegralRecord(Map<String, String> map, Callback callback);
}
