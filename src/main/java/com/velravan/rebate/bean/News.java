/*
 * One news item with an int id, a title, an add_time and a list of image strings.
 */
package com.velravan.rebate.bean;

import java.util.List;

public class News {

    private int id;
    private String title;
    private String add_time;
    /**
     * image_input may be null or empty, so callers reading its first element should check both
     * cases first.
     */
    private List<String> image_input;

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

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public List<String> getImage_input() {
        return image_input;
    }

    public void setImage_input(List<String> image_input) {
        this.image_input = image_input;
    }
}
