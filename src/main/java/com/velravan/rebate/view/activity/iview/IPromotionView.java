/*
 * Single callback that delivers promotion data.
 */
package com.velravan.rebate.view.activity.iview;

import com.velravan.rebate.bean.PromotionData;

public interface IPromotionView {
    void onGetPromotionCallback(PromotionData promotionData);
}
