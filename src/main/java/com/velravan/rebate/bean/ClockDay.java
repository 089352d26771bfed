/*
 * Pairs day and sign_num, both kept as Strings, so any counting needs parsing first.
 */
package com.velravan.rebate.bean;

public class ClockDay {

    private String day;
    private String sign_num;

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getSign_num() {
        return sign_num;
    }

    public void setSign_num(String sign_num) {
        this.sign_num = sign_num;
    }
}
