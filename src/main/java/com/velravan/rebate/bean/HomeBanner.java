/*
 * One banner with a pic string and an android_url string, both stored as given, with plain
 * accessors.
 */
package com.velravan.rebate.bean;

public class HomeBanner {

    private String pic;
    private String android_url;

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getAndroid_url() {
        return android_url;
    }

    public void setAndroid_url(String android_url) {
        this.android_url = android_url;
    }
}
