/*
 * Callbacks that deliver clock info and integral records to the same screen.
 */
package com.velravan.rebate.view.activity.iview;

import com.velravan.rebate.bean.ClockInfo;
import com.velravan.rebate.bean.IntegralRecord;

import java.util.List;

public interface IIntegralView {
    void onGetClockInfoCallback(ClockInfo clockInfo);
    void onGetIntegralRecordCallback(List<IntegralRecord> integralRecords);
}
