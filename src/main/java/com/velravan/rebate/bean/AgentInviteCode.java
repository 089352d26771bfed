/*
 * Pairs a text level with an int uid that reads 0 until set; Serializable, so it can go into an
 * Intent or Bundle.
 */
package com.velravan.rebate.bean;

import java.io.Serializable;

public class AgentInviteCode implements Serializable {

    private String level;
    private int uid;

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
