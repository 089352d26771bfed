/*
 * One option value of an attribute, with a check flag that starts false and changes only through
 * setCheck.
 */
package com.velravan.rebate.bean;

import java.io.Serializable;

public class GoodAttrValue implements Serializable {

    private String attr;
    private boolean check;

    public String getAttr() {
        return attr;
    }

    public void setAttr(String attr) {
        this.attr = attr;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
