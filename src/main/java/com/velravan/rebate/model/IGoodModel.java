/*
 * Declares the good requests; each method returns nothing and reports its result only through its
 * OkGo Callback, and the inputs take three forms: a single id, a parameter map, or an id together
 * with a map.
 */
package com.velravan.rebate.model;

import com.lzy.okgo.callback.Callback;

import java.util.Map;

public interface IGoodModel {

    void selectActivityStatus(Callback callback);

    void selectPinkGood(Map<String, String> params, Callback callback);

    void selectSupportGood(Map<String, String> params, Callback callback);

    /**
     * Takes the good id as an int, while the other id-based calls here take it as a String.
     */
    void selectRedemptionGoodAttr(int goodId, Callback callback);

    void selectGoodDetail(String goodId, Callback callback);

    void selectPromotion(String goodId, Callback callback);

    void selectGoodsByConditions(Map<String, String> params, Callback callback);

    /**
     * Takes the good id and a parameter map together.
     */
    void selectGoodComment(String goodId, Map<String, String> params, Callback callback);

    void selectCommentStatistics(String goodId, Callback callback);

    void selectBargainGood(Map<String, String> params, Callback callback);

    /**
     * The three bargain lookups below take Object maps, while the list queries above take String
     * maps.
     */
    void selectBargainProgress(Map<String, Object> params, Callback callback);

    void selectBargainParticipant(Map<String, Object> params, Callback callback);

    void selectBargainStatistics(Map<String, Object> params, Callback callback);
}
