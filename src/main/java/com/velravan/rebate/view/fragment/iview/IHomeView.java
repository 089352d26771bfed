/*
 * Callbacks a home screen implements to receive the parent classify list, home data, seckill time
 * data and seckill goods; the goods call also carries a flag saying whether to show classify.
 */
package com.velravan.rebate.view.fragment.iview;

import com.velravan.rebate.bean.HomeData;
import com.velravan.rebate.bean.ParentClassify;
import com.velravan.rebate.bean.SeckillGood;
import com.velravan.rebate.bean.SeckillTimeData;

import java.util.List;

public interface IHomeView {
    void onGetClassifySuccess(List<ParentClassify> parentClassifyList);
    void onGetHomeDataSuccess(HomeData homeData);
    void onGetSeckillTimeSuccess(SeckillTimeData seckillTimeData);
    void onGetSeckillGood(List<SeckillGood> seckillGoodList, boolean isShowClassify);
}
