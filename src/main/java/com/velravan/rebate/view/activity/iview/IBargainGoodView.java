/*
 * Single callback that delivers a list of bargain goods.
 */
package com.velravan.rebate.view.activity.iview;

import com.velravan.rebate.bean.BargainGood;

import java.util.List;

public interface IBargainGoodView {
    void onGetBargainGoodCallback(List<BargainGood> bargainGoods);
}
