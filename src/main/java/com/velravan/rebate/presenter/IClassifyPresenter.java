/*
 * Declares one no-argument void method that requests the classify data.
 */
package com.velravan.rebate.presenter;

public interface IClassifyPresenter {

    void selectClassify();
}
