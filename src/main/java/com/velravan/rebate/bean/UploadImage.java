/*
 * Holds the url text of an uploaded image, null until set.
 */
package com.velravan.rebate.bean;

public class UploadImage {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
