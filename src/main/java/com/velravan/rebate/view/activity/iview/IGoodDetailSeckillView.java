/*
 * Callbacks for a seckill good detail screen: the detail, data-less favorite add and delete
 * signals, and cart-add info.
 */
package com.velravan.rebate.view.activity.iview;

import com.velravan.rebate.bean.AddCarInfo;
import com.velravan.rebate.bean.SeckillGoodDetail;

public interface IGoodDetailSeckillView {
    void onGetGoodDetailCallback(SeckillGoodDetail goodDetail);
    void onAddFavoriteCallback();
    void onDeleteFavoriteCallback();
    void onAddShoppingCarCallback(AddCarInfo addCarInfo);
}
