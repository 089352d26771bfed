/*
 * Single callback that delivers a list of pink goods.
 */
package com.velravan.rebate.view.activity.iview;

import com.velravan.rebate.bean.PinkGood;

import java.util.List;

public interface IPinkGoodView {
    void onGetPinkGoodCallback(List<PinkGood> pinkGoods);
}
