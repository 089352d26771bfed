/*
 * Callbacks for an order detail screen: order and user data, payment data for two channels, and
 * the results of paying, confirming receipt, deleting and buying again.
 */
package com.velravan.rebate.view.activity.iview;

import com.velravan.rebate.bean.BuyAgainInfo;
import com.velravan.rebate.bean.ConfirmReceive;
import com.velravan.rebate.bean.OrderDetail;
import com.velravan.rebate.bean.PayOrderAlipay;
import com.velravan.rebate.bean.PayOrderWechat;
import com.velravan.rebate.bean.PlaceOrderPay;
import com.velravan.rebate.bean.Userinfo;

public interface IOrderDetailView {
    void onGetOrderDetailCallback(OrderDetail orderDetail);
    void onGetUserinfoCallback(Userinfo userinfo);
    /**
     * Both pay callbacks wrap the channel-specific data in the same generic PlaceOrderPay type.
     */
    void onGetWechatCallback(PlaceOrderPay<PayOrderWechat> placeOrderPay);
    void onGetAlipayCallback(PlaceOrderPay<PayOrderAlipay> placeOrderPay);
    void onOrderPayCallback();
    void onConfirmReceiveCallback(ConfirmReceive confirmReceive);
    void onDeleteOrderCallback();
    void onBuyAgainCallback(BuyAgainInfo buyAgainInfo);
}
