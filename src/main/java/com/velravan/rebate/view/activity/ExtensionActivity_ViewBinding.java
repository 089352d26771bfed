/*
 * Connects ExtensionActivity's annotated fields to views found by id under a root view. It also
 * routes taps on the partner and agent buttons to the activity's onClick, and clears all of this
 * in unbind. A view that is required but missing makes construction throw, and the description
 * string names the field or method in that error.
 */
package com.velravan.rebate.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velravan.rebate.R;

public class ExtensionActivity_ViewBinding implements Unbinder {
  private ExtensionActivity target;

  private View view7f0900b0;

  private View view7f0900ae;

  /**
   * The one-argument form uses the activity window's decor view as the root for every lookup.
   */
  public ExtensionActivity_ViewBinding(ExtensionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExtensionActivity_ViewBinding(final ExtensionActivity target, View source) {
    this.target = target;

    View view;
    target.mPartnerPriceTv = Utils.findRequiredViewAsType(source, R.id.partner_price, "field 'mPartnerPriceTv'", TextView.class);
    target.mAgentPriceTv = Utils.findRequiredViewAsType(source, R.id.agent_price, "field 'mAgentPriceTv'", TextView.class);
    target.mBrandPartnerV = Utils.findRequiredView(source, R.id.brand_partner_view, "field 'mBrandPartnerV'");
    target.mBrandAgentV = Utils.findRequiredView(source, R.id.brand_agent_view, "field 'mBrandAgentV'");
    target.mInviteV = Utils.findRequiredView(source, R.id.invite_view, "field 'mInviteV'");
    target.mSloganTv = Utils.findRequiredViewAsType(source, R.id.slogan, "field 'mSloganTv'", TextView.class);
    target.mAvatarIv = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatarIv'", ImageView.class);
    target.mNicknameTv = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'mNicknameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.brand_partner, "method 'onClick'");
    view7f0900b0 = view;
    // The debouncing listener drops rapid repeat taps before forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.brand_agent, "method 'onClick'");
    view7f0900ae = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ExtensionActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPartnerPriceTv = null;
    target.mAgentPriceTv = null;
    target.mBrandPartnerV = null;
    target.mBrandAgentV = null;
    target.mInviteV = null;
    target.mSloganTv = null;
    target.mAvatarIv = null;
    target.mNicknameTv = null;

    // Click listeners are removed from the kept button views so they no longer hold the activity.
    view7f0900b0.setOnClickListener(null);
    view7f0900b0 = null;
    view7f0900ae.setOnClickListener(null);
    view7f0900ae = null;
  }
}
