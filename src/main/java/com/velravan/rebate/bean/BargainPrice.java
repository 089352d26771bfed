/*
 * Wraps one price String behind a plain getter and setter.
 */
package com.velravan.rebate.bean;

public class BargainPrice {

    private String price;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
