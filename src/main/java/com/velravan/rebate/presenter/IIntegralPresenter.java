/*
 * Declares void methods for clock info with Object values and for integral records with String
 * values.
 */
package com.velravan.rebate.presenter;

import java.util.Map;

public interface IIntegralPresenter {

    void selectClockInfo(Map<String, Object> map);

    void selectIntegralRecord(Map<String,String> map);

}
