/*
 * Holds three boolean flags, is_bargin, is_pink and is_seckill, each false until its setter is
 * called.
 */
package com.velravan.rebate.bean;

public class ActivityStatus {

    private boolean is_bargin;
    private boolean is_pink;
    private boolean is_seckill;

    /**
     * The getter adds the JavaBean "is" prefix to a field already named is_, which gives
     * isIs_bargin.
     */
    public boolean isIs_bargin() {
        return is_bargin;
    }

    public void setIs_bargin(boolean is_bargin) {
        this.is_bargin = is_bargin;
    }

    public boolean isIs_pink() {
        return is_pink;
    }

    public void setIs_pink(boolean is_pink) {
        this.is_pink = is_pink;
    }

    public boolean isIs_seckill() {
        return is_seckill;
    }

    public void setIs_seckill(boolean is_seckill) {
        this.is_seckill = is_seckill;
    }
}
