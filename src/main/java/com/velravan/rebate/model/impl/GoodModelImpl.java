/*
 * Fetches product data: listings, details, comments, promotions, combination and bargain lists,
 * hot items and redemption attributes. Each is one asynchronous OkGo request whose outcome goes to
 * the caller's callback. The GET methods pass filters as query parameters, and the bargain methods
 * POST their map as a Gson JSON body. Some methods use fixed endpoints while others take the full
 * URL from the caller. Only the bargain and redemption calls always send the user token. The
 * detail call sends it only for a logged-in user, and the rest send none.
 */
package com.velravan.rebate.model.impl;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.request.GetRequest;
import com.velravan.rebate.model.IGoodModel;
import com.velravan.rebate.utils.UserUtil;

import java.util.Map;

public class GoodModelImpl implements IGoodModel {

    /**
     * Each map entry becomes a query parameter on the products endpoint, so {page=1} yields
     * ?page=1.
     */
    @Override
    public void selectGoodsByConditions(Map<String, String> params, Callback callback) {
        OkGo.<String>get("https://www.shop.example/api/products")
                .params(params)
                .execute(callback);
    }

    @Override
    public void selectGoodDetail(String url, Callback callback) {
        GetRequest<String> request = OkGo.<String>get(url);
        // The token header is added only when a user is logged in, so the same detail request also
        // works for guests. The check runs at call time.
        if (UserUtil.getInstance().isLogin()) {
            request.headers("authori-zation", UserUtil.getInstance().getToken());
        }
        request.execute(callback);
    }

    /**
     * The URL is used as given, and params are appended to it as query parameters.
     */
    @Override
    public void selectGoodComment(String url, Map<String, String> params, Callback callback) {
        OkGo.<String>get(url)
                .params(params)
                .execute(callback);
    }

    @Override
    public void selectCommentStatistics(String url, Callback callback) {
        OkGo.<String>get(url)
                .execute(callback);
    }

    @Override
    public void selectPromotion(String url, Callback callback) {
        OkGo.<String>get(url)
                .execute(callback);
    }

    @Override
    public void selectPinkGood(Map<String, String> params, Callback callback) {
        OkGo.<String>get("https://www.shop.example/api/combination/list")
                .params(params)
                .execute(callback);
    }

    @Override
    public void selectBargainGood(Map<String, String> params, Callback callback) {
        OkGo.<String>get("https://www.shop.example/api/bargain/list")
                .params(params)
                .execute(callback);
    }

    @Override
    public void selectActivityStatus(Callback callback) {
        OkGo.<String>get("https://www.shop.example/api/user/activity")
                .execute(callback);
    }

    @Override
    public void selectSupportGood(Map<String, String> params, Callback callback) {
        OkGo.<String>get("https://www.shop.example/api/product/hot")
                .params(params)
                .execute(callback);
    }

    /**
     * The Object-valued map is serialized by Gson into a JSON request body, so {id=5} is sent as
     * {"id":5} with the number kept numeric.
     */
    @Override
    public void selectBargainStatistics(Map<String, Object> params, Callback callback) {
        OkGo.<String>post("https://www.shop.example/api/bargain/share")
                .headers("authori-zation", UserUtil.getInstance().getToken())
                .upJson(new Gson().toJson(params))
                .execute(callback);
    }

    @Override
    public void selectBargainParticipant(Map<String, Object> params, Callback callback) {
        OkGo.<String>post("https://www.shop.example/api/bargain/help/list")
                .headers("authori-zation", UserUtil.getInstance().getToken())
                .upJson(new Gson().toJson(params))
                .execute(callback);
    }

    @Override
    public void selectBargainProgress(Map<String, Object> params, Callback callback) {
        OkGo.<String>post("https://www.shop.example/api/bargain/help/count")
                .headers("authori-zation", UserUtil.getInstance().getToken())
                .upJson(new Gson().toJson(params))
                .execute(callback);
    }

    /**
     * The id is appended to the path, so 7 requests .../redemption/attr/7.
     */
    @Override
    public void selectRedemptionGoodAttr(int id, Callback callback) {
        OkGo.<String>get("https://www.shop.example/api/redemption/attr/" + id)
                .headers("authori-zation", UserUtil.getInstance().getToken())
                .execute(callback);
    }

}
