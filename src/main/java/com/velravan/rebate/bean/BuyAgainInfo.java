/*
 * Holds one category id as a String, which is null until set.
 */
package com.velravan.rebate.bean;

public class BuyAgainInfo {

    private String cateId;

    public String getCateId() {
        return cateId;
    }

    public void setCateId(String cateId) {
        this.cateId = cateId;
    }
}
