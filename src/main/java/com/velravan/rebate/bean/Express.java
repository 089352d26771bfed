/*
 * One entry with a status string and a time string, both stored as given, with plain accessors.
 */
package com.velravan.rebate.bean;

public class Express {

    private String status;
    private String time;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
