/*
 * Declares one void method that requests promotions for a given type string.
 */
package com.velravan.rebate.presenter;

public interface IPromotionPresenter {

    void selectPromotion(String type);
}
