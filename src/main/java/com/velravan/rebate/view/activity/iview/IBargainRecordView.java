/*
 * Callbacks that deliver bargain records and signal, with no data, that a bargain cancel
 * completed.
 */
package com.velravan.rebate.view.activity.iview;

import com.velravan.rebate.bean.BargainRecord;

import java.util.List;

public interface IBargainRecordView {
    void onGetBargainRecordCallback(List<BargainRecord> bargainRecords);
    void onBargainCancelCallback();
}
