/*
 * Holds the price breakdown for an order being prepared: the amount to pay, postage, coupon and
 * deduction amounts, and surplusIntegral.
 */
package com.velravan.rebate.bean;

public class PlaceOrderPrice {

    /**
     * All five values are strings kept as set; the class does no arithmetic, so nothing here makes
     * pay_price match any combination of the others.
     */
    private String pay_price;
    private String pay_postage;
    private String coupon_price;
    private String deduction_price;
    private String surplusIntegral;

    public String getPay_price() {
        return pay_price;
    }

    public void setPay_price(String pay_price) {
        this.pay_price = pay_price;
    }

    public String getPay_postage() {
        return pay_postage;
    }

    public void setPay_postage(String pay_postage) {
        this.pay_postage = pay_postage;
    }

    public String getCoupon_price() {
        return coupon_price;
    }

    public void setCoupon_price(String coupon_price) {
        this.coupon_price = coupon_price;
    }

    public String getDeduction_price() {
        return deduction_price;
    }

    public void setDeduction_price(String deduction_price) {
        this.deduction_price = deduction_price;
    }

    public String getSurplusIntegral() {
        return surplusIntegral;
    }

    public void setSurplusIntegral(String surplusIntegral) {
        this.surplusIntegral = surplusIntegral;
    }
}
