/*
 * A category with an int id and a title string.
 */
package com.velravan.rebate.bean;

import java.io.Serializable;

/**
 * Serializable: travels in the NewsListFragment arguments Bundle.
 */
public class NewsClassify implements Serializable {

    /**
     * id reads 0 when never set, so a 0 cannot be told apart from an unset category.
     */
    private int id;
    private String title;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
