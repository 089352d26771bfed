/*
 * Connects ClockActivity's bound fields and click handler to the views in its layout, and releases
 * them again. The one-argument constructor uses the activity's decor view as the lookup root; the
 * two-argument one looks up each id under that root, fails if a view is missing or has the wrong
 * type, and assigns the activity's fields. The check-in button, the more link and the record area
 * each get a listener that forwards to target.onClick, and those three views are also kept here so
 * unbind can remove their listeners. unbind may run only once: it clears the fields and listeners,
 * and a second call throws.
 */
package com.velravan.rebate.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velravan.rebate.R;

public class ClockActivity_ViewBinding implements Unbinder {
  private ClockActivity target;

  private View view7f0900ef;

  private View view7f090225;

  private View view7f0902f3;

  public ClockActivity_ViewBinding(ClockActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ClockActivity_ViewBinding(final ClockActivity target, View source) {
    this.target = target;

    View view;
    target.mClockDayRv = Utils.findRequiredViewAsType(source, R.id.clock_day_recycler_view, "field 'mClockDayRv'", RecyclerView.class);
    target.mAvatarIv = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatarIv'", ImageView.class);
    target.mNicknameTv = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'mNicknameTv'", TextView.class);
    target.mIntegralTv = Utils.findRequiredViewAsType(source, R.id.integral, "field 'mIntegralTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.clock, "field 'mClockTv' and method 'onClick'");
    target.mClockTv = Utils.castView(view, R.id.clock, "field 'mClockTv'", TextView.class);
    view7f0900ef = view;
    // DebouncingOnClickListener ignores a click that arrives before it has re-enabled itself after
    // the previous one, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mThousandBitTv = Utils.findRequiredViewAsType(source, R.id.thousand_bit, "field 'mThousandBitTv'", TextView.class);
    target.mHundredBitTv = Utils.findRequiredViewAsType(source, R.id.hundred_bit, "field 'mHundredBitTv'", TextView.class);
    target.mTenBitTv = Utils.findRequiredViewAsType(source, R.id.ten_bit, "field 'mTenBitTv'", TextView.class);
    target.mBitTv = Utils.findRequiredViewAsType(source, R.id.bit, "field 'mBitTv'", TextView.class);
    target.mRecordListV = Utils.findRequiredView(source, R.id.record_list_view, "field 'mRecordListV'");
    target.mClockRecordRv = Utils.findRequiredViewAsType(source, R.id.clock_record_recycler_view, "field 'mClockRecordRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.load_more_view, "field 'mLoadMoreV' and method 'onClick'");
    target.mLoadMoreV = view;
    view7f090225 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The record area has no field in the activity, so the only reference to it is kept here, for
    // unbind.
    view = Utils.findRequiredView(source, R.id.record_view, "method 'onClick'");
    view7f0902f3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ClockActivity target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClockDayRv = null;
    target.mAvatarIv = null;
    target.mNicknameTv = null;
    target.mIntegralTv = null;
    target.mClockTv = null;
    target.mThousandBitTv = null;
    target.mHundredBitTv = null;
    target.mTenBitTv = null;
    target.mBitTv = null;
    target.mRecordListV = null;
    target.mClockRecordRv = null;
    target.mLoadMoreV = null;

    // The listeners are removed from the stored views so they stop referring to the activity.
    view7f0900ef.setOnClickListener(null);
    view7f0900ef = null;
    view7f090225.setOnClickListener(null);
    view7f090225 = null;
    view7f0902f3.setOnClickListener(null);
    view7f0902f3 = null;
  }
}
