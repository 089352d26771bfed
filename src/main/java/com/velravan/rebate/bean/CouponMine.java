/*
 * Holds a coupon's price, title, use_min_price, end_time, two int codes type and _type, and a _msg
 * string.
 */
package com.velravan.rebate.bean;

public class CouponMine {

    /**
     * Amount kept as a string; parse it before any arithmetic.
     */
    private String coupon_price;
    private String coupon_title;
    private String use_min_price;
    private String end_time;
    private int type;
    /**
     * _type and type are separate fields: get_type and getType read different values, so pick the
     * accessor with care.
     */
    private int _type;
    /**
     * _msg is stored as given; nothing here derives it from _type.
     */
    private String _msg;

    public String getCoupon_price() {
        return coupon_price;
    }

    public void setCoupon_price(String coupon_price) {
        this.coupon_price = coupon_price;
    }

    public String getCoupon_title() {
        return coupon_title;
    }

    public void setCoupon_title(String coupon_title) {
        this.coupon_title = coupon_title;
    }

    public String getUse_min_price() {
        return use_min_price;
    }

    public void setUse_min_price(String use_min_price) {
        this.use_min_price = use_min_price;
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

    public int get_type() {
        return _type;
    }

    public void set_type(int _type) {
        this._type = _type;
    }

    public String get_msg() {
        return _msg;
    }

    public void set_msg(String _msg) {
        this._msg = _msg;
    }
}
