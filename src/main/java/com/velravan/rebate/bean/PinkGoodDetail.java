/*
 * Holds a group item's detail: a list of Strings with an int sum, a reply and its figures, two raw
 * lists, attributes, a String-to-GoodValue map and a PinkStoreInfo. Like the other detail holders,
 * it is Serializable and has only getters and setters.
 */
package com.velravan.rebate.bean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Serializing an instance requires every element in its lists and every value in its map to be
 * serializable too.
 */
public class PinkGoodDetail implements Serializable {

    /**
     * pink_ok_sum is a separate int and is not computed from the size of pink_ok_list.
     */
    private List<String> pink_ok_list;
    private int pink_ok_sum;
    private Comment reply;
    private int replyCount;
    private int replyChance;
    /**
     * Raw Lists: their elements come back as Object and must be cast by readers.
     */
    private List pink;
    private List pindAll;

    private List<GoodAttr> productAttr;
    /**
     * The setter stores the given reference, so a caller's later edits to this map are visible
     * through the getter.
     */
    private Map<String, GoodValue> productValue;
    private PinkStoreInfo storeInfo;

    public List getPink() {
        return pink;
    }

    public void setPink(List pink) {
        this.pink = pink;
    }

    public List getPindAll() {
        return pindAll;
    }

    public void setPindAll(List pindAll) {
        this.pindAll = pindAll;
    }

    public PinkStoreInfo getStoreInfo() {
        return storeInfo;
    }

    public void setStoreInfo(PinkStoreInfo storeInfo) {
        this.storeInfo = storeInfo;
    }

    public List<String> getPink_ok_list() {
        return pink_ok_list;
    }

    public void setPink_ok_list(List<String> pink_ok_list) {
        this.pink_ok_list = pink_ok_list;
    }

    public int getPink_ok_sum() {
        return pink_ok_sum;
    }

    public void setPink_ok_sum(int pink_ok_sum) {
        this.pink_ok_sum = pink_ok_sum;
    }

    public Comment getReply() {
        return reply;
    }

    public void setReply(Comment reply) {
        this.reply = reply;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public int getReplyChance() {
        return replyChance;
    }

    public void setReplyChance(int replyChance) {
        this.replyChance = replyChance;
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
