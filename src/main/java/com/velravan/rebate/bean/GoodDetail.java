/*
 * Aggregates an item's detail: a list of SearchGood, a map from String keys to GoodValue, store
 * info, attributes, a reply with its figures, merchant and store ids, and a list of MActivity.
 * Every field is a plain value with a getter and setter and no logic, so nothing here enforces
 * consistency between fields.
 */
package com.velravan.rebate.bean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Serializable, so when an instance is serialized the runtime type of every non-null field must
 * also be serializable, or a NotSerializableException is thrown. This includes the elements of the
 * lists and the map values.
 */
public class GoodDetail implements Serializable {

    private List<SearchGood> good_list;
    private int uid;
    /**
     * Keyed by String. The map is null until set, and a lookup on an absent key returns null.
     */
    private Map<String, GoodValue> productValue;
    private StoreInfo storeInfo;
    /**
     * A raw List: element types are unchecked, so readers must cast each element.
     */
    private List similarity;

    private List<GoodAttr> productAttr;
    private String priceName;
    private Comment reply;
    /**
     * replyCount and replyChance are ints here, while CommentStatistics keeps reply_chance as a
     * String.
     */
    private int replyCount;
    private int replyChance;
    private int mer_id;
    private SystemStore system_store;
    /**
     * A String that getMapKey returns unchanged; it is null until set.
     */
    private String mapKey;
    /**
     * An int value that defaults to 0 until set.
     */
    private int store_self_mention;
    private List<MActivity> activity;

    public List<SearchGood> getGood_list() {
        return good_list;
    }

    public void setGood_list(List<SearchGood> good_list) {
        this.good_list = good_list;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public Map<String, GoodValue> getProductValue() {
        return productValue;
    }

    /**
     * Stores the caller's map reference, so later changes to that map show through
     * getProductValue.
     */
    public void setProductValue(Map<String, GoodValue> productValue) {
        this.productValue = productValue;
    }

    public StoreInfo getStoreInfo() {
        return storeInfo;
    }

    public void setStoreInfo(StoreInfo storeInfo) {
        this.storeInfo = storeInfo;
    }

    /**
     * Returns the raw list, so assigning it to a typed list produces an unchecked warning.
     */
    public List getSimilarity() {
        return similarity;
    }

    public void setSimilarity(List similarity) {
        this.similarity = similarity;
    }

    public List<GoodAttr> getProductAttr() {
        return productAttr;
    }

    public void setProductAttr(List<GoodAttr> productAttr) {
        this.productAttr = productAttr;
    }

    public String getPriceName() {
        return priceName;
    }

    public void setPriceName(String priceName) {
        this.priceName = priceName;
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

    public int getMer_id() {
        return mer_id;
    }

    public void setMer_id(int mer_id) {
        this.mer_id = mer_id;
    }

    public SystemStore getSystem_store() {
        return system_store;
    }

    public void setSystem_store(SystemStore system_store) {
        this.system_store = system_store;
    }

    public String getMapKey() {
        return mapKey;
    }

    public void setMapKey(String mapKey) {
        this.mapKey = mapKey;
    }

    public int getStore_self_mention() {
        return store_self_mention;
    }

    public void setStore_self_mention(int store_self_mention) {
        this.store_self_mention = store_self_mention;
    }

    public List<MActivity> getActivity() {
        return activity;
    }

    public void setActivity(List<MActivity> activity) {
        this.activity = activity;
    }
}
