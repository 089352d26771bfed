/*
 * Holds two String values, gain_integral and gain_coupon, each null until set.
 */
package com.velravan.rebate.bean;

public class ConfirmReceive {

    /**
     * Both are stored as text, so numeric use requires parsing first.
     */
    private String gain_integral;
    private String gain_coupon;

    public String getGain_integral() {
        return gain_integral;
    }

    public void setGain_integral(String gain_integral) {
        this.gain_integral = gain_integral;
    }

    public String getGain_coupon() {
        return gain_coupon;
    }

    public void setGain_coupon(String gain_coupon) {
        this.gain_coupon = gain_coupon;
    }
}
