/*
 * Single callback that delivers consume statistics.
 */
package com.velravan.rebate.view.activity.iview;

import com.velravan.rebate.bean.ConsumeStatistics;

public interface IOrderView {
    void onGetConsumeStatisticsCallback(ConsumeStatistics consumeStatistics);
}
