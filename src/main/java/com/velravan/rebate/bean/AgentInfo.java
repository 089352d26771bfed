/*
 * Holds six plain values with pass-through getters and setters. Being Serializable, an instance
 * can go into an Intent or Bundle extra.
 */
package com.velravan.rebate.bean;

import java.io.Serializable;

public class AgentInfo implements Serializable {

    private String avatar;
    private String nickname;
    /**
     * user_level is kept as text, not as a number.
     */
    private String user_level;
    /**
     * team_sum is an int and reads 0 when never set.
     */
    private int team_sum;
    /**
     * Both brokerage amounts are Strings, so any arithmetic on them needs parsing first, and
     * parsing fails on null or non-numeric text.
     */
    private String brokerage_price;
    private String sum_brokerage_price;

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

    public String getUser_level() {
        return user_level;
    }

    public void setUser_level(String user_level) {
        this.user_level = user_level;
    }

    public int getTeam_sum() {
        return team_sum;
    }

    public void setTeam_sum(int team_sum) {
        this.team_sum = team_sum;
    }

    public String getBrokerage_price() {
        return brokerage_price;
    }

    public void setBrokerage_price(String brokerage_price) {
        this.brokerage_price = brokerage_price;
    }

    public String getSum_brokerage_price() {
        return sum_brokerage_price;
    }

    public void setSum_brokerage_price(String sum_brokerage_price) {
        this.sum_brokerage_price = sum_brokerage_price;
    }
}
