/*
 * Holds one withdrawal entry, with its status, add_time and extract_price, all as text.
 */
package com.velravan.rebate.bean;

public class WithdrawRecord {

    /**
     * status stays a raw string, and no mapping to a shown label happens here.
     */
    private String status;
    private String add_time;
    private String extract_price;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getExtract_price() {
        return extract_price;
    }

    public void setExtract_price(String extract_price) {
        this.extract_price = extract_price;
    }
}
