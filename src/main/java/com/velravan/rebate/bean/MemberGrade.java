/*
 * One grade with an int id, a name, an image, a discount string, an is_clear flag and its task
 * list.
 */
package com.velravan.rebate.bean;

import java.util.List;

public class MemberGrade {

    private int id;
    private String name;
    private String image;
    /**
     * discount is a string, so parse it before using it in any calculation.
     */
    private String discount;
    /**
     * is_clear is false until set.
     */
    private boolean is_clear;
    /**
     * task_list is returned as the stored list itself and may be null when never set.
     */
    private List<MemberTask> task_list;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public boolean isIs_clear() {
        return is_clear;
    }

    public void setIs_clear(boolean is_clear) {
        this.is_clear = is_clear;
    }

    public List<MemberTask> getTask_list() {
        return task_list;
    }

    public void setTask_list(List<MemberTask> task_list) {
        this.task_list = task_list;
    }
}
