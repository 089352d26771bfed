/*
 * Binds ClockRecordActivity's record list field to the view with that id, found under the decor
 * view or under a given root, and fails if the view is missing or has the wrong type; unbind
 * clears the field and throws when called a second time.
 */
package com.velravan.rebate.view.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velravan.rebate.R;

public class ClockRecordActivity_ViewBinding implements Unbinder {
  private ClockRecordActivity target;

  public ClockRecordActivity_ViewBinding(ClockRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ClockRecordActivity_ViewBinding(ClockRecordActivity target, View source) {
    this.target = target;

    target.mClockRecordRv = Utils.findRequiredViewAsType(source, R.id.clock_record_recycler_view, "field 'mClockRecordRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ClockRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClockRecordRv = null;
  }
}
