/*
 * Holds the data for placing a Pink order: the entry id, a separate product_id, display fields,
 * the people count, a quantity, and the product's attribute list and keyed values.
 */
package com.velravan.rebate.bean;

import java.util.List;
import java.util.Map;

public class PinkOrderGood {

    private int id;
    /**
     * Kept apart from id, and the code here never links or checks the two against each other.
     */
    private int product_id;
    private String image;
    private String title;
    private String price;
    private int people;
    private int num;
    /**
     * The attribute list and the value map are set independently, so nothing here keeps the map's
     * keys in step with the attributes.
     */
    private List<GoodAttr> productAttr;
    /**
     * Values are looked up by String key, and Map.get returns null for a key that is absent; the
     * whole map is null until set.
     */
    private Map<String, GoodValue> productValue;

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

    public int getPeople() {
        return people;
    }

    public void setPeople(int people) {
        this.people = people;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public List<GoodAttr> getProductAttr() {
        return productAttr;
    }

    public void setProductAttr(List<GoodAttr> productAttr) {
        this.productAttr = productAttr;
    }

    public Map<String, GoodValue> getProductValue() {
        return productValue;
    }

    public void setProductValue(Map<String, GoodValue> productValue) {
        this.productValue = productValue;
    }
}
