/*
 * Callbacks for placing an order: addresses, cart adds, a redemption good's detail, the computed
 * price, usable coupons, the placed order and the payment results.
 */
package com.velravan.rebate.view.activity.iview;

import com.velravan.rebate.bean.AddCarInfo;
import com.velravan.rebate.bean.Address;
import com.velravan.rebate.bean.BaseData;
import com.velravan.rebate.bean.Coupon;
import com.velravan.rebate.bean.GoodDetail;
import com.velravan.rebate.bean.PlaceOrderAlipay;
import com.velravan.rebate.bean.PlaceOrderData;
import com.velravan.rebate.bean.PlaceOrderPay;
import com.velravan.rebate.bean.PlaceOrderPayYue;
import com.velravan.rebate.bean.PlaceOrderPrice;
import com.velravan.rebate.bean.PlaceOrderWechat;

import java.util.List;

public interface IPlaceOrderView {
    void onGetAddressListCallback(List<Address> addresses);
    void onAddShoppingCarCallback(AddCarInfo addCarInfo);
    void onGetRedemptionGoodDetailCallback(GoodDetail goodDetail);
    void onComputePriceCallback(PlaceOrderPrice placeOrderPrice);
    void onGetEnableCouponCallback(List<Coupon> coupons);
    void onPlaceOrderCallback(PlaceOrderData placeOrderData);
    /**
     * Wechat and Ali payment data each come inside PlaceOrderPay, with a type argument for the
     * channel.
     */
    void onGetWechatCallback(PlaceOrderPay<PlaceOrderWechat> placeOrderPay);
    void onGetAlipayCallback(PlaceOrderPay<PlaceOrderAlipay> placeOrderPay);
    /**
     * Balance payment passes BaseData around a PlaceOrderPay of PlaceOrderPayYue, one wrapper
     * deeper than the other pay callbacks.
     */
    void onBalancePayOrderSuccess(BaseData<PlaceOrderPay<PlaceOrderPayYue>> baseData);
    /**
     * The order-exists case delivers a bare PlaceOrderPayYue without the PlaceOrderPay wrapper.
     */
    void onOrderExistCallback(PlaceOrderPayYue placeOrderPayYue);
}
