/*
 * Holds one String, cartId, behind a plain getter and setter.
 */
package com.velravan.rebate.bean;

public class AddCarInfo {

    private String cartId;

    public String getCartId() {
        return cartId;
    }

    public void setCartId(String cartId) {
        this.cartId = cartId;
    }
}
