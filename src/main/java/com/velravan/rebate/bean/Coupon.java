/*
 * Holds one coupon's id, two titles, coupon_price, use_min_price, start and end times, type and
 * is_use. Amounts and times are strings; id and type are ints.
 */
package com.velravan.rebate.bean;

public class Coupon {

    private int id;
    private String title;
    /**
     * title and coupon_title are separate fields, and nothing here fills one from the other.
     */
    private String coupon_title;
    /**
     * Both amounts are strings, so comparing coupon_price with use_min_price needs numeric
     * parsing; compared as text, "9" sorts after "10".
     */
    private String coupon_price;
    private String use_min_price;
    private String start_time;
    private String end_time;
    /**
     * type reads 0 when never set.
     */
    private int type;
    /**
     * is_use is a string, not a boolean, so test it with equals against the exact value expected.
     */
    private String is_use;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCoupon_title() {
        return coupon_title;
    }

    public void setCoupon_title(String coupon_title) {
        this.coupon_title = coupon_title;
    }

    public String getCoupon_price() {
        return coupon_price;
    }

    public void setCoupon_price(String coupon_price) {
        this.coupon_price = coupon_price;
    }

    public String getUse_min_price() {
        return use_min_price;
    }

    public void setUse_min_price(String use_min_price) {
        this.use_min_price = use_min_price;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getIs_use() {
        return is_use;
    }

    public void setIs_use(String is_use) {
        this.is_use = is_use;
    }
}
