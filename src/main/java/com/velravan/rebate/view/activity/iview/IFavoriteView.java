/*
 * Callbacks that deliver hot goods and collection goods, plus a data-less signal that a favorite
 * was deleted.
 */
package com.velravan.rebate.view.activity.iview;

import com.velravan.rebate.bean.CollectionGood;
import com.velravan.rebate.bean.HotGood;

import java.util.List;

public interface IFavoriteView {
    void onGetHotGoodCallback(List<HotGood> hotGoods);
    void onGetCollectionGoodCallback(List<CollectionGood> collectionGoods);
    void onDeleteFavoriteCallback();
}
