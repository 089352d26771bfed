package com.velravan.rebate.view.fragment.iview;

import com.velravan.rebate.bean.HotGood;
import com.velravan.rebate.bean.ShoppingCar;

import java.util.List;

public interface IShoppingCarView {
    void onGetShoppingCarCallback(ShoppingCar shoppingCar);
    /**
     * Receives the new quantity after an edit, with the position of the cart row it belongs to.
     */
    void onEditShoppingCarNumberCallback(int number, int position);
    void onGetHotGoodCallback(List<HotGood> hotGoodList);
    void onDeleteShoppingCarCallback();
}
