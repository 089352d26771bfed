/*
 * One goods entry with an int id, an image, a store_name and three prices (price, hehuo_price and
 * daili_price), each kept as a string.
 */
package com.velravan.rebate.bean;

public class HotGood {

    /**
     * id reads 0 when never set.
     */
    private int id;
    private String image;
    private String store_name;
    private String price;
    /**
     * The three prices are independent strings; nothing here computes one from another, and each
     * must be parsed before arithmetic.
     */
    private String hehuo_price;
    private String daili_price;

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

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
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

    public String getDaili_price() {
        return daili_price;
    }

    public void setDaili_price(String daili_price) {
        this.daili_price = daili_price;
    }
}
