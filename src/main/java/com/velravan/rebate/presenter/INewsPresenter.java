/*
 * Declares one no-argument void method that requests the news classifications.
 */
package com.velravan.rebate.presenter;

public interface INewsPresenter {

    void selectNewsClassify();
}
