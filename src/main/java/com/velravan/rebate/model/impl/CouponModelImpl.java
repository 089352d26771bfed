/*
 * Sends the coupon requests with OkGo and passes each response to the caller's Callback. The two
 * coupon-list GETs add the "authori-zation" header only when UserUtil reports a login, while
 * receiveCoupon and selectUserCoupon always send the token. GET maps go into query parameters, and
 * the receive map becomes a JSON body through Gson.
 */
package com.velravan.rebate.model.impl;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.velravan.rebate.model.ICouponModel;
import com.velravan.rebate.utils.UserUtil;

import java.util.Map;

public class CouponModelImpl implements ICouponModel {

    @Override
    public void selectGoodCoupon(Map<String, String> map, Callback callback) {
        // The header is added only if isLogin is true, so for a logged-out user this request goes
        // out with no token.
        GetRequest request = OkGo.get("https://shop.example/api/coupons");
        if (UserUtil.getInstance().isLogin()) {
            request.headers("authori-zation", UserUtil.getInstance().getToken());
        }
        request.params(map);
        request.execute(callback);
    }

    @Override
    public void selectCanReceiveCoupon(Map<String, String> map, Callback callback) {
        // Builds exactly the same request as selectGoodCoupon; the two differ only in what the
        // caller puts in the map.
        GetRequest request = OkGo.get("https://shop.example/api/coupons");
        if (UserUtil.getInstance().isLogin()) {
            request.headers("authori-zation", UserUtil.getInstance().getToken());
        }
        request.params(map);
        request.execute(callback);
    }

    @Override
    public void receiveCoupon(Map<String, Object> map, Callback callback) {
        // This method sends the token without checking isLogin, unlike the two list calls above.
        PostRequest request = OkGo.post("https://shop.example/api/coupon/receive").headers("authori-zation", UserUtil.getInstance().getToken());
        request.upJson(new Gson().toJson(map));
        request.execute(callback);
    }

    @Override
    public void selectUserCoupon(String url, Callback callback) {
        // The caller's URL is used as is, with no parameters added.
        GetRequest request = OkGo.get(url).headers("authori-zation", UserUtil.getInstance().getToken());
        request.execute(callback);
    }
}
