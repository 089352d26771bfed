/*
 * Single callback that delivers the list of news classifies.
 */
package com.velravan.rebate.view.activity.iview;

import com.velravan.rebate.bean.NewsClassify;

import java.util.List;

public interface INewsView {
    void onGetNewsClassifyCallback(List<NewsClassify> newsClassifies);
}
