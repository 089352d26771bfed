/*
 * Holds one team reward entry, with add_time, price and team_price all kept as text and never
 * parsed.
 */
package com.velravan.rebate.bean;

public class TeamReward {

    /**
     * The time is text, so sorting these entries compares characters, not dates.
     */
    private String add_time;
    private String price;
    private String team_price;

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTeam_price() {
        return team_price;
    }

    public void setTeam_price(String team_price) {
        this.team_price = team_price;
    }
}
