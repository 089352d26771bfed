/*
 * Wraps a list of MemberGrade, so grades are read through getList(); the list may be null.
 */
package com.velravan.rebate.bean;

import java.util.List;

public class MemberGradeData {

    private List<MemberGrade> list;

    public List<MemberGrade> getList() {
        return list;
    }

    public void setList(List<MemberGrade> list) {
        this.list = list;
    }
}
