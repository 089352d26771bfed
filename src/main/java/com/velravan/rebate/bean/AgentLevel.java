/*
 * Pairs a level with a price, both kept as Strings; the price must be parsed before any
 * arithmetic.
 */
package com.velravan.rebate.bean;

public class AgentLevel {

    private String level;
    private String price;

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
