/*
 * A mutable holder for one int id, set and read through its setter and getter.
 */
package com.velravan.rebate.event;

public class EventRefreshAddress {
    int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
