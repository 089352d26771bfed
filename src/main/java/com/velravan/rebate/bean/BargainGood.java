/*
 * Holds five plain values with pass-through accessors.
 */
package com.velravan.rebate.bean;

public class BargainGood {

    /**
     * id has a getter but no setter, so no method here can change it; it stays 0 unless filled
     * outside these methods.
     */
    private int id;
    private String image;
    private String title;
    private int people;
    /**
     * min_price is a String, so parse it before comparing or summing.
     */
    private String min_price;

    public int getId() {
        return id;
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

    public int getPeople() {
        return people;
    }

    public void setPeople(int people) {
        this.people = people;
    }

    public String getMin_price() {
        return min_price;
    }

    public void setMin_price(String min_price) {
        this.min_price = min_price;
    }
}
