/*
 * Binds WalletActivity's view fields to views found under a root view, and sends clicks from ten
 * views to the activity's one onClick through debounced listeners. The constructor looks up every
 * id as required, so a missing id or a view of the wrong type fails at bind time rather than at
 * first use. Each clickable view is also kept in a field of this binding so that unbind can detach
 * its listener. unbind may run only once: it clears target first, so a second call throws.
 */
package com.velravan.rebate.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velravan.rebate.R;

public class WalletActivity_ViewBinding implements Unbinder {
  private WalletActivity target;

  /**
   * These hold the clickable views only while bound; unbind uses them to remove the listeners and
   * then drops them.
   */
  private View groupView;
  private View seckillView;
  private View bargainView;
  private View rechargeView;
  private View allBillView;
  private View consumeBillView;
  private View rechargeBillView;
  private View integralView;
  private View clockView;
  private View couponView;

  /**
   * Uses the activity window's decor view as the root, so lookups search the whole window content.
   */
  public WalletActivity_ViewBinding(WalletActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WalletActivity_ViewBinding(final WalletActivity target, View source) {
    this.target = target;

    target.mSupportGoodRv = Utils.findRequiredViewAsType(source, R.id.support_good_recycler_view, "field 'mSupportGoodRv'", RecyclerView.class);
    View view;
    // The group view both fills mGroupTv and takes clicks, so it is found once, cast, and the same
    // instance is kept in groupView for unbind.
    view = Utils.findRequiredView(source, R.id.group, "field 'mGroupTv' and method 'onClick'");
    target.mGroupTv = Utils.castView(view, R.id.group, "field 'mGroupTv'", TextView.class);
    groupView = view;
    // The debouncing listener filters rapid repeat taps before forwarding; all ten listeners call
    // the same target.onClick, which must tell the views apart by the id of p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.seckill, "field 'mSeckillTv' and method 'onClick'");
    target.mSeckillTv = Utils.castView(view, R.id.seckill, "field 'mSeckillTv'", TextView.class);
    seckillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bargain, "field 'mBargainTv' and method 'onClick'");
    target.mBargainTv = Utils.castView(view, R.id.bargain, "field 'mBargainTv'", TextView.class);
    bargainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Kept as a plain View with no cast, so any view type under this id is accepted.
    target.mSupportTitleV = Utils.findRequiredView(source, R.id.support_title, "field 'mSupportTitleV'");
    target.mBalanceTv = Utils.findRequiredViewAsType(source, R.id.balance, "field 'mBalanceTv'", TextView.class);
    target.mRechargeMoneyTv = Utils.findRequiredViewAsType(source, R.id.recharge_money, "field 'mRechargeMoneyTv'", TextView.class);
    target.mConsumeTotalTv = Utils.findRequiredViewAsType(source, R.id.consume_total, "field 'mConsumeTotalTv'", TextView.class);
    // From here on, the views are wired only for clicks; the activity gets no field for them.
    view = Utils.findRequiredView(source, R.id.recharge, "method 'onClick'");
    rechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_bill, "method 'onClick'");
    allBillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.consume_bill, "method 'onClick'");
    consumeBillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recharge_bill, "method 'onClick'");
    rechargeBillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.integral_view, "method 'onClick'");
    integralView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clock_view, "method 'onClick'");
    clockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.coupon_view, "method 'onClick'");
    couponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WalletActivity target = this.target;
    // target is read and cleared before anything else, which makes unbind one-shot: a second call
    // finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to the bound views so they are not reachable through it
    // after unbind.
    target.mSupportGoodRv = null;
    target.mGroupTv = null;
    target.mSeckillTv = null;
    target.mBargainTv = null;
    target.mSupportTitleV = null;
    target.mBalanceTv = null;
    target.mRechargeMoneyTv = null;
    target.mConsumeTotalTv = null;

    // Removing each listener stops the view from holding the anonymous listener, which captures
    // the activity.
    groupView.setOnClickListener(null);
    groupView = null;
    seckillView.setOnClickListener(null);
    seckillView = null;
    bargainView.setOnClickListener(null);
    bargainView = null;
    rechargeView.setOnClickListener(null);
    rechargeView = null;
    allBillView.setOnClickListener(null);
    allBillView = null;
    consumeBillView.setOnClickListener(null);
    consumeBillView = null;
    rechargeBillView.setOnClickListener(null);
    rechargeBillView = null;
    integralView.setOnClickListener(null);
    integralView = null;
    clockView.setOnClickListener(null);
    clockView = null;
    couponView.setOnClickListener(null);
    couponView = null;
  }
}
