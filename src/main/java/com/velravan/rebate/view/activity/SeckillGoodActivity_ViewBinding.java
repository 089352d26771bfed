/*
 * Binds SeckillGoodActivity's three fields for ButterKnife by looking up each view by id and
 * casting it to the declared type. unbind nulls them and may run only once.
 */
package com.velravan.rebate.view.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velravan.rebate.R;

public class SeckillGoodActivity_ViewBinding implements Unbinder {
  private SeckillGoodActivity target;

  @UiThread
  public SeckillGoodActivity_ViewBinding(SeckillGoodActivity target) {
    // Searches from the window's decor view, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SeckillGoodActivity_ViewBinding(SeckillGoodActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is of another type.
    target.mTopImageIv = Utils.findRequiredViewAsType(source, R.id.top_image, "field 'mTopImageIv'", ImageView.class);
    target.mSeckillTimeRv = Utils.findRequiredViewAsType(source, R.id.seckill_time_recycler_view, "field 'mSeckillTimeRv'", RecyclerView.class);
    target.mSeckillGoodRv = Utils.findRequiredViewAsType(source, R.id.good_recycler_view, "field 'mSeckillGoodRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeckillGoodActivity target = this.target;
    // A repeated unbind throws instead of silently clearing an activity that is already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopImageIv = null;
    target.mSeckillTimeRv = null;
    target.mSeckillGoodRv = null;
  }
}
