package com.velravan.rebate.presenter;

import java.util.Map;

public interface IShoppingCarPresenter {

    void selectShoppingCar();

    void deleteShoppingCar(Map<String, Object> map);

    void selectSupportGood(Map<String, String> map);

    void collectShoppingCar(Map<String, Object> map);

    /**
     * Map values must be Integer, unlike the other maps in this interface. The row's position is
     * passed apart from the map.
     */
    void editShoppingCarGoodNumber(Map<String, Integer> map,int position);
}
