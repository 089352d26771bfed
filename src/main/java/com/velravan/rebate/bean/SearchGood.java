/*
 * Holds a product summary for search results and promotion lists: its id, image, name, five price
 * strings, sales and stock counts, unit, category id, and a local layout type. Through
 * MultiItemEntity the adapter calls getItemType to pick a row layout, so the value set on an item
 * decides which view its row gets. Apart from itemType, every member is a plain field with a
 * getter and a setter.
 */
package com.velravan.rebate.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;

/**
 * Serializable: PromotionGoodFragment puts a list of these in its arguments Bundle, and GoodDetail
 * and PromotionData hold them.
 *
 * itemType is not sent by the server; it picks the GoodSearchResultAdapter layout: 1 list,
 * 2 grid. It starts as 1 and the search result screen sets it on each item when the style is
 * toggled.
 */
public class SearchGood implements Serializable, MultiItemEntity {

    private int id;
    private String image;
    private String store_name;
    /**
     * price, vip_price, ot_price, hehuo_price and daili_price are all strings kept as set, and
     * none is derived from another here.
     */
    private String price;
    private String vip_price;
    private String ot_price;
    private int sales;
    private int stock;
    private String unit_name;
    private String hehuo_price;
    private String daili_price;
    /**
     * cate_id is a String while id is an int, so comparing it with a numeric category id needs a
     * conversion.
     */
    private String cate_id;
    /**
     * This field is written along with the others when the object is serialized, so an item read
     * back from a Bundle keeps the last layout type it was given.
     */
    private int itemType = 1;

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

    public int getSales() {
        return sales;
    }

    public void setSales(int sales) {
        this.sales = sales;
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

    public String getCate_id() {
        return cate_id;
    }

    public void setCate_id(String cate_id) {
        this.cate_id = cate_id;
    }

    /**
     * Required by MultiItemEntity, and the adapter reads it whenever it decides a row's view type.
     */
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
