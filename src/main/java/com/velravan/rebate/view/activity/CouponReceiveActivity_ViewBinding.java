/*
 * Looks up the refresh layout and the coupon list in a source view and stores them in a
 * CouponReceiveActivity's fields; unbind clears them. The one-argument constructor uses the
 * window's decor view as the source, and each binding can be unbound only once.
 */
package com.velravan.rebate.view.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velravan.rebate.R;

public class CouponReceiveActivity_ViewBinding implements Unbinder {
  private CouponReceiveActivity target;

  @UiThread
  public CouponReceiveActivity_ViewBinding(CouponReceiveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponReceiveActivity_ViewBinding(CouponReceiveActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the view is absent or of another type; the quoted field name
    // is used in that error message.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mCouponRv = Utils.findRequiredViewAsType(source, R.id.coupon_recycler_view, "field 'mCouponRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponReceiveActivity target = this.target;
    // The first unbind nulls target, so any second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mCouponRv = null;
  }
}
