/*
 * Holds a name string n and a list c of City entries, with plain getters and setters.
 */
package com.velravan.rebate.bean;

import java.util.List;

public class Province {

    private String n;
    private List<City> c;

    public String getN() {
        return n;
    }

    public void setN(String n) {
        this.n = n;
    }

    public List<City> getC() {
        return c;
    }

    public void setC(List<City> c) {
        this.c = c;
    }
}
