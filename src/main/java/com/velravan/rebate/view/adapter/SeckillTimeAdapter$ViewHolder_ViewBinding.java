/*
 * Finds the time and status TextViews in a SeckillTimeAdapter row and stores them on the holder.
 * unbind clears both fields and the target reference. findRequiredViewAsType throws if a view is
 * missing or has the wrong type, naming the field in the message.
 */
package com.velravan.rebate.view.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velravan.rebate.R;

public class SeckillTimeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SeckillTimeAdapter.ViewHolder target;

  @UiThread
  public SeckillTimeAdapter$ViewHolder_ViewBinding(final SeckillTimeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTimeTv'", TextView.class);
    target.mStatusTv = Utils.findRequiredViewAsType(source, R.id.status, "field 'mStatusTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeckillTimeAdapter.ViewHolder target = this.target;
    // A second unbind call throws, because the first one set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTimeTv = null;
    target.mStatusTv = null;
  }
}
