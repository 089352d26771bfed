/*
 * Holds one product's details: ids, names, images, several price texts, stock and sales counts, a
 * description and whether the user has collected it. Every field has only a plain getter and
 * setter, and nothing is computed or checked, so unset numbers read 0, the flag reads false and
 * texts read null.
 */
package com.velravan.rebate.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable because GoodDetail, which holds it, is.
 */
public class StoreInfo implements Serializable {

    /**
     * id and product_id are separate ints, and both read 0 when unset, so 0 cannot be told apart
     * from a missing value.
     */
    private int id;
    private int product_id;
    private String store_name;
    private String title;
    private String image;
    /**
     * Holds the slider picture addresses. For serialization the list object itself must be
     * serializable, and the field is null, not empty, when unset.
     */
    private List<String> slider_image;
    /**
     * Prices are kept as text as given, so any sum or comparison needs parsing first. vip_price,
     * ot_price and hehuo_price follow the same rule.
     */
    private String price;
    private String vip_price;
    private String ot_price;
    private String hehuo_price;
    private int stock;
    private String unit_name;
    private int sales;
    private String give_integral;
    private String description;
    /**
     * Defaults to false, so an unset value reads as not collected.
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

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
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

    public List<String> getSlider_image() {
        return slider_image;
    }

    /**
     * Stores the reference as given, so later changes to the caller's list show here too.
     */
    public void setSlider_image(List<String> slider_image) {
        this.slider_image = slider_image;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getVip_price() {
        return vip_price;
    }

    public void setVip_price(String vip_price) {
        this.vip_price = vip_price;
    }

    public String getOt_price() {
        return ot_price;
    }

    public void setOt_price(String ot_price) {
        this.ot_price = ot_price;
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

    public String getUnit_name() {
        return unit_name;
    }

    public void setUnit_name(String unit_name) {
        this.unit_name = unit_name;
    }

    public int getSales() {
        return sales;
    }

    public void setSales(int sales) {
        this.sales = sales;
    }

    public String getGive_integral() {
        return give_integral;
    }

    public void setGive_integral(String give_integral) {
        this.give_integral = give_integral;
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
