/*
 * Callbacks that deliver a good's comment statistics and its list of comments to one screen.
 */
package com.velravan.rebate.view.activity.iview;

import com.velravan.rebate.bean.Comment;
import com.velravan.rebate.bean.CommentStatistics;

import java.util.List;

public interface IGoodCommentView {
    void onGetCommentStatisticsCallback(CommentStatistics commentStatistics);
    void onGetGoodCommentCallback(List<Comment> comments);
}
