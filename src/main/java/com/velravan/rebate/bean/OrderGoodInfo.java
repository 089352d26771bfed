/*
 * Holds one ordered line (its unit count, a unique string, an is_reply flag and product details
 * reused from the cart model) with plain accessors and no checks.
 */
package com.velravan.rebate.bean;

import java.io.Serializable;

/**
 * Serializable: travels in an Intent extra to GoodCommentPublishActivity and inside OrderDetail.
 */
public class OrderGoodInfo implements Serializable {

    private int cart_num;
    private String unique;
    private String is_reply;
    /**
     * Java serialization writes this reference as well, so ShoppingCarGoodInfo must itself be
     * Serializable for the Intent extra to be written.
     */
    private ShoppingCarGoodInfo productInfo;

    public int getCart_num() {
        return cart_num;
    }

    public void setCart_num(int cart_num) {
        this.cart_num = cart_num;
    }

    public String getUnique() {
        return unique;
    }

    public void setUnique(String unique) {
        this.unique = unique;
    }

    public String getIs_reply() {
        return is_reply;
    }

    public void setIs_reply(String is_reply) {
        this.is_reply = is_reply;
    }

    public ShoppingCarGoodInfo getProductInfo() {
        return productInfo;
    }

    public void setProductInfo(ShoppingCarGoodInfo productInfo) {
        this.productInfo = productInfo;
    }
}
