/*
 * Holds one seckill time slot: an id, a time string, a state string, an int status and a stop
 * value held as a long.
 */
package com.velravan.rebate.bean;

public class SeckillTime {

    private int id;
    private String time;
    private String state;
    /**
     * state and status are separate fields, a String and an int, and nothing here keeps the two
     * consistent.
     */
    private int status;
    /**
     * A long, so it holds values beyond the int range.
     */
    private long stop;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getStop() {
        return stop;
    }

    public void setStop(long stop) {
        this.stop = stop;
    }
}
