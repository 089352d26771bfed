/*
 * Connects FavoriteActivity's four view fields to the views with matching ids and releases them
 * again. The one-argument constructor searches the activity's window decor view. unbind nulls the
 * fields and may run only once; a second call throws IllegalStateException.
 */
package com.velravan.rebate.view.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velravan.rebate.R;

public class FavoriteActivity_ViewBinding implements Unbinder {
  private FavoriteActivity target;

  @UiThread
  public FavoriteActivity_ViewBinding(FavoriteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FavoriteActivity_ViewBinding(FavoriteActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent under source; the
    // AsType form also requires the view to be a RecyclerView.
    target.mFavoriteGoodRv = Utils.findRequiredViewAsType(source, R.id.favorite_good_recycler_view, "field 'mFavoriteGoodRv'", RecyclerView.class);
    target.mSupportV = Utils.findRequiredView(source, R.id.support_view, "field 'mSupportV'");
    target.mSupportTitleV = Utils.findRequiredView(source, R.id.support_title, "field 'mSupportTitleV'");
    target.mSupportGoodRv = Utils.findRequiredViewAsType(source, R.id.support_good_recycler_view, "field 'mSupportGoodRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavoriteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFavoriteGoodRv = null;
    target.mSupportV = null;
    target.mSupportTitleV = null;
    target.mSupportGoodRv = null;
  }
}
