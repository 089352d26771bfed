/*
 * Carries review totals: sum_count with good_count, in_count and poor_count as ints, plus
 * reply_chance and reply_star as Strings.
 */
package com.velravan.rebate.bean;

import java.io.Serializable;

/**
 * Serializable, so instances can go through Java serialization; every field is an int or a String,
 * and both serialize directly.
 */
public class CommentStatistics implements Serializable {

    /**
     * Nothing here ties sum_count to the other three counts; each holds whatever value was set.
     */
    private int sum_count;
    private int good_count;
    private int in_count;
    private int poor_count;
    /**
     * These are stored as text, so a caller must parse them before any arithmetic.
     */
    private String reply_chance;
    private String reply_star;

    public int getSum_count() {
        return sum_count;
    }

    public void setSum_count(int sum_count) {
        this.sum_count = sum_count;
    }

    public int getGood_count() {
        return good_count;
    }

    public void setGood_count(int good_count) {
        this.good_count = good_count;
    }

    public int getIn_count() {
        return in_count;
    }

    public void setIn_count(int in_count) {
        this.in_count = in_count;
    }

    public int getPoor_count() {
        return poor_count;
    }

    public void setPoor_count(int poor_count) {
        this.poor_count = poor_count;
    }

    public String getReply_chance() {
        return reply_chance;
    }

    public void setReply_chance(String reply_chance) {
        this.reply_chance = reply_chance;
    }

    public String getReply_star() {
        return reply_star;
    }

    public void setReply_star(String reply_star) {
        this.reply_star = reply_star;
    }
}
