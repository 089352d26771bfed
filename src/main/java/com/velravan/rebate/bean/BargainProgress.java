/*
 * Holds progress values as primitives, so unset fields read 0, 0.0f or false rather than null.
 */
package com.velravan.rebate.bean;

public class BargainProgress {

    /**
     * Prices are floats, which cannot hold every two-decimal amount exactly, so round when
     * formatting them for display.
     */
    private float price;
    private boolean userBargainStatus;
    private float alreadyPrice;
    /**
     * pricePercent is an int, so any fraction is already dropped, and nothing here keeps it within
     * 0 to 100.
     */
    private int pricePercent;
    private int count;
    /**
     * status is a bare int with no named constants here.
     */
    private int status;

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public boolean isUserBargainStatus() {
        return userBargainStatus;
    }

    public void setUserBargainStatus(boolean userBargainStatus) {
        this.userBargainStatus = userBargainStatus;
    }

    public float getAlreadyPrice() {
        return alreadyPrice;
    }

    public void setAlreadyPrice(float alreadyPrice) {
        this.alreadyPrice = alreadyPrice;
    }

    public int getPricePercent() {
        return pricePercent;
    }

    public void setPricePercent(int pricePercent) {
        this.pricePercent = pricePercent;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
