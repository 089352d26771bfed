/*
 * Holds a summary of one Pink product for lists: its id, image, title, price, people count and
 * product price.
 */
package com.velravan.rebate.bean;

public class PinkGood {

    private int id;
    private String image;
    private String title;
    /**
     * price and product_price are both strings kept exactly as set, so any comparison or sum has
     * to parse them first.
     */
    private String price;
    /**
     * people is an int count that reads as 0 until set.
     */
    private int people;
    private String product_price;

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

    public int getPeople() {
        return people;
    }

    public void setPeople(int people) {
        this.people = people;
    }

    public String getProduct_price() {
        return product_price;
    }

    public void setProduct_price(String product_price) {
        this.product_price = product_price;
    }
}
