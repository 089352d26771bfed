/*
 * Pairs a display text with an int value.
 */
package com.velravan.rebate.bean;

import java.io.Serializable;

/**
 * Serializable because PromotionData, which holds it, is.
 */
public class PromotionClassify implements Serializable {

    private String text;
    /**
     * value reads as 0 until set, so 0 alone cannot mark an entry that was never filled.
     */
    private int value;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
