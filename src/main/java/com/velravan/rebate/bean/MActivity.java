/*
 * Holds a type string, an int id and a long time; it is Serializable, so it can be passed with
 * Java serialization.
 */
package com.velravan.rebate.bean;

import java.io.Serializable;

public class MActivity implements Serializable {

    private String type;
    private int id;
    /**
     * time is a long, so values beyond the int range fit without overflow.
     */
    private long time;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
