/*
 * Holds an int uid with an avatar and a nickname string, each behind a plain getter and setter;
 * uid reads 0 and the strings null until set.
 */
package com.velravan.rebate.bean;

public class BargainOwner {

    private int uid;
    private String avatar;
    private String nickname;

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

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
