/*
 * Holds a single poster string with plain accessors and nothing else.
 */
package com.velravan.rebate.bean;

public class ExtensionCard {

    private String poster;

    public String getPoster() {
        return poster;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }
}
