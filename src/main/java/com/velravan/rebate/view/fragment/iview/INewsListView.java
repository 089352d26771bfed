/*
 * Callback a screen implements to receive a list of news items.
 */
package com.velravan.rebate.view.fragment.iview;

import com.velravan.rebate.bean.News;

import java.util.List;

public interface INewsListView {
    void onGetNewsCallback(List<News> newsList);
}
