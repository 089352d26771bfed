/*
 * Declares one void method that requests withdrawal records through a url passed as a String.
 */
package com.velravan.rebate.presenter;

public interface IWithdrawRecordPresenter {

    void selectWithdrawRecord(String url);
}
