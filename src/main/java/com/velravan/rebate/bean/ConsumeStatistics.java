/*
 * Holds an order total, a summed price and order counts by status, each a primitive that starts at
 * zero. There is no logic, only getters and setters.
 */
package com.velravan.rebate.bean;

public class ConsumeStatistics {

    private int order_count;
    /**
     * sum_price is the only float; every other field is an int count.
     */
    private float sum_price;
    /**
     * The six status counts are separate fields. Nothing here keeps their total equal to
     * order_count.
     */
    private int unpaid_count;
    private int unshipped_count;
    private int received_count;
    private int evaluated_count;
    private int complete_count;
    private int refund_count;

    public int getOrder_count() {
        return order_count;
    }

    public void setOrder_count(int order_count) {
        this.order_count = order_count;
    }

    /**
     * Returns the raw float, with no rounding or formatting applied here.
     */
    public float getSum_price() {
        return sum_price;
    }

    public void setSum_price(float sum_price) {
        this.sum_price = sum_price;
    }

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

    public int getComplete_count() {
        return complete_count;
    }

    public void setComplete_count(int complete_count) {
        this.complete_count = complete_count;
    }

    /**
     * refund_count is set independently of the other counts and of order_count.
     */
    public int getRefund_count() {
        return refund_count;
    }

    public void setRefund_count(int refund_count) {
        this.refund_count = refund_count;
    }
}
