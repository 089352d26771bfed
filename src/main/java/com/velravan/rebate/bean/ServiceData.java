/*
 * Wraps the list of Service entries held under routine_my_menus, and the list is null until set.
 */
package com.velravan.rebate.bean;

import java.util.List;

public class ServiceData {

    private List<Service> routine_my_menus;

    public List<Service> getRoutine_my_menus() {
        return routine_my_menus;
    }

    public void setRoutine_my_menus(List<Service> routine_my_menus) {
        this.routine_my_menus = routine_my_menus;
    }
}
