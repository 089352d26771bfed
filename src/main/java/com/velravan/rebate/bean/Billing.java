/*
 * Holds one entry as plain fields with pass-through getters and setters.
 */
package com.velravan.rebate.bean;

public class Billing {

    private String time;
    private String title;
    private String add_time;
    /**
     * number is a String, so totals need parsing first, and parsing fails on null or non-numeric
     * text.
     */
    private String number;
    /**
     * pm is a bare int with no constants here and reads 0 when unset.
     */
    private int pm;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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
