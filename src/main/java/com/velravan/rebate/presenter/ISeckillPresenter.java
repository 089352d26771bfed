/*
 * Declares void methods for seckill times and for the goods of one time string.
 */
package com.velravan.rebate.presenter;

import java.util.Map;

public interface ISeckillPresenter {

    void selectSeckillTime();

    void selectSeckillGood(String time, Map<String,String> map);
}
