/*
 * Holds one cart item's picture, name and price as text, plus an optional nested AttrInfo with its
 * own suk and price; each field is a plain value with a getter and setter, null until set.
 */
package com.velravan.rebate.bean;

import java.io.Serializable;

/**
 * Serializable because OrderGoodInfo, which holds it, travels in an Intent extra.
 */
public class ShoppingCarGoodInfo implements Serializable {

    private String image;
    private String store_name;
    private String price;
    /**
     * Null until set, so getAttrInfo() returns null for an item that was given no attribute.
     */
    private AttrInfo attrInfo;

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

    public AttrInfo getAttrInfo() {
        return attrInfo;
    }

    public void setAttrInfo(AttrInfo attrInfo) {
        this.attrInfo = attrInfo;
    }

    /**
     * Must be Serializable too: serializing the outer object also writes this field, and a
     * non-serializable one would throw NotSerializableException.
     */
    public static class AttrInfo implements Serializable {

        private String suk;
        /**
         * This price is separate from the outer price; nothing here ties the two together.
         */
        private String price;

        public String getSuk() {
            return suk;
        }

        public void setSuk(String suk) {
            this.suk = suk;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
