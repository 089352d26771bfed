/*
 * Declares void home-screen loads, and selectSeckillGood takes a time string, String parameters
 * and an isRefresh flag.
 */
package com.velravan.rebate.presenter;

import java.util.Map;

public interface IHomePresenter {

    void selectHomeData();

    void selectClassify();

    void selectSeckillTime();

    void selectSeckillGood(String time, Map<String,String> map,boolean isRefresh);
}
