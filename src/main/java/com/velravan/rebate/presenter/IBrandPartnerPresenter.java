/*
 * Declares one no-argument void method that requests agent information.
 */
package com.velravan.rebate.presenter;

public interface IBrandPartnerPresenter {

    void selectAgentInfo();
}
