/*
 * Holds a list of RechargeMeal options and a list of String notes, each null until set.
 */
package com.velravan.rebate.bean;

import java.util.List;

public class RechargeInfo {

    private List<RechargeMeal> recharge_quota;
    /**
     * The getters return the stored lists directly, not copies, so a caller's edits change this
     * object.
     */
    private List<String> recharge_attention;

    public List<RechargeMeal> getRecharge_quota() {
        return recharge_quota;
    }

    public void setRecharge_quota(List<RechargeMeal> recharge_quota) {
        this.recharge_quota = recharge_quota;
    }

    public List<String> getRecharge_attention() {
        return recharge_attention;
    }

    public void setRecharge_attention(List<String> recharge_attention) {
        this.recharge_attention = recharge_attention;
    }
}
