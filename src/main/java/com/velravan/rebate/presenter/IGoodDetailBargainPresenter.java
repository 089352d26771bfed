/*
 * Declares nine void operations for a bargain good: user info, detail by good id, statistics,
 * participants, progress, bargaining, and adding to the shopping car. bargain, bargainPrice and
 * startBargain take String-valued maps, while the other map methods take Object-valued ones.
 */
package com.velravan.rebate.presenter;

import java.util.Map;

public interface IGoodDetailBargainPresenter {

    void selectUserinfo();

    void selectBargainStatistics(Map<String, Object> map);

    void selectBargainGoodDetail(String goodId);

    void selectBargainParticipant(Map<String, Object> map);

    void selectBargainProgress(Map<String, Object> map);

    void bargain(Map<String, String> map);

    void bargainPrice(Map<String, String> map);

    void startBargain(Map<String, String> map);

    void addShoppingCar(Map<String, Object> map);
}
