package com.velravan.rebate.view.fragment.iview;

import com.velravan.rebate.bean.HotGood;
import com.velravan.rebate.bean.ShoppingCar;

import java.util.List;

public interface IShoppingCarView {
    void onGetShoppingCarCallback(ShoppingCar shoppingCar);
    /**
     * Receives the cart item id together with its new quantity after an edit.
     */
    void onEditShoppingCarNumberCallback(int id, int number);
    void onGetHotGoodCallback(List<HotGood> hotGoodList);
    void onDeleteShoppingCarCallback();
}
