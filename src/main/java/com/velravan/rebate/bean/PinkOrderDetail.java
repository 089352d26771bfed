/*
 * Describes a group order. It holds the owner, three int flags and a count, the current order id
 * as a String, a host item list, a single PinkPeople next to the pinkAll list, and the order's
 * item. It has only fields, getters and setters.
 */
package com.velravan.rebate.bean;

import java.util.List;

/**
 * Not Serializable, unlike the item detail holders, so it cannot go through Java serialization as
 * it stands.
 */
public class PinkOrderDetail {

    private BargainOwner userInfo;
    /**
     * is_ok, userBool and pinkBool are ints rather than booleans. Each defaults to 0, and any int
     * is accepted.
     */
    private int is_ok;
    private int userBool;
    private int pinkBool;
    /**
     * count is independent of the size of pinkAll; nothing here keeps the two in step.
     */
    private int count;
    /**
     * Stored as a String, so it is null until set rather than 0.
     */
    private String current_pink_order;
    private List<PinkGood> store_combination_host;
    /**
     * pinkT is held separately from pinkAll. Whether it also appears in that list depends on what
     * sets them.
     */
    private PinkPeople pinkT;
    private List<PinkPeople> pinkAll;
    private PinkOrderGood store_combination;

    public BargainOwner getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(BargainOwner userInfo) {
        this.userInfo = userInfo;
    }

    public int getIs_ok() {
        return is_ok;
    }

    public void setIs_ok(int is_ok) {
        this.is_ok = is_ok;
    }

    public int getUserBool() {
        return userBool;
    }

    public void setUserBool(int userBool) {
        this.userBool = userBool;
    }

    public int getPinkBool() {
        return pinkBool;
    }

    public void setPinkBool(int pinkBool) {
        this.pinkBool = pinkBool;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getCurrent_pink_order() {
        return current_pink_order;
    }

    public void setCurrent_pink_order(String current_pink_order) {
        this.current_pink_order = current_pink_order;
    }

    public List<PinkGood> getStore_combination_host() {
        return store_combination_host;
    }

    public void setStore_combination_host(List<PinkGood> store_combination_host) {
        this.store_combination_host = store_combination_host;
    }

    public PinkPeople getPinkT() {
        return pinkT;
    }

    public void setPinkT(PinkPeople pinkT) {
        this.pinkT = pinkT;
    }

    public List<PinkPeople> getPinkAll() {
        return pinkAll;
    }

    public void setPinkAll(List<PinkPeople> pinkAll) {
        this.pinkAll = pinkAll;
    }

    public PinkOrderGood getStore_combination() {
        return store_combination;
    }

    public void setStore_combination(PinkOrderGood store_combination) {
        this.store_combination = store_combination;
    }
}
