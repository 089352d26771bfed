/*
 * Holds the full detail of one seckill product: product_id, a uid string, title, main image and
 * image list, price and ot_price, the total, quota and stock counts, unit, stop_time, description
 * and a collected flag, with no count or time checked or derived.
 */
package com.velravan.rebate.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable because SeckillGoodDetail, which holds it, is.
 */
public class SeckillStoreInfo implements Serializable {

    private int product_id;
    /**
     * uid is a String here, while PinkPeople keeps uid as an int, so one must be converted before
     * comparing the two.
     */
    private String uid;
    private String title;
    private String image;
    /**
     * Written with this object when it is serialized, so the list implementation and its elements
     * must be Serializable.
     */
    private List<String> images;
    private String price;
    private String ot_price;
    /**
     * total, quota and stock are independent ints that start at 0, and no setter keeps quota or an
     * ordered amount within stock.
     */
    private int total;
    private int quota;
    private int stock;
    private String unit_name;
    /**
     * stop_time is a String, so a countdown must parse it, whereas SeckillTime keeps stop as a
     * long.
     */
    private String stop_time;
    private String description;
    /**
     * Reads false until set, so an unset object counts as not collected.
     */
    private boolean userCollect;

    public int getProduct_id() {
        return product_id;
    }

    public void setProduct_id(int product_id) {
        this.product_id = product_id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOt_price() {
        return ot_price;
    }

    public void setOt_price(String ot_price) {
        this.ot_price = ot_price;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getQuota() {
        return quota;
    }

    public void setQuota(int quota) {
        this.quota = quota;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public String getUnit_name() {
        return unit_name;
    }

    public void setUnit_name(String unit_name) {
        this.unit_name = unit_name;
    }

    public String getStop_time() {
        return stop_time;
    }

    public void setStop_time(String stop_time) {
        this.stop_time = stop_time;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isUserCollect() {
        return userCollect;
    }

    public void setUserCollect(boolean userCollect) {
        this.userCollect = userCollect;
    }
}
