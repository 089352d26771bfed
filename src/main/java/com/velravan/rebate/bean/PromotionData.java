/*
 * Holds three lists: PromotionBanner items, PromotionClassify categories and SearchGood items,
 * each null until set.
 */
package com.velravan.rebate.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable, so every element in these lists must be serializable for serialization to succeed.
 */
public class PromotionData implements Serializable {

    private List<PromotionBanner> banner;
    private List<PromotionClassify> cate;
    private List<SearchGood> list;

    public List<PromotionBanner> getBanner() {
        return banner;
    }

    public void setBanner(List<PromotionBanner> banner) {
        this.banner = banner;
    }

    public List<PromotionClassify> getCate() {
        return cate;
    }

    public void setCate(List<PromotionClassify> cate) {
        this.cate = cate;
    }

    public List<SearchGood> getList() {
        return list;
    }

    public void setList(List<SearchGood> list) {
        this.list = list;
    }
}
