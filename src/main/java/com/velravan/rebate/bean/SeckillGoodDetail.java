/*
 * Holds a seckill item's detail: store info, a reply with its count and chance, attributes and a
 * String-to-GoodValue map. It mirrors the reply and product fields of the other detail holders,
 * without their extra lists.
 */
package com.velravan.rebate.bean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Serializable, so the SeckillStoreInfo, Comment, GoodAttr and GoodValue instances it holds must
 * be serializable for an instance to serialize.
 */
public class SeckillGoodDetail implements Serializable {

    private SeckillStoreInfo storeInfo;
    private Comment reply;
    /**
     * replyCount and replyChance are ints that default to 0 until set.
     */
    private int replyCount;
    private int replyChance;
    private List<GoodAttr> productAttr;
    /**
     * The map is null until set, and a lookup on a missing key returns null.
     */
    private Map<String, GoodValue> productValue;

    public SeckillStoreInfo getStoreInfo() {
        return storeInfo;
    }

    public void setStoreInfo(SeckillStoreInfo storeInfo) {
        this.storeInfo = storeInfo;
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
