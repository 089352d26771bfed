/*
 * Connects BrandPartnerActivity's annotated fields and click handler to the views of its layout.
 * The constructor looks up each view by id, assigns it to the matching field, and routes invite
 * and withdraw clicks to target.onClick. unbind reverses all of that. The binding holds the target
 * until unbind, which may run only once.
 */
package com.velravan.rebate.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hackware.magicindicator.MagicIndicator;
import com.velravan.rebate.R;

public class BrandPartnerActivity_ViewBinding implements Unbinder {
  private BrandPartnerActivity target;

  private View inviteView;

  private View withdrawView;

  /**
   * Searches the activity's whole window through its decor view, so the content view must already
   * be set.
   */
  public BrandPartnerActivity_ViewBinding(BrandPartnerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BrandPartnerActivity_ViewBinding(final BrandPartnerActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has a different type; the quoted text
    // names the field in that error.
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mNicknameTv = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'mNicknameTv'", TextView.class);
    target.mLevelTv = Utils.findRequiredViewAsType(source, R.id.level, "field 'mLevelTv'", TextView.class);
    target.mAvatarIv = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatarIv'", ImageView.class);
    target.mTeamNumberTv = Utils.findRequiredViewAsType(source, R.id.team_number, "field 'mTeamNumberTv'", TextView.class);
    target.mCommissionBalanceTv = Utils.findRequiredViewAsType(source, R.id.commission_balance, "field 'mCommissionBalanceTv'", TextView.class);
    target.mCommissionTotalTv = Utils.findRequiredViewAsType(source, R.id.commission_total, "field 'mCommissionTotalTv'", TextView.class);
    // The clickable views are kept in fields so unbind can clear their listeners; clicks go
    // through DebouncingOnClickListener, which drops rapid repeats.
    view = Utils.findRequiredView(source, R.id.invite, "method 'onClick'");
    inviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.withdraw, "method 'onClick'");
    withdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    BrandPartnerActivity target = this.target;
    // A second unbind fails loudly instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMagicIndicator = null;
    target.mViewPager = null;
    target.mNicknameTv = null;
    target.mLevelTv = null;
    target.mAvatarIv = null;
    target.mTeamNumberTv = null;
    target.mCommissionBalanceTv = null;
    target.mCommissionTotalTv = null;

    // Removing the listeners drops the references that run from the views back to the activity.
    inviteView.setOnClickListener(null);
    inviteView = null;
    withdrawView.setOnClickListener(null);
    withdrawView = null;
  }
}
