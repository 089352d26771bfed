/*
 * Callbacks for a clock screen: the list of days, the clock info, the records, and the result of
 * the clock action.
 */
package com.velravan.rebate.view.activity.iview;

import com.velravan.rebate.bean.ClockDay;
import com.velravan.rebate.bean.ClockInfo;
import com.velravan.rebate.bean.ClockRecord;

import java.util.List;

public interface IClockView {
    void onGetClockDayCallback(List<ClockDay> clockDays);
    void onGetClockInfoCallback(ClockInfo clockInfo);
    void onGetClockRecordCallback(List<ClockRecord> clockRecords);
    /**
     * The clock result arrives as a message string, not as a typed object.
     */
    void onClockCallback(String message);
}
