/*
 * One record with mark, add_time, a number string and an int pm.
 */
package com.velravan.rebate.bean;

public class IntegralRecord {

    private String mark;
    private String add_time;
    /**
     * number is a string, unlike pm, so parse it before any arithmetic.
     */
    private String number;
    /**
     * pm is an int code with no meaning assigned in this class, and it reads 0 when never set.
     */
    private int pm;

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public int getPm() {
        return pm;
    }

    public void setPm(int pm) {
        this.pm = pm;
    }
}
