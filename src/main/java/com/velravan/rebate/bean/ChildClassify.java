/*
 * Holds an int id, a cate_name and a pic string with pass-through getters and setters.
 */
package com.velravan.rebate.bean;

import java.io.Serializable;

/**
 * Serializable: ParentClassify, which holds these, travels in a Bundle.
 */
public class ChildClassify implements Serializable {

    /**
     * No serialVersionUID is declared, so adding or removing a field changes the default one, and
     * older serialized forms no longer load.
     */
    private int id;
    private String cate_name;
    private String pic;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCate_name() {
        return cate_name;
    }

    public void setCate_name(String cate_name) {
        this.cate_name = cate_name;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
}
