/*
 * Progress for one task: a name, a task_type_title and three ints, new_number, number and finish.
 */
package com.velravan.rebate.bean;

public class MemberTaskProgress {

    private String name;
    private String task_type_title;
    /**
     * All three ints read 0 when never set, so a ratio such as new_number / number must guard
     * against a zero divisor; with ints, 3 / 4 gives 0.
     */
    private int new_number;
    private int number;
    private int finish;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTask_type_title() {
        return task_type_title;
    }

    public void setTask_type_title(String task_type_title) {
        this.task_type_title = task_type_title;
    }

    public int getNew_number() {
        return new_number;
    }

    public void setNew_number(int new_number) {
        this.new_number = new_number;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getFinish() {
        return finish;
    }

    public void setFinish(int finish) {
        this.finish = finish;
    }
}
