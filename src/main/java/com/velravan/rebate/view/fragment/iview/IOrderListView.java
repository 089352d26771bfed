/*
 * Callbacks for an order list screen: the loaded orders, and completion of cancel and pay. Delete
 * and userinfo results carry the position of the affected row. WeChat and Alipay results each
 * deliver a created payment order.
 */
package com.velravan.rebate.view.fragment.iview;

import com.velravan.rebate.bean.OrderList;
import com.velravan.rebate.bean.PayOrderAlipay;
import com.velravan.rebate.bean.PayOrderWechat;
import com.velravan.rebate.bean.PlaceOrderPay;
import com.velravan.rebate.bean.Userinfo;

import java.util.List;

public interface IOrderListView {
    void onGetOrderListCallback(List<OrderList> orderLists);
    void onCancelOrderCallback();
    void onDeleteOrderCallback(int position);
    void onOrderPayCallback();
    void onGetUserinfoCallback(Userinfo userinfo, int position);
    void onGetWechatCallback(PlaceOrderPay<PayOrderWechat> clientCreateOrder);
    void onGetAlipayCallback(PlaceOrderPay<PayOrderAlipay> clientCreateOrder);
}
