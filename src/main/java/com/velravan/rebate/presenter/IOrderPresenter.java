/*
 * Declares one no-argument void method that requests consumption statistics.
 */
package com.velravan.rebate.presenter;

public interface IOrderPresenter {

    void selectConsumeStatistics();
}
