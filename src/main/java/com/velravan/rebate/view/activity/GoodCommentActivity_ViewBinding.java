/*
 * Connects GoodCommentActivity's ten view fields to views found by id, and clears them on unbind.
 * The one-argument constructor searches the activity's decor view; the two-argument form accepts
 * any root view. Every lookup is required, so a layout that lacks an id, or holds a view of
 * another type there, fails during construction with an exception naming the field. unbind nulls
 * every field and the held target, so it may run only once; a second call throws
 * IllegalStateException.
 */
package com.velravan.rebate.view.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.willy.ratingbar.ScaleRatingBar;
import com.velravan.rebate.R;

public class GoodCommentActivity_ViewBinding implements Unbinder {
  private GoodCommentActivity target;

  @UiThread
  public GoodCommentActivity_ViewBinding(GoodCommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodCommentActivity_ViewBinding(GoodCommentActivity target, View source) {
    this.target = target;

    // Each cast target must match the layout: refresh_layout must be a SwipeRefreshLayout,
    // rating_bar a ScaleRatingBar, and so on down to app_bar_layout.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'mRatingBar'", ScaleRatingBar.class);
    target.mGoodCommentPercentTv = Utils.findRequiredViewAsType(source, R.id.good_comment_percent, "field 'mGoodCommentPercentTv'", TextView.class);
    target.mCommentFilterRg = Utils.findRequiredViewAsType(source, R.id.comment_filter, "field 'mCommentFilterRg'", RadioGroup.class);
    target.mAllCommentRb = Utils.findRequiredViewAsType(source, R.id.all_comment, "field 'mAllCommentRb'", RadioButton.class);
    target.mGoodCommentRb = Utils.findRequiredViewAsType(source, R.id.good_comment, "field 'mGoodCommentRb'", RadioButton.class);
    target.mMediumCommentRb = Utils.findRequiredViewAsType(source, R.id.medium_comment, "field 'mMediumCommentRb'", RadioButton.class);
    target.mBadCommentRb = Utils.findRequiredViewAsType(source, R.id.bad_comment, "field 'mBadCommentRb'", RadioButton.class);
    target.mGoodCommentRv = Utils.findRequiredViewAsType(source, R.id.good_comment_recycler_view, "field 'mGoodCommentRv'", RecyclerView.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is read into a local first, so the view fields can still be nulled after this.target
    // is reset.
    GoodCommentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRatingBar = null;
    target.mGoodCommentPercentTv = null;
    target.mCommentFilterRg = null;
    target.mAllCommentRb = null;
    target.mGoodCommentRb = null;
    target.mMediumCommentRb = null;
    target.mBadCommentRb = null;
    target.mGoodCommentRv = null;
    target.mAppBarLayout = null;
  }
}
