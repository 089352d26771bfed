/*
 * Holds a summary of one seckill product for lists: its id, image, title, current price and
 * ot_price strings, stock, unit and a percent.
 */
package com.velravan.rebate.bean;

public class SeckillGood {

    private int id;
    private String image;
    private String title;
    private String price;
    /**
     * Both prices are strings, so no discount is computed from them here.
     */
    private String ot_price;
    /**
     * stock and percent are independent, and neither is derived from the other here.
     */
    private int stock;
    private String unit_name;
    /**
     * percent is an int with no range check, so values below 0 or above 100 are stored as given.
     */
    private int percent;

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

    public String getOt_price() {
        return ot_price;
    }

    public void setOt_price(String ot_price) {
        this.ot_price = ot_price;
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

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }
}
