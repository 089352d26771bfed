/*
 * Callbacks that deliver seckill time data and the list of seckill goods to one screen.
 */
package com.velravan.rebate.view.activity.iview;

import com.velravan.rebate.bean.SeckillGood;
import com.velravan.rebate.bean.SeckillTimeData;

import java.util.List;

public interface ISeckillView {
    void onGetSeckillTimeSuccess(SeckillTimeData seckillTimeData);
    void onGetSeckillGood(List<SeckillGood> seckillGoods);
}
