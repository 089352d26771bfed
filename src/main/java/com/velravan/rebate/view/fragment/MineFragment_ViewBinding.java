/*
 * Connects a MineFragment to the views in its inflated layout and later disconnects it. The
 * constructor looks up each id under source and stores the views the fragment reads in its fields.
 * It also gives twelve views a click listener that forwards to the fragment's single onClick, and
 * keeps its own reference to each of those twelve so unbind can remove the listeners. unbind
 * reverses both steps and may run only once per instance.
 */
package com.velravan.rebate.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velravan.rebate.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  private MineFragment target;

  /**
   * Each view7f field holds one clicked view so unbind can detach its listener. The login and
   * avatar views are also stored on the fragment; the other ten are held only here.
   */
  private View view7f090229;

  private View view7f090085;

  private View view7f09034c;

  private View view7f090441;

  private View view7f0901ed;

  private View view7f09013e;

  private View view7f090067;

  private View view7f09042c;

  private View view7f09043c;

  private View view7f090434;

  private View view7f090426;

  private View view7f090055;

  /**
   * findRequiredView throws IllegalStateException when an id is absent from source, naming the
   * field or method from the description string, so every id used here must exist in the
   * fragment's layout.
   */
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    target.mStatusBarV = Utils.findRequiredView(source, R.id.status_bar_view, "field 'mStatusBarV'");
    target.mInfoV = Utils.findRequiredView(source, R.id.info_view, "field 'mInfoV'");
    // One local is reused for every clickable view; after each lookup it is copied into the
    // matching view7f field before the next lookup overwrites it.
    View view;
    view = Utils.findRequiredView(source, R.id.login, "field 'mLoginV' and method 'onClick'");
    target.mLoginV = view;
    view7f090229 = view;
    // DebouncingOnClickListener ignores a repeat click that arrives before the previous one has
    // been handled, then passes the clicked view to onClick. Because all twelve views share that
    // one method, the fragment must tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.avatar, "field 'mAvatarIv' and method 'onClick'");
    // The avatar is found once as a plain View for the listener and cast to ImageView for the
    // field; castView throws if the layout holds another widget type under that id.
    target.mAvatarIv = Utils.castView(view, R.id.avatar, "field 'mAvatarIv'", ImageView.class);
    view7f090085 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These displays are only read or written by the fragment, so they get a field but no
    // listener.
    target.mNicknameTv = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'mNicknameTv'", TextView.class);
    target.mPhoneTv = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhoneTv'", TextView.class);
    target.mBalanceTv = Utils.findRequiredViewAsType(source, R.id.balance, "field 'mBalanceTv'", TextView.class);
    target.mIntegralTv = Utils.findRequiredViewAsType(source, R.id.integral, "field 'mIntegralTv'", TextView.class);
    target.mCouponTv = Utils.findRequiredViewAsType(source, R.id.coupon, "field 'mCouponTv'", TextView.class);
    target.mMineServiceRv = Utils.findRequiredViewAsType(source, R.id.my_service_recycler_view, "field 'mMineServiceRv'", RecyclerView.class);
    target.mWaitPayOrderNumberTv = Utils.findRequiredViewAsType(source, R.id.wait_pay_order_number, "field 'mWaitPayOrderNumberTv'", TextView.class);
    target.mWaitSendOrderNumberTv = Utils.findRequiredViewAsType(source, R.id.wait_send_order_number, "field 'mWaitSendOrderNumberTv'", TextView.class);
    target.mWaitReceiveOrderNumberTv = Utils.findRequiredViewAsType(source, R.id.wait_receive_order_number, "field 'mWaitReceiveOrderNumberTv'", TextView.class);
    target.mWaitCommentOrderNumberTv = Utils.findRequiredViewAsType(source, R.id.wait_comment_order_number, "field 'mWaitCommentOrderNumberTv'", TextView.class);
    target.mAfterSaleOrderNumberTv = Utils.findRequiredViewAsType(source, R.id.after_sale_order_number, "field 'mAfterSaleOrderNumberTv'", TextView.class);
    // From here on, views are bound for clicks only, and the fragment gets no field for them.
    view = Utils.findRequiredView(source, R.id.settings, "method 'onClick'");
    view7f09034c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wallet_view, "method 'onClick'");
    view7f090441 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.integral_view, "method 'onClick'");
    view7f0901ed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.coupon_view, "method 'onClick'");
    view7f09013e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_order, "method 'onClick'");
    view7f090067 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wait_pay_order, "method 'onClick'");
    view7f09042c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wait_send_order, "method 'onClick'");
    view7f09043c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wait_receive_order, "method 'onClick'");
    view7f090434 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wait_comment_order, "method 'onClick'");
    view7f090426 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.after_sale_order, "method 'onClick'");
    view7f090055 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Must be called once, when the fragment is done with this view tree; a second call throws.
   */
  @Override
  public void unbind() {
    MineFragment target = this.target;
    // Nulling target first makes any later call fail fast here instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields drops its references to the old view tree so that tree can be
    // collected.
    target.mStatusBarV = null;
    target.mInfoV = null;
    target.mLoginV = null;
    target.mAvatarIv = null;
    target.mNicknameTv = null;
    target.mPhoneTv = null;
    target.mBalanceTv = null;
    target.mIntegralTv = null;
    target.mCouponTv = null;
    target.mMineServiceRv = null;
    target.mWaitPayOrderNumberTv = null;
    target.mWaitSendOrderNumberTv = null;
    target.mWaitReceiveOrderNumberTv = null;
    target.mWaitCommentOrderNumberTv = null;
    target.mAfterSaleOrderNumberTv = null;

    // Removing each listener breaks the link from the view back to the fragment through the
    // anonymous class, and the local reference is then dropped.
    view7f090229.setOnClickListener(null);
    view7f090229 = null;
    view7f090085.setOnClickListener(null);
    view7f090085 = null;
    view7f09034c.setOnClickListener(null);
    view7f09034c = null;
    view7f090441.setOnClickListener(null);
    view7f090441 = null;
    view7f0901ed.setOnClickListener(null);
    view7f0901ed = null;
    view7f09013e.setOnClickListener(null);
    view7f09013e = null;
    view7f090067.setOnClickListener(null);
    view7f090067 = null;
    view7f09042c.setOnClickListener(null);
    view7f09042c = null;
    view7f09043c.setOnClickListener(null);
    view7f09043c = null;
    view7f090434.setOnClickListener(null);
    view7f090434 = null;
    view7f090426.setOnClickListener(null);
    view7f090426 = null;
    view7f090055.setOnClickListener(null);
    view7f090055 = null;
  }
}
