/*
 * Single callback that delivers one news detail object.
 */
package com.velravan.rebate.view.activity.iview;

import com.velravan.rebate.bean.NewsDetail;

public interface INewsDetailView {
    void onGetNewsDetailCallback(NewsDetail newsDetail);
}
