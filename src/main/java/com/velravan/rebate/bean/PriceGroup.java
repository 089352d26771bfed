/*
 * Groups three price strings: total price, store postage and VIP price.
 */
package com.velravan.rebate.bean;

public class PriceGroup {

    /**
     * All three are strings, and nothing here sums them, so totalPrice is only what was set.
     */
    private String totalPrice;
    private String storePostage;
    private String vipPrice;

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getStorePostage() {
        return storePostage;
    }

    public void setStorePostage(String storePostage) {
        this.storePostage = storePostage;
    }

    public String getVipPrice() {
        return vipPrice;
    }

    public void setVipPrice(String vipPrice) {
        this.vipPrice = vipPrice;
    }
}
