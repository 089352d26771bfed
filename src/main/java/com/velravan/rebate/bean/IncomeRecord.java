/*
 * One record with mark, add_time, price and type, all strings.
 */
package com.velravan.rebate.bean;

public class IncomeRecord {

    private String mark;
    private String add_time;
    /**
     * price is text and must be parsed before records are summed.
     */
    private String price;
    /**
     * type is a string rather than an int, so compare it with equals, not ==.
     */
    private String type;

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

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
