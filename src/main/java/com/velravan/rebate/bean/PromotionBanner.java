/*
 * Holds one banner's image and link strings.
 */
package com.velravan.rebate.bean;

import java.io.Serializable;

/**
 * Serializable because PromotionData, which holds it, is.
 */
public class PromotionBanner implements Serializable {

    /**
     * img and link are independent strings, and nothing here checks link before it is used.
     */
    private String img;
    private String link;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
