/*
 * Holds the signed-in user's profile: id, name, avatar, phone, level, amounts as text, coupon
 * count, a vip flag and a nested OrderStatusNum with per-status order counts. The fields are plain
 * values, so unset ints read 0, vip reads false and texts read null.
 */
package com.velravan.rebate.bean;

public class Userinfo {

    /**
     * uid is an int and reads 0 when unset.
     */
    private int uid;
    private String nickname;
    private String avatar;
    private String phone;
    /**
     * Its text matches AgentLevel.value() for the agent levels, so compare it with value(), not
     * with the enum name.
     */
    private String user_level;
    /**
     * now_money, recharge, commissionCount and integral are strings, so any arithmetic needs
     * parsing. couponCount is the only int among the counts and amounts.
     */
    private String now_money;
    private String recharge;
    private String orderStatusSum;
    private String integral;
    private int couponCount;
    private String commissionCount;
    /**
     * Defaults to false, so an unset flag reads as not vip.
     */
    private boolean vip;
    /**
     * Null until set, so readers need a null check before asking for any count.
     */
    private OrderStatusNum orderStatusNum;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUser_level() {
        return user_level;
    }

    public void setUser_level(String user_level) {
        this.user_level = user_level;
    }

    public String getNow_money() {
        return now_money;
    }

    public void setNow_money(String now_money) {
        this.now_money = now_money;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public int getCouponCount() {
        return couponCount;
    }

    public void setCouponCount(int couponCount) {
        this.couponCount = couponCount;
    }

    public String getCommissionCount() {
        return commissionCount;
    }

    public void setCommissionCount(String commissionCount) {
        this.commissionCount = commissionCount;
    }

    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public OrderStatusNum getOrderStatusNum() {
        return orderStatusNum;
    }

    public void setOrderStatusNum(OrderStatusNum orderStatusNum) {
        this.orderStatusNum = orderStatusNum;
    }

    /**
     * Counts orders per status. Each count reads 0 when unset, which looks the same as no orders
     * in that status.
     */
    public static class OrderStatusNum {

        private int unpaid_count;
        private int unshipped_count;
        private int received_count;
        private int evaluated_count;
        private int refund_count;

        public int getUnpaid_count() {
            return unpaid_count;
        }

        public void setUnpaid_count(int unpaid_count) {
            this.unpaid_count = unpaid_count;
        }

        public int getUnshipped_count() {
            return unshipped_count;
        }

        public void setUnshipped_count(int unshipped_count) {
            this.unshipped_count = unshipped_count;
        }

        public int getReceived_count() {
            return received_count;
        }

        public void setReceived_count(int received_count) {
            this.received_count = received_count;
        }

        public int getEvaluated_count() {
            return evaluated_count;
        }

        public void setEvaluated_count(int evaluated_count) {
            this.evaluated_count = evaluated_count;
        }

        public int getRefund_count() {
            return refund_count;
        }

        public void setRefund_count(int refund_count) {
            this.refund_count = refund_count;
        }
    }

    /**
     * recharge and orderStatusSum have getters only. No method here sets them, so they stay null
     * unless something writes the field without a setter.
     */
    public String getRecharge() {
        return recharge;
    }

    public String getOrderStatusSum() {
        return orderStatusSum;
    }
}
