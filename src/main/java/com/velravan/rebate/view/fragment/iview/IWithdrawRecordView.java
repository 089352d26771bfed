/*
 * Callback a screen implements to receive a list of withdraw records.
 */
package com.velravan.rebate.view.fragment.iview;

import com.velravan.rebate.bean.WithdrawRecord;

import java.util.List;

public interface IWithdrawRecordView {
    void onGetWithdrawRecordCallback(List<WithdrawRecord> withdrawRecordList);
}
