/*
 * Holds one String, integral, behind a plain getter and setter.
 */
package com.velravan.rebate.bean;

public class ClockData {

    private String integral;

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }
}
