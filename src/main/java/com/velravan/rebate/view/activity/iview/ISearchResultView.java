/*
 * Single callback that delivers search goods to a result list.
 */
package com.velravan.rebate.view.activity.iview;

import com.velravan.rebate.bean.SearchGood;

import java.util.List;

public interface ISearchResultView {
    void onGetGoodsCallback(List<SearchGood> searchGoods);
}
