/*
 * Groups a lovely string with a list of SeckillTime slots and an index into that list.
 */
package com.velravan.rebate.bean;

import java.util.List;

public class SeckillTimeData {

    private String lovely;
    private List<SeckillTime> seckillTime;
    /**
     * A plain int that nothing checks against the list size, so bounds must be checked before
     * calling seckillTime.get with it.
     */
    private int seckillTimeIndex;

    public String getLovely() {
        return lovely;
    }

    public void setLovely(String lovely) {
        this.lovely = lovely;
    }

    public List<SeckillTime> getSeckillTime() {
        return seckillTime;
    }

    public void setSeckillTime(List<SeckillTime> seckillTime) {
        this.seckillTime = seckillTime;
    }

    public int getSeckillTimeIndex() {
        return seckillTimeIndex;
    }

    public void setSeckillTimeIndex(int seckillTimeIndex) {
        this.seckillTimeIndex = seckillTimeIndex;
    }
}
