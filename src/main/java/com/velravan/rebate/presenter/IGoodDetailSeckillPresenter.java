/*
 * Declares void operations for a seckill good's detail by good id, plus collecting, deleting a
 * favorite and adding to the shopping car.
 */
package com.velravan.rebate.presenter;

import java.util.Map;

public interface IGoodDetailSeckillPresenter {

    void selectSeckillGoodDetail(String goodId);

    void collectGood(Map<String, Object> map);

    void deleteFavorite(Map<String, Object> map);

    void addShoppingCar(Map<String, Object> map);
}
