/*
 * Groups a bargain item's detail with the sharer's BargainOwner, a participant count and a status
 * code. These are plain fields with paired getters and setters.
 */
package com.velravan.rebate.bean;

public class BargainGoodDetailData {
    private BargainOwner userInfo;   //分享者的信息
    private BargainGoodDetail bargain;
    private int bargainSumCount;  //前端拼接count 显示多少人正在参与砍价
    /**
     * The status is a bare int that defaults to 0. Its codes are not defined here, and any int is
     * accepted.
     */
    private int userBargainStatus;

    public BargainOwner getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(BargainOwner userInfo) {
        this.userInfo = userInfo;
    }

    public BargainGoodDetail getBargain() {
        return bargain;
    }

    public void setBargain(BargainGoodDetail bargain) {
        this.bargain = bargain;
    }

    public int getBargainSumCount() {
        return bargainSumCount;
    }

    public void setBargainSumCount(int bargainSumCount) {
        this.bargainSumCount = bargainSumCount;
    }

    public int getUserBargainStatus() {
        return userBargainStatus;
    }

    public void setUserBargainStatus(int userBargainStatus) {
        this.userBargainStatus = userBargainStatus;
    }
}
