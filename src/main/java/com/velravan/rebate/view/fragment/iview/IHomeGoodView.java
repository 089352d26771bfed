/*
 * Callback a screen implements to receive a list of search goods.
 */
package com.velravan.rebate.view.fragment.iview;

import com.velravan.rebate.bean.SearchGood;

import java.util.List;

public interface IHomeGoodView {
    void onGetGoodsCallback(List<SearchGood> searchGoodList);
}
