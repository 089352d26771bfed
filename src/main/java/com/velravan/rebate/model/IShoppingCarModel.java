/*
 * Declares the shopping cart requests; each method returns nothing and reports its result only
 * through its OkGo Callback.
 */
package com.velravan.rebate.model;

import com.lzy.okgo.callback.Callback;

import java.util.Map;

public interface IShoppingCarModel {
    void addShoppingCar(Map<String, Object> params, Callback callback);

    void selectShoppingCarCount(Callback callback);

    void selectShoppingCar(Callback callback);

    void deleteShoppingCar(Map<String, Object> params, Callback callback);

    /**
     * Its map holds Integer values, unlike the Object maps the other methods take.
     */
    void editShoppingCarGoodNumber(Map<String, Integer> params, Callback callback);
}
