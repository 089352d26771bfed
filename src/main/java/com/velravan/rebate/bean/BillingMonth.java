/*
 * Groups a time label with a list of Billing entries; the setter keeps the list reference it is
 * given, and the list is null until set.
 */
package com.velravan.rebate.bean;

import java.util.List;

public class BillingMonth {

    private String time;
    private List<Billing> list;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public List<Billing> getList() {
        return list;
    }

    public void setList(List<Billing> list) {
        this.list = list;
    }
}
