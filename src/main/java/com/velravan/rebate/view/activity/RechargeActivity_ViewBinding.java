/*
 * Butter Knife binding for RechargeActivity. It assigns nine annotated views into the activity's
 * fields and routes taps on the recharge button to the activity's onClick through a debouncing
 * listener. It keeps that button so unbind can detach the listener as well as null the fields.
 */
package com.velravan.rebate.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velravan.rebate.R;

public class RechargeActivity_ViewBinding implements Unbinder {
  private RechargeActivity target;

  /**
   * Kept only so unbind can remove the click listener it installed.
   */
  private View rechargeView;

  public RechargeActivity_ViewBinding(RechargeActivity target) {
    // With no source given, views are searched in the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.target = target;

    target.mBalanceTv = Utils.findRequiredViewAsType(source, R.id.balance, "field 'mBalanceTv'", TextView.class);
    target.mCommissionTv = Utils.findRequiredViewAsType(source, R.id.commission, "field 'mCommissionTv'", TextView.class);
    target.mAttentionTitleTv = Utils.findRequiredViewAsType(source, R.id.attention_title, "field 'mAttentionTitleTv'", TextView.class);
    target.mAttentionTv = Utils.findRequiredViewAsType(source, R.id.attention, "field 'mAttentionTv'", TextView.class);
    View view;
    // The view is looked up once and then cast, because the same button serves both the field and
    // the click handler. The message names both uses in case it is missing.
    view = Utils.findRequiredView(source, R.id.recharge, "field 'mRechargeTv' and method 'onClick'");
    target.mRechargeTv = Utils.castView(view, R.id.recharge, "field 'mRechargeTv'", TextView.class);
    rechargeView = view;
    // DebouncingOnClickListener suppresses a rapid repeat tap, so a double tap does not open two
    // payment dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCommissionV = Utils.findRequiredView(source, R.id.commission_view, "field 'mCommissionV'");
    target.mRechargeMealRv = Utils.findRequiredViewAsType(source, R.id.recharge_meal_recycler_view, "field 'mRechargeMealRv'", RecyclerView.class);
    target.mAnotherAmountTextV = Utils.findRequiredView(source, R.id.another_amount_text, "field 'mAnotherAmountTextV'");
    target.mAmountInputEt = Utils.findRequiredViewAsType(source, R.id.amount_input, "field 'mAmountInputEt'", EditText.class);
  }

  @Override
  public void unbind() {
    RechargeActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBalanceTv = null;
    target.mCommissionTv = null;
    target.mAttentionTitleTv = null;
    target.mAttentionTv = null;
    target.mRechargeTv = null;
    target.mCommissionV = null;
    target.mRechargeMealRv = null;
    target.mAnotherAmountTextV = null;
    target.mAmountInputEt = null;

    // Clearing the listener drops the anonymous listener's hold on the activity after the fields
    // are nulled.
    rechargeView.setOnClickListener(null);
    rechargeView = null;
  }
}
