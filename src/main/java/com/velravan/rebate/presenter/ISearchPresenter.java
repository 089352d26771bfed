/*
 * Declares one no-argument void method that requests hot search data.
 */
package com.velravan.rebate.presenter;

public interface ISearchPresenter {

    void selectHotSearch();
}
