/*
 * Carries one comment's avatar, nickname, star, add_time, suk, text, picture list and
 * merchant_reply_content, all strings except the list. It implements Serializable, so a whole
 * object can be written with Java serialization.
 */
package com.velravan.rebate.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class shape, and adding or
 * removing a field changes it.
 */
public class Comment implements Serializable {

    private String avatar;
    private String nickname;
    /**
     * star is a string, so it must be parsed before it is used as a number.
     */
    private String star;
    private String add_time;
    private String suk;
    private String comment;
    /**
     * For Java serialization the list object held here must itself be serializable, such as an
     * ArrayList; a null list serializes fine.
     */
    private List<String> pics;
    private String merchant_reply_content;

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

    public String getStar() {
        return star;
    }

    public void setStar(String star) {
        this.star = star;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getSuk() {
        return suk;
    }

    public void setSuk(String suk) {
        this.suk = suk;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public List<String> getPics() {
        return pics;
    }

    public void setPics(List<String> pics) {
        this.pics = pics;
    }

    public String getMerchant_reply_content() {
        return merchant_reply_content;
    }

    public void setMerchant_reply_content(String merchant_reply_content) {
        this.merchant_reply_content = merchant_reply_content;
    }
}
