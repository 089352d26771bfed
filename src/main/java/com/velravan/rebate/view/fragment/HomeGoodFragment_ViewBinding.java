/*
 * Fills HomeGoodFragment's RecyclerView field from a source view by its id, failing if that view
 * is missing or has the wrong type; unbind clears the field and drops the held fragment.
 */
package com.velravan.rebate.view.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velravan.rebate.R;

public class HomeGoodFragment_ViewBinding implements Unbinder {
  private HomeGoodFragment target;

  public HomeGoodFragment_ViewBinding(HomeGoodFragment target, View source) {
    this.target = target;

    target.mHomeGoodRv = Utils.findRequiredViewAsType(source, R.id.home_good_recycler_view, "field 'mHomeGoodRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HomeGoodFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHomeGoodRv = null;
  }
}
