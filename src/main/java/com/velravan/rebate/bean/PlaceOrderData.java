/*
 * Collects the data for placing an order: address, user info, cart items, a price group,
 * redemption items, a usable coupon, store choice, several activity ids, an order key and pricing
 * strings. It is a passive holder: each setter stores the value or reference it is given, and each
 * getter returns it unchanged.
 */
package com.velravan.rebate.bean;

import java.util.List;

public class PlaceOrderData {

    private Address addressInfo;
    /**
     * deduction is the only boolean, so its getter uses the "is" prefix, isDeduction.
     */
    private boolean deduction;
    /**
     * orderKey, offlinePostage and integralRatio are Strings. They are null until set, and any
     * numeric use requires parsing.
     */
    private String orderKey;
    private String offlinePostage;
    private Userinfo userInfo;
    private String integralRatio;
    /**
     * offline_pay_status and store_self_mention are int values that default to 0.
     */
    private int offline_pay_status;
    private int store_self_mention;
    private SystemStore system_store;

    private List<PlaceGood> cartInfo;
    private PriceGroup priceGroup;

    private List<RedemptionGood> redemption;
    /**
     * Four separate activity ids, each 0 until set. Nothing here stops more than one from being
     * non-zero at once.
     */
    private int combination_id;
    private int seckill_id;
    private int bargain_id;
    private int redemption_id;
    /**
     * The coupon is null until set, so readers must check it before use.
     */
    private Coupon usableCoupon;

    public boolean isDeduction() {
        return deduction;
    }

    public void setDeduction(boolean deduction) {
        this.deduction = deduction;
    }

    public Coupon getUsableCoupon() {
        return usableCoupon;
    }

    public void setUsableCoupon(Coupon usableCoupon) {
        this.usableCoupon = usableCoupon;
    }

    public Address getAddressInfo() {
        return addressInfo;
    }

    public void setAddressInfo(Address addressInfo) {
        this.addressInfo = addressInfo;
    }

    public int getSeckill_id() {
        return seckill_id;
    }

    public void setSeckill_id(int seckill_id) {
        this.seckill_id = seckill_id;
    }

    public int getCombination_id() {
        return combination_id;
    }

    public void setCombination_id(int combination_id) {
        this.combination_id = combination_id;
    }

    public int getBargain_id() {
        return bargain_id;
    }

    public void setBargain_id(int bargain_id) {
        this.bargain_id = bargain_id;
    }

    public int getRedemption_id() {
        return redemption_id;
    }

    public void setRedemption_id(int redemption_id) {
        this.redemption_id = redemption_id;
    }

    public String getOrderKey() {
        return orderKey;
    }

    public void setOrderKey(String orderKey) {
        this.orderKey = orderKey;
    }

    public String getOfflinePostage() {
        return offlinePostage;
    }

    public void setOfflinePostage(String offlinePostage) {
        this.offlinePostage = offlinePostage;
    }

    public Userinfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(Userinfo userInfo) {
        this.userInfo = userInfo;
    }

    public String getIntegralRatio() {
        return integralRatio;
    }

    public void setIntegralRatio(String integralRatio) {
        this.integralRatio = integralRatio;
    }

    public int getOffline_pay_status() {
        return offline_pay_status;
    }

    public void setOffline_pay_status(int offline_pay_status) {
        this.offline_pay_status = offline_pay_status;
    }

    public int getStore_self_mention() {
        return store_self_mention;
    }

    public void setStore_self_mention(int store_self_mention) {
        this.store_self_mention = store_self_mention;
    }

    public SystemStore getSystem_store() {
        return system_store;
    }

    public void setSystem_store(SystemStore system_store) {
        this.system_store = system_store;
    }

    /**
     * Returns the stored list itself, so changes made by the caller alter this object's cart.
     */
    public List<PlaceGood> getCartInfo() {
        return cartInfo;
    }

    public void setCartInfo(List<PlaceGood> cartInfo) {
        this.cartInfo = cartInfo;
    }

    public PriceGroup getPriceGroup() {
        return priceGroup;
    }

    /**
     * The PriceGroup is stored by reference; nothing here recomputes it when the cart items
     * change.
     */
    public void setPriceGroup(PriceGroup priceGroup) {
        this.priceGroup = priceGroup;
    }

    /**
     * Has the same reference behavior as the cart list: the returned list is the stored one.
     */
    public List<RedemptionGood> getRedemption() {
        return redemption;
    }

    public void setRedemption(List<RedemptionGood> redemption) {
        this.redemption = redemption;
    }
}
