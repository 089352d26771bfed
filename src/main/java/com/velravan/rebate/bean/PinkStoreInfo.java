/*
 * Holds the full detail of one Pink product: its ids, title, main image and image list, two
 * prices, the people, total, quota, num and stock counts, unit, description and whether the user
 * has collected it.
 */
package com.velravan.rebate.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable because PinkGoodDetail, which holds it, is.
 */
public class PinkStoreInfo implements Serializable {

    private int id;
    private int product_id;
    private String title;
    private String image;
    /**
     * The list and every element in it are written when this object is serialized, so the list
     * implementation used must be Serializable.
     */
    private List<String> images;
    /**
     * Both prices are strings, and nothing here parses or compares them.
     */
    private String price;
    private String product_price;
    private int people;
    /**
     * total, quota, num and stock are independent ints that start at 0; no setter keeps num within
     * quota or stock, so callers must check that before ordering.
     */
    private int total;
    private int quota;
    private int num;
    private int stock;
    private String unit_name;
    private String description;
    /**
     * Defaults to false, so an object that was never set reads as not collected.
     */
    private boolean userCollect;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getProduct_id() {
        return product_id;
    }

    public void setProduct_id(int product_id) {
        this.product_id = product_id;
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

    public String getProduct_price() {
        return product_price;
    }

    public void setProduct_price(String product_price) {
        this.product_price = product_price;
    }

    public int getPeople() {
        return people;
    }

    public void setPeople(int people) {
        this.people = people;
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

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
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
