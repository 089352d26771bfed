/*
 * Holds a single int count, which is 0 until set.
 */
package com.velravan.rebate.bean;

public class ShoppingCarCount {

    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
