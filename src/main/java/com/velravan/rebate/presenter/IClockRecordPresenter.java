/*
 * Declares one void method that takes String-to-String parameters to request clock records.
 */
package com.velravan.rebate.presenter;

import java.util.Map;

public interface IClockRecordPresenter {

    void selectClockRecord(Map<String, String> map);
}
