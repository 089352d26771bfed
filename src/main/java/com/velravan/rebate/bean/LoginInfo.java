/*
 * Holds a token and phone pair as plain strings; the getters return exactly what was set, with no
 * checks.
 */
package com.velravan.rebate.bean;

public class LoginInfo {

    private String token;
    private String phone;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
