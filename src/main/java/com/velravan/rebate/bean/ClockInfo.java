/*
 * Holds nine plain values. Six have getters and setters, while sum_integral, deduction_integral
 * and today_integral have only getters and stay null unless filled outside these methods.
 */
package com.velravan.rebate.bean;

public class ClockInfo {

    private String avatar;
    private String nickname;
    /**
     * The integral amounts are Strings, so parse them before any arithmetic.
     */
    private String integral;
    /**
     * sign_num is an int here but a String in ClockDay, so values copied between them need
     * converting.
     */
    private int sign_num;
    private int sum_sgin_day;
    /**
     * is_day_sgin reads false until set; its getter is named isIs_day_sgin.
     */
    private boolean is_day_sgin;
    private String sum_integral;
    private String deduction_integral;
    private String today_integral;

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

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public int getSign_num() {
        return sign_num;
    }

    public void setSign_num(int sign_num) {
        this.sign_num = sign_num;
    }

    public int getSum_sgin_day() {
        return sum_sgin_day;
    }

    public void setSum_sgin_day(int sum_sgin_day) {
        this.sum_sgin_day = sum_sgin_day;
    }

    public boolean isIs_day_sgin() {
        return is_day_sgin;
    }

    public void setIs_day_sgin(boolean is_day_sgin) {
        this.is_day_sgin = is_day_sgin;
    }

    public String getSum_integral() {
        return sum_integral;
    }

    public String getDeduction_integral() {
        return deduction_integral;
    }

    public String getToday_integral() {
        return today_integral;
    }
}
