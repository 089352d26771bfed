/*
 * Holds a top-level category with its id, name and child categories, and is passed between screens
 * as one object.
 */
package com.velravan.rebate.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable: travels in the HomeGoodFragment arguments Bundle.
 */
public class ParentClassify implements Serializable {

    private int id;
    private String cate_name;
    /**
     * Serializing this object also serializes the list and each ChildClassify in it, so
     * ChildClassify must be Serializable too.
     */
    private List<ChildClassify> children;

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

    public List<ChildClassify> getChildren() {
        return children;
    }

    public void setChildren(List<ChildClassify> children) {
        this.children = children;
    }
}
