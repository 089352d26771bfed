/*
 * Pairs a list of MemberTask with a list of MemberTaskProgress and an int reach_count.
 */
package com.velravan.rebate.bean;

import java.util.List;

public class MemberTaskData {

    private List<MemberTask> list;
    /**
     * reach_count is not derived from either list; it holds whatever value was set.
     */
    private int reach_count;
    private List<MemberTaskProgress> task;

    public List<MemberTask> getList() {
        return list;
    }

    public void setList(List<MemberTask> list) {
        this.list = list;
    }

    public int getReach_count() {
        return reach_count;
    }

    public void setReach_count(int reach_count) {
        this.reach_count = reach_count;
    }

    public List<MemberTaskProgress> getTask() {
        return task;
    }

    public void setTask(List<MemberTaskProgress> task) {
        this.task = task;
    }
}
