/*
 * Holds a summary of one redeemable product (id, image, title and price) with plain accessors
 * only.
 */
package com.velravan.rebate.bean;

public class RedemptionGood {

    private int id;
    private String image;
    private String title;
    /**
     * price is a string kept as set, so it can hold any text and must be parsed before comparing.
     */
    private String price;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
