/*
 * Describes one order: identifiers, status codes, buyer contact and address, delivery details,
 * amounts, several linked ids and the list of ordered goods. Every amount is a string and every id
 * or code an int, so arithmetic needs parsing and an unset int reads 0. The object is filled
 * through setters and read through getters; nothing here checks one field against another.
 */
package com.velravan.rebate.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable: travels in an Intent extra to ExpressActivity, so the nested status and the
 * cartInfo elements are serializable too.
 */
public class OrderDetail implements Serializable {

    /**
     * order_id is a string, unlike the int ids further down, so compare it with equals.
     */
    private String order_id;
    /**
     * _status and status share a base name: get_status returns this nested object and getStatus
     * the int below, and the two are set separately.
     */
    private Status _status;
    private int status;
    private String status_pic;
    /**
     * paid and refund_status are ints, not booleans, and read 0 when never set.
     */
    private int paid;
    private int refund_status;
    /**
     * add_time_y and add_time_h are two separate strings; nothing here joins them into one time.
     */
    private String add_time_y;
    private String add_time_h;
    private String real_name;
    private String user_phone;
    private String user_address;
    private String mark;
    /**
     * The three delivery fields are plain strings and stay null when never set.
     */
    private String delivery_type;
    private String delivery_name;
    private String delivery_id;
    /**
     * total_num is an int count, while the price fields that follow are strings, so summing them
     * means parsing first: as text, "12.50" plus "3.00" concatenates to "12.503.00".
     */
    private int total_num;
    private String total_price;
    private String pay_price;
    private String pay_postage;
    private int coupon_id;
    private String coupon_price;
    /**
     * use_integral is a string, unlike the int ids around it.
     */
    private String use_integral;
    /**
     * Each of these linked ids reads 0 when never set, so a 0 cannot be told apart from an unset
     * value.
     */
    private int combination_id;
    private int seckill_id;
    private int bargain_id;
    private int pink_id;
    /**
     * Returned as the stored list itself; for Java serialization the list object must be
     * serializable, such as an ArrayList, and it may be null.
     */
    private List<OrderGoodInfo> cartInfo;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public Status get_status() {
        return _status;
    }

    public void set_status(Status _status) {
        this._status = _status;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatus_pic() {
        return status_pic;
    }

    public void setStatus_pic(String status_pic) {
        this.status_pic = status_pic;
    }

    public int getPaid() {
        return paid;
    }

    public void setPaid(int paid) {
        this.paid = paid;
    }

    public int getRefund_status() {
        return refund_status;
    }

    public void setRefund_status(int refund_status) {
        this.refund_status = refund_status;
    }

    public String getAdd_time_y() {
        return add_time_y;
    }

    public void setAdd_time_y(String add_time_y) {
        this.add_time_y = add_time_y;
    }

    public String getAdd_time_h() {
        return add_time_h;
    }

    public void setAdd_time_h(String add_time_h) {
        this.add_time_h = add_time_h;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getUser_phone() {
        return user_phone;
    }

    public void setUser_phone(String user_phone) {
        this.user_phone = user_phone;
    }

    public String getUser_address() {
        return user_address;
    }

    public void setUser_address(String user_address) {
        this.user_address = user_address;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public String getDelivery_type() {
        return delivery_type;
    }

    public void setDelivery_type(String delivery_type) {
        this.delivery_type = delivery_type;
    }

    public String getDelivery_name() {
        return delivery_name;
    }

    public void setDelivery_name(String delivery_name) {
        this.delivery_name = delivery_name;
    }

    public String getDelivery_id() {
        return delivery_id;
    }

    public void setDelivery_id(String delivery_id) {
        this.delivery_id = delivery_id;
    }

    public int getTotal_num() {
        return total_num;
    }

    public void setTotal_num(int total_num) {
        this.total_num = total_num;
    }

    public String getTotal_price() {
        return total_price;
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }

    public String getPay_price() {
        return pay_price;
    }

    public void setPay_price(String pay_price) {
        this.pay_price = pay_price;
    }

    public String getPay_postage() {
        return pay_postage;
    }

    public void setPay_postage(String pay_postage) {
        this.pay_postage = pay_postage;
    }

    public int getCoupon_id() {
        return coupon_id;
    }

    public void setCoupon_id(int coupon_id) {
        this.coupon_id = coupon_id;
    }

    public String getCoupon_price() {
        return coupon_price;
    }

    public void setCoupon_price(String coupon_price) {
        this.coupon_price = coupon_price;
    }

    public String getUse_integral() {
        return use_integral;
    }

    public void setUse_integral(String use_integral) {
        this.use_integral = use_integral;
    }

    public int getCombination_id() {
        return combination_id;
    }

    public void setCombination_id(int combination_id) {
        this.combination_id = combination_id;
    }

    public int getSeckill_id() {
        return seckill_id;
    }

    public void setSeckill_id(int seckill_id) {
        this.seckill_id = seckill_id;
    }

    public int getBargain_id() {
        return bargain_id;
    }

    public void setBargain_id(int bargain_id) {
        this.bargain_id = bargain_id;
    }

    public int getPink_id() {
        return pink_id;
    }

    public void setPink_id(int pink_id) {
        this.pink_id = pink_id;
    }

    public List<OrderGoodInfo> getCartInfo() {
        return cartInfo;
    }

    public void setCartInfo(List<OrderGoodInfo> cartInfo) {
        this.cartInfo = cartInfo;
    }

    /**
     * Static, so it serializes without an outer instance; without Serializable, writing an
     * OrderDetail with a non-null _status would throw NotSerializableException.
     */
    public static class Status implements Serializable {

        /**
         * _type is an int code and _msg and _payType are strings; their values are not checked
         * here.
         */
        private int _type;
        private String _msg;
        private String _payType;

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

        public String get_payType() {
            return _payType;
        }

        public void set_payType(String _payType) {
            this._payType = _payType;
        }
    }
}
