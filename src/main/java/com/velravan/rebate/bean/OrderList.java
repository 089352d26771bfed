/*
 * Describes one order as a list row: its id, add time, paid price, three activity ids and its
 * ordered lines, with the status kept in the static Status class so that readers reach its int
 * through get_status().get_type().
 */
package com.velravan.rebate.bean;

import java.util.List;

public class OrderList {

    private String order_id;
    private String _add_time;
    /**
     * Stays null until set, so a chained get_status().get_type() call needs a null check first.
     */
    private Status _status;
    private String pay_price;
    /**
     * seckill_id, bargain_id and combination_id are plain ints, so each one reads as 0 until set.
     */
    private int seckill_id;
    private int bargain_id;
    private int combination_id;
    /**
     * Null until set; each entry carries its own unit count and product details.
     */
    private List<OrderGoodInfo> cartInfo;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String get_add_time() {
        return _add_time;
    }

    public void set_add_time(String _add_time) {
        this._add_time = _add_time;
    }

    public Status get_status() {
        return _status;
    }

    public void set_status(Status _status) {
        this._status = _status;
    }

    public String getPay_price() {
        return pay_price;
    }

    public void setPay_price(String pay_price) {
        this.pay_price = pay_price;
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

    public int getCombination_id() {
        return combination_id;
    }

    public void setCombination_id(int combination_id) {
        this.combination_id = combination_id;
    }

    public List<OrderGoodInfo> getCartInfo() {
        return cartInfo;
    }

    public void setCartInfo(List<OrderGoodInfo> cartInfo) {
        this.cartInfo = cartInfo;
    }

    public static class Status {

        private int _type;

        public int get_type() {
            return _type;
        }

        public void set_type(int _type) {
            this._type = _type;
        }
    }
}
