/*
 * Declares void clock operations: selectClockInfo takes Object values, selectClockRecord takes
 * String values, and selectClockConfig and clock take no arguments.
 */
package com.velravan.rebate.presenter;

import java.util.Map;

public interface IClockPresenter {

    void selectClockInfo(Map<String, Object> map);

    void selectClockConfig();

    void selectClockRecord(Map<String, String> map);

    void clock();
}
