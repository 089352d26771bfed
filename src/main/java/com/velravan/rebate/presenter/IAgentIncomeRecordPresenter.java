/*
 * Declares one no-argument void method that requests agent income records.
 */
package com.velravan.rebate.presenter;

public interface IAgentIncomeRecordPresenter {

    void selectAgentIncomeRecord();
}
