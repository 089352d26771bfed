/*
 * Holds four Strings with pass-through accessors and no checks.
 */
package com.velravan.rebate.bean;

public class BargainParticipant {

    private String avatar;
    private String nickname;
    /**
     * add_time is kept as a String and is shown or parsed as given; nothing here converts it.
     */
    private String add_time;
    /**
     * price is text too, so parse it before any arithmetic.
     */
    private String price;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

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
}
