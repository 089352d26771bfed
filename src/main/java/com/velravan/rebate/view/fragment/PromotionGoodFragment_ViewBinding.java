/*
 * Connects PromotionGoodFragment's recycler view field to the inflated layout by id, failing if it
 * is absent; `unbind` sets the field back to null.
 */
package com.velravan.rebate.view.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velravan.rebate.R;

public class PromotionGoodFragment_ViewBinding implements Unbinder {
  private PromotionGoodFragment target;

  public PromotionGoodFragment_ViewBinding(PromotionGoodFragment target, View source) {
    this.target = target;

    target.mPromotionGoodRv = Utils.findRequiredViewAsType(source, R.id.promotion_good_recycler_view, "field 'mPromotionGoodRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PromotionGoodFragment target = this.target;
    // `unbind` may run only once; a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPromotionGoodRv = null;
  }
}
