/*
 * Reads and changes the user's cart: listing, counting, adding, changing quantities and deleting.
 * Every call sends the current user token in the authori-zation header. Reads are GETs, and
 * changes POST their map as Gson JSON, with results reported only through the callback.
 */
package com.velravan.rebate.model.impl;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.velravan.rebate.model.IShoppingCarModel;
import com.velravan.rebate.utils.UserUtil;

import java.util.Map;

public class ShoppingCarModelImpl implements IShoppingCarModel {

    @Override
    public void selectShoppingCar(Callback callback) {
        OkGo.<String>get("https://www.shop.example/api/cart/list")
                .headers("authori-zation", UserUtil.getInstance().getToken())
                .execute(callback);
    }

    /**
     * The numType=true flag is fixed in the URL, so this count request takes no other parameters.
     */
    @Override
    public void selectShoppingCarCount(Callback callback) {
        OkGo.<String>get("https://www.shop.example/api/cart/count?numType=true")
                .headers("authori-zation", UserUtil.getInstance().getToken())
                .execute(callback);
    }

    @Override
    public void addShoppingCar(Map<String, Object> params, Callback callback) {
        OkGo.<String>post("https://www.shop.example/api/cart/add")
                .headers("authori-zation", UserUtil.getInstance().getToken())
                .upJson(new Gson().toJson(params))
                .execute(callback);
    }

    /**
     * The map is Integer-valued, so quantities go out as JSON numbers: {number=2} becomes
     * {"number":2}.
     */
    @Override
    public void editShoppingCarGoodNumber(Map<String, Integer> params, Callback callback) {
        OkGo.<String>post("https://www.shop.example/api/cart/num")
                .headers("authori-zation", UserUtil.getInstance().getToken())
                .upJson(new Gson().toJson(params))
                .execute(callback);
    }

    /**
     * Because the map holds Objects, values such as lists are written by Gson as JSON arrays.
     */
    @Override
    public void deleteShoppingCar(Map<String, Object> body, Callback callback) {
        OkGo.<String>post("https://www.shop.example/api/cart/del")
                .headers("authori-zation", UserUtil.getInstance().getToken())
                .upJson(new Gson().toJson(body))
                .execute(callback);
    }

}
