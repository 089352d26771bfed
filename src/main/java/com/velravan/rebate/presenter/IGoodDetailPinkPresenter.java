/*
 * Declares void operations for a pink good's detail, looked up by a pinkHeadId string, plus
 * collecting, deleting a favorite and adding to the shopping car.
 */
package com.velravan.rebate.presenter;

import java.util.Map;

public interface IGoodDetailPinkPresenter {

    void selectPinkGoodDetail(String pinkHeadId);

    void collectGood(Map<String, Object> map);

    void deleteFavorite(Map<String, Object> map);

    void addShoppingCar(Map<String, Object> map);
}
