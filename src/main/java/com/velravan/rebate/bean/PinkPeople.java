/*
 * Holds one participant entry: its id, user uid, avatar and stop time.
 */
package com.velravan.rebate.bean;

public class PinkPeople {

    private int id;
    private int uid;
    private String avatar;
    /**
     * stop_time is a String rather than a number, so any countdown must parse it first.
     */
    private String stop_time;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getStop_time() {
        return stop_time;
    }

    public void setStop_time(String stop_time) {
        this.stop_time = stop_time;
    }
}
