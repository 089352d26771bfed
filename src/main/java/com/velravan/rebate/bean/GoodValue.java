/*
 * Describes one variant by its unique key, an image, two prices kept as strings and an int stock
 * count; it is Serializable, so it can travel with Java serialization.
 */
package com.velravan.rebate.bean;

import java.io.Serializable;

public class GoodValue implements Serializable {

    /**
     * unique is a plain string key; nothing here keeps it distinct across objects.
     */
    private String unique;
    private String image;
    private String price;
    private String hehuo_price;
    /**
     * stock reads 0 when never set, so 0 cannot be told apart from an unset value.
     */
    private int stock;

    public String getUnique() {
        return unique;
    }

    public void setUnique(String unique) {
        this.unique = unique;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getHehuo_price() {
        return hehuo_price;
    }

    public void setHehuo_price(String hehuo_price) {
        this.hehuo_price = hehuo_price;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }
}
