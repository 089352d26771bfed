/*
 * Declares void methods that take a good id string, one reading comment statistics and one reading
 * comments with extra String parameters.
 */
package com.velravan.rebate.presenter;

import java.util.Map;

public interface IGoodCommentPresenter {

    void selectCommentStatistics(String goodId);

    void selectGoodComment(String goodId,Map<String,String> map);
}
