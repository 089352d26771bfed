/*
 * Connects HomeFragment to its inflated layout. The constructor looks up every view field by id
 * and attaches click listeners to the three header views, and unbind reverses both. The three view
 * fields keep the click views only so unbind can remove their listeners. Binding needs the layout
 * to exist already, and unbind may run only once; a second call throws.
 */
package com.velravan.rebate.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.hackware.magicindicator.MagicIndicator;
import com.velravan.rebate.R;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks the bindings as already released.
   */
  private HomeFragment target;

  /**
   * Holds the search view so its listener can be removed later; the next two fields do the same
   * for the sweep and cut_down views.
   */
  private View view7f090337;

  private View view7f090386;

  private View view7f090147;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // findRequiredView throws with the field's name when the id is missing from the layout, so a
    // layout without one of these views fails at binding time rather than later.
    target.mStatusBarV = Utils.findRequiredView(source, R.id.status_bar_view, "field 'mStatusBarV'");
    // The AsType variant also casts to the given class and fails when the view has another type.
    target.mHomeBanner = Utils.findRequiredViewAsType(source, R.id.home_banner, "field 'mHomeBanner'", BGABanner.class);
    target.mMenuBanner = Utils.findRequiredViewAsType(source, R.id.menu_banner, "field 'mMenuBanner'", BGABanner.class);
    target.mActivityOneIv = Utils.findRequiredViewAsType(source, R.id.activity_one, "field 'mActivityOneIv'", ImageView.class);
    target.mActivityTwoIv = Utils.findRequiredViewAsType(source, R.id.activity_two, "field 'mActivityTwoIv'", ImageView.class);
    target.mActivityThrIv = Utils.findRequiredViewAsType(source, R.id.activity_thr, "field 'mActivityThrIv'", ImageView.class);
    target.mSeckillTimeV = Utils.findRequiredView(source, R.id.seckill_time_view, "field 'mSeckillTimeV'");
    target.mSeckillLineOneV = Utils.findRequiredView(source, R.id.seckill_line_one, "field 'mSeckillLineOneV'");
    target.mSeckillLineTwoV = Utils.findRequiredView(source, R.id.seckill_line_two, "field 'mSeckillLineTwoV'");
    target.mSeckillTimeRv = Utils.findRequiredViewAsType(source, R.id.seckill_time_recycler_view, "field 'mSeckillTimeRv'", RecyclerView.class);
    target.mSeckillGoodRv = Utils.findRequiredViewAsType(source, R.id.seckill_good_recycler_view, "field 'mSeckillGoodRv'", RecyclerView.class);
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mTimeV = Utils.findRequiredView(source, R.id.time_view, "field 'mTimeV'");
    target.mHourTv = Utils.findRequiredViewAsType(source, R.id.hour, "field 'mHourTv'", TextView.class);
    target.mMinuteTv = Utils.findRequiredViewAsType(source, R.id.minute, "field 'mMinuteTv'", TextView.class);
    target.mSecondTv = Utils.findRequiredViewAsType(source, R.id.second, "field 'mSecondTv'", TextView.class);
    view7f090337 = Utils.findRequiredView(source, R.id.search_view, "method 'onClick'");
    // DebouncingOnClickListener ignores clicks that follow too quickly after a previous one, then
    // forwards to the fragment's single onClick switch.
    view7f090337.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view7f090386 = Utils.findRequiredView(source, R.id.sweep, "method 'onClick'");
    view7f090386.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view7f090147 = Utils.findRequiredView(source, R.id.cut_down_view, "method 'onClick'");
    view7f090147.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the fragment no longer holds views after release.
    target.mStatusBarV = null;
    target.mHomeBanner = null;
    target.mMenuBanner = null;
    target.mActivityOneIv = null;
    target.mActivityTwoIv = null;
    target.mActivityThrIv = null;
    target.mSeckillTimeV = null;
    target.mSeckillLineOneV = null;
    target.mSeckillLineTwoV = null;
    target.mSeckillTimeRv = null;
    target.mSeckillGoodRv = null;
    target.mMagicIndicator = null;
    target.mViewPager = null;
    target.mTimeV = null;
    target.mHourTv = null;
    target.mMinuteTv = null;
    target.mSecondTv = null;

    // Each listener is removed before its reference is dropped, so the views no longer call back
    // into the fragment.
    view7f090337.setOnClickListener(null);
    view7f090337 = null;
    view7f090386.setOnClickListener(null);
    view7f090386 = null;
    view7f090147.setOnClickListener(null);
    view7f090147 = null;
  }
}
