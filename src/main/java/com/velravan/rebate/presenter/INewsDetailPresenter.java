/*
 * Declares one void method that requests a news item's detail by its id string.
 */
package com.velravan.rebate.presenter;

public interface INewsDetailPresenter {

    void selectNewsDetail(String newsId);
}
