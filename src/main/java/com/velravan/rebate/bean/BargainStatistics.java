/*
 * Holds three int counters, lookCount, shareCount and userCount. Each starts at 0 and changes only
 * through its setter.
 */
package com.velravan.rebate.bean;

public class BargainStatistics {

    private int lookCount;
    private int shareCount;
    private int userCount;

    public int getLookCount() {
        return lookCount;
    }

    public void setLookCount(int lookCount) {
        this.lookCount = lookCount;
    }

    public int getShareCount() {
        return shareCount;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public int getUserCount() {
        return userCount;
    }

    public void setUserCount(int userCount) {
        this.userCount = userCount;
    }
}
