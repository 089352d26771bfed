/*
 * Holds two Strings, n and v, and a List of Area in c, each with a plain getter and setter; c is
 * null until set and is stored as given.
 */
package com.velravan.rebate.bean;

import java.util.List;

public class City {

    private String n;
    private String v;
    private List<Area> c;

    public String getN() {
        return n;
    }

    public void setN(String n) {
        this.n = n;
    }

    public String getV() {
        return v;
    }

    public void setV(String v) {
        this.v = v;
    }

    public List<Area> getC() {
        return c;
    }

    public void setC(List<Area> c) {
        this.c = c;
    }
}
