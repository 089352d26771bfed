/*
 * Butter Knife binding for PromotionActivity: it finds the banner, indicator and pager by id and
 * stores them in the activity's fields, then nulls them again on unbind.
 */
package com.velravan.rebate.view.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.hackware.magicindicator.MagicIndicator;
import com.velravan.rebate.R;

public class PromotionActivity_ViewBinding implements Unbinder {
  private PromotionActivity target;

  public PromotionActivity_ViewBinding(PromotionActivity target) {
    // With no source given, views are searched in the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PromotionActivity_ViewBinding(PromotionActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is of another type, naming the
    // quoted field in the message.
    target.mPromotionBanner = Utils.findRequiredViewAsType(source, R.id.promotion_banner, "field 'mPromotionBanner'", BGABanner.class);
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    PromotionActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPromotionBanner = null;
    target.mMagicIndicator = null;
    target.mViewPager = null;
  }
}
