/*
 * Single callback that delivers a list of clock records.
 */
package com.velravan.rebate.view.activity.iview;

import com.velravan.rebate.bean.ClockRecord;

import java.util.List;

public interface IClockRecordView {
    void onGetClockRecordCallback(List<ClockRecord> clockRecords);
}
