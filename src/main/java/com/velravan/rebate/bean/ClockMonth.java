/*
 * Groups ClockRecord entries under one month string; getList returns the stored list itself, so
 * edits made through it change this object.
 */
package com.velravan.rebate.bean;

import java.util.List;

public class ClockMonth {

    private String month;
    private List<ClockRecord> list;

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public List<ClockRecord> getList() {
        return list;
    }

    public void setList(List<ClockRecord> list) {
        this.list = list;
    }
}
