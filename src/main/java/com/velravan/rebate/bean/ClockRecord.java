/*
 * Holds one record's title, add_time, number and month, all as strings, so number must be parsed
 * before any arithmetic.
 */
package com.velravan.rebate.bean;

public class ClockRecord {

    private String title;
    private String add_time;
    private String number;
    /**
     * month is a plain string, and nothing here ties it to a ClockMonth; keeping the two matched
     * is up to the caller.
     */
    private String month;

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

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }
}
