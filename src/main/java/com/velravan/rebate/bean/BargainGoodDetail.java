/*
 * Holds detail values as plain top-level fields, plus a nested Attr that groups stock, quota and
 * suk; every field has a pass-through getter and setter.
 */
package com.velravan.rebate.bean;

public class BargainGoodDetail {

    private int product_id;
    /**
     * attr is null until set, so a caller reading getAttr().getQuota() must check it first.
     */
    private Attr attr;
    /**
     * stop_time is a long, and this class fixes no unit for it; a caller comparing it with
     * System.currentTimeMillis() must know whether it holds seconds or milliseconds.
     */
    private long stop_time;
    private String image;
    private String title;
    private String description;
    private String rule;
    /**
     * price is a String, unlike the float prices in BargainProgress, so it must be parsed before
     * any arithmetic.
     */
    private String price;

    public int getProduct_id() {
        return product_id;
    }

    public void setProduct_id(int product_id) {
        this.product_id = product_id;
    }

    public Attr getAttr() {
        return attr;
    }

    public void setAttr(Attr attr) {
        this.attr = attr;
    }

    public long getStop_time() {
        return stop_time;
    }

    public void setStop_time(long stop_time) {
        this.stop_time = stop_time;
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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * Static nested, so an Attr can be created and used without a BargainGoodDetail instance; both
     * int counts read 0 until set.
     */
    public static class Attr {

        private int product_stock;
        private int quota;
        private String suk;

        public int getProduct_stock() {
            return product_stock;
        }

        public void setProduct_stock(int product_stock) {
            this.product_stock = product_stock;
        }

        public int getQuota() {
            return quota;
        }

        public void setQuota(int quota) {
            this.quota = quota;
        }

        public String getSuk() {
            return suk;
        }

        public void setSuk(String suk) {
            this.suk = suk;
        }
    }
}
