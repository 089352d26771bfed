/*
 * Holds one entry's pid, image, store_name and price; pid is an int that reads 0 when never set,
 * while price stays a string.
 */
package com.velravan.rebate.bean;

public class CollectionGood {

    private int pid;
    private String image;
    private String store_name;
    /**
     * Kept as text, so formatting such as trailing zeros passes through unchanged and any
     * comparison needs parsing first.
     */
    private String price;

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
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
}
