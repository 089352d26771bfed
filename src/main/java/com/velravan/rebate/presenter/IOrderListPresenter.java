package com.velravan.rebate.presenter;

import java.util.Map;

public interface IOrderListPresenter {

    /**
     * The order's position is the only argument, while the other selectUserinfo methods take none.
     */
    void selectUserinfo(int position);

    void selectOrderList(Map<String,String> map);

    void cancelOrder(Map<String, String> map);

    /**
     * position is passed alongside the map, not inside it.
     */
    void deleteOrder(Map<String, String> map, int position);

    void payOrder(Map<String, String> map);
}
