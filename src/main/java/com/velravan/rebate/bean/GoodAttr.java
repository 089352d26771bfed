/*
 * One attribute with its name and a list of GoodAttrValue options; because it is Serializable, the
 * list object held must also be serializable, such as an ArrayList.
 */
package com.velravan.rebate.bean;

import java.io.Serializable;
import java.util.List;

public class GoodAttr implements Serializable {

    private String attr_name;
    private List<GoodAttrValue> attr_value;

    public String getAttr_name() {
        return attr_name;
    }

    public void setAttr_name(String attr_name) {
        this.attr_name = attr_name;
    }

    public List<GoodAttrValue> getAttr_value() {
        return attr_value;
    }

    public void setAttr_value(List<GoodAttrValue> attr_value) {
        this.attr_value = attr_value;
    }
}
