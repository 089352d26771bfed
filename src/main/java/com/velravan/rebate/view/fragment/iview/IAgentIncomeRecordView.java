/*
 * Callback a screen implements to receive a list of agent income records.
 */
package com.velravan.rebate.view.fragment.iview;

import com.velravan.rebate.bean.IncomeRecord;

import java.util.List;

public interface IAgentIncomeRecordView {
    void onGetIncomeRecordCallback(List<IncomeRecord> incomeRecordList);
}
