/*
 * Single callback that delivers hot search terms as strings.
 */
package com.velravan.rebate.view.activity.iview;

import java.util.List;

public interface ISearchView {
    void onGetHotSearchCallback(List<String> hotSearches);
}
