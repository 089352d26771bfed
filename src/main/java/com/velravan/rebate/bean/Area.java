/*
 * Holds one String, n, behind a plain getter and setter.
 */
package com.velravan.rebate.bean;

public class Area {

    private String n;

    public String getN() {
        return n;
    }

    public void setN(String n) {
        this.n = n;
    }
}
