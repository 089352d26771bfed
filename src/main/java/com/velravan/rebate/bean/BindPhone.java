/*
 * Holds a single int is_bind value, which defaults to 0.
 */
package com.velravan.rebate.bean;

public class BindPhone {

    private int is_bind;

    public int getIs_bind() {
        return is_bind;
    }

    public void setIs_bind(int is_bind) {
        this.is_bind = is_bind;
    }
}
