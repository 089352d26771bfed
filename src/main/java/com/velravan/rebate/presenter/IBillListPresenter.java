/*
 * Declares one void method that takes a billing status string apart from its parameter map.
 */
package com.velravan.rebate.presenter;

import java.util.Map;

public interface IBillListPresenter {

    void selectBilling(String status,Map<String,String> map);
}
