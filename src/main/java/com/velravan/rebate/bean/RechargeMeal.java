/*
 * Holds one recharge option: an id, a price and a give_money amount, with both amounts stored as
 * strings.
 */
package com.velravan.rebate.bean;

public class RechargeMeal {

    private int id;
    private String price;
    /**
     * give_money is kept separate from price, and nothing here adds the two together.
     */
    private String give_money;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getGive_money() {
        return give_money;
    }

    public void setGive_money(String give_money) {
        this.give_money = give_money;
    }
}
