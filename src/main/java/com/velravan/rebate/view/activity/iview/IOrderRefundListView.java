/*
 * Single callback that delivers order lists to a refund list screen.
 */
package com.velravan.rebate.view.activity.iview;

import com.velravan.rebate.bean.OrderList;

import java.util.List;

public interface IOrderRefundListView {
    void onGetOrderListCallback(List<OrderList> orderLists);
}
