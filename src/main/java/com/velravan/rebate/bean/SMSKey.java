/*
 * Holds a single key string with a getter and a setter.
 */
package com.velravan.rebate.bean;

public class SMSKey {

    private String key;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
