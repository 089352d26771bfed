/*
 * One task with a real_name and a number, both strings, so number must be parsed before any
 * numeric use.
 */
package com.velravan.rebate.bean;

public class MemberTask {

    private String real_name;
    private String number;

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
