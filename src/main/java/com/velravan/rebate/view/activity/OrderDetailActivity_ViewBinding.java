/*
 * Binds the order detail screen: it looks up dozens of views under a root view, assigns them to
 * fields of the given OrderDetailActivity, and sends ten tappable views to that activity's one
 * onClick method. Views that the activity both reads and taps, such as the pay and refund buttons,
 * are looked up once and used for both the field and the listener. Back, customer service and copy
 * get only a listener. Each clickable view is also kept in a private field so unbind can detach
 * its listener after clearing the activity's fields. The constructor must finish before unbind is
 * used, and unbind works only once.
 */
package com.velravan.rebate.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velravan.rebate.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its null state is what makes a repeated unbind throw.
   */
  private OrderDetailActivity target;

  /**
   * Kept only so unbind can clear this view's listener; the nine fields below serve the other
   * clickable views the same way.
   */
  private View view7f0902a3;

  private View view7f0902f9;

  private View view7f090231;

  private View view7f090230;

  private View view7f090117;

  private View view7f090157;

  private View view7f0900b8;

  private View view7f090088;

  private View view7f090145;

  private View view7f090131;

  /**
   * Uses the window's decor view as the search root, so the activity's content must already be set
   * or the first required lookup throws.
   */
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The lookups do not depend on each other's order. Any missing or mistyped view aborts the
   * constructor with an exception naming the field, which leaves the earlier fields assigned and
   * returns no binding to unbind.
   */
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // Plain View fields such as this one are taken without a type check, so any kind of view at
    // this id satisfies them.
    target.mStatusBarV = Utils.findRequiredView(source, R.id.status_bar_view, "field 'mStatusBarV'");
    // Typed lookups cast to the stated class, so a layout that puts a different kind of view at
    // this id fails here instead of at first use.
    target.mToolbarContentRl = Utils.findRequiredViewAsType(source, R.id.toolbar_content, "field 'mToolbarContentRl'", RelativeLayout.class);
    target.mStatusViewLl = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'mStatusViewLl'", LinearLayout.class);
    target.mStatusIconIv = Utils.findRequiredViewAsType(source, R.id.status_icon, "field 'mStatusIconIv'", ImageView.class);
    target.mOrderStatusTipTv = Utils.findRequiredViewAsType(source, R.id.order_status_tip, "field 'mOrderStatusTipTv'", TextView.class);
    target.mOrderTimeTv = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'mOrderTimeTv'", TextView.class);
    target.mOrderGoodRv = Utils.findRequiredViewAsType(source, R.id.good_recycler_view, "field 'mOrderGoodRv'", RecyclerView.class);
    target.mNamePhoneTv = Utils.findRequiredViewAsType(source, R.id.name_phone, "field 'mNamePhoneTv'", TextView.class);
    target.mAddressTv = Utils.findRequiredViewAsType(source, R.id.address, "field 'mAddressTv'", TextView.class);
    target.mGoodTotalTv = Utils.findRequiredViewAsType(source, R.id.good_total, "field 'mGoodTotalTv'", TextView.class);
    target.mOrderIdTv = Utils.findRequiredViewAsType(source, R.id.order_id, "field 'mOrderIdTv'", TextView.class);
    target.mOrderTime1Tv = Utils.findRequiredViewAsType(source, R.id.order_time_1, "field 'mOrderTime1Tv'", TextView.class);
    target.mPayStatusTv = Utils.findRequiredViewAsType(source, R.id.pay_status, "field 'mPayStatusTv'", TextView.class);
    target.mPaymentTv = Utils.findRequiredViewAsType(source, R.id.payment, "field 'mPaymentTv'", TextView.class);
    target.mRemarkV = Utils.findRequiredView(source, R.id.remark_view, "field 'mRemarkV'");
    target.mRemarkTv = Utils.findRequiredViewAsType(source, R.id.remark, "field 'mRemarkTv'", TextView.class);
    target.mExpressV = Utils.findRequiredView(source, R.id.express_view, "field 'mExpressV'");
    target.mExpressCompanyTv = Utils.findRequiredViewAsType(source, R.id.express_company, "field 'mExpressCompanyTv'", TextView.class);
    target.mExpressNumberTv = Utils.findRequiredViewAsType(source, R.id.express_number, "field 'mExpressNumberTv'", TextView.class);
    target.mPayNumberTv = Utils.findRequiredViewAsType(source, R.id.pay_number, "field 'mPayNumberTv'", TextView.class);
    // The coupon and integral rows each bind a container View and its TextView as separate fields.
    target.mCouponPriceV = Utils.findRequiredView(source, R.id.coupon_price_view, "field 'mCouponPriceV'");
    target.mCouponPriceTv = Utils.findRequiredViewAsType(source, R.id.coupon_price, "field 'mCouponPriceTv'", TextView.class);
    target.mIntegralPriceV = Utils.findRequiredView(source, R.id.integral_price_view, "field 'mIntegralPriceV'");
    target.mIntegralPriceTv = Utils.findRequiredViewAsType(source, R.id.integral_price, "field 'mIntegralPriceTv'", TextView.class);
    target.mPostagePriceTv = Utils.findRequiredViewAsType(source, R.id.postage_price, "field 'mPostagePriceTv'", TextView.class);
    target.mRealPayTv = Utils.findRequiredViewAsType(source, R.id.real_pay, "field 'mRealPayTv'", TextView.class);
    target.mFooterV = Utils.findRequiredView(source, R.id.footer_view, "field 'mFooterV'");
    // One lookup serves both the field and the click binding; the description names both uses, so
    // a missing view is reported against each.
    view = Utils.findRequiredView(source, R.id.pay_order, "field 'mPayOrderTv' and method 'onClick'");
    // castView only checks and converts the view already found, so the activity field and the
    // listener's owner are the same object.
    target.mPayOrderTv = Utils.castView(view, R.id.pay_order, "field 'mPayOrderTv'", TextView.class);
    // Stored separately because unbind nulls mPayOrderTv on the activity before detaching
    // listeners, so it needs its own reference to reach this view.
    view7f0902a3 = view;
    // Every listener in this class forwards the tapped view to the same onClick, so that method
    // must branch on which view it receives; the debouncing base class ignores taps that follow an
    // accepted one too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.refund, "field 'mRefundTv' and method 'onClick'");
    target.mRefundTv = Utils.castView(view, R.id.refund, "field 'mRefundTv'", TextView.class);
    view7f0902f9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.look_pink, "field 'mLookPinkTv' and method 'onClick'");
    target.mLookPinkTv = Utils.castView(view, R.id.look_pink, "field 'mLookPinkTv'", TextView.class);
    view7f090231 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.look_express, "field 'mLookExpressTv' and method 'onClick'");
    target.mLookExpressTv = Utils.castView(view, R.id.look_express, "field 'mLookExpressTv'", TextView.class);
    view7f090230 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_receive, "field 'mConfirmReceiveTv' and method 'onClick'");
    target.mConfirmReceiveTv = Utils.castView(view, R.id.confirm_receive, "field 'mConfirmReceiveTv'", TextView.class);
    view7f090117 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_order, "field 'mDeleteOrderTv' and method 'onClick'");
    target.mDeleteOrderTv = Utils.castView(view, R.id.delete_order, "field 'mDeleteOrderTv'", TextView.class);
    view7f090157 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buy_again, "field 'mBuyAgainTv' and method 'onClick'");
    target.mBuyAgainTv = Utils.castView(view, R.id.buy_again, "field 'mBuyAgainTv'", TextView.class);
    view7f0900b8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here the fields cover the status timeline and the second address block, all plain
    // lookups with no click handling.
    target.mTimeLineV = Utils.findRequiredView(source, R.id.time_line_view, "field 'mTimeLineV'");
    target.mWaitPayTextTv = Utils.findRequiredViewAsType(source, R.id.wait_pay_text, "field 'mWaitPayTextTv'", TextView.class);
    target.mWaitSendTextTv = Utils.findRequiredViewAsType(source, R.id.wait_send_text, "field 'mWaitSendTextTv'", TextView.class);
    target.mWaitReceiveTextTv = Utils.findRequiredViewAsType(source, R.id.wait_receive_text, "field 'mWaitReceiveTextTv'", TextView.class);
    target.mWaitCommentTextTv = Utils.findRequiredViewAsType(source, R.id.wait_comment_text, "field 'mWaitCommentTextTv'", TextView.class);
    target.mCompletedTextTv = Utils.findRequiredViewAsType(source, R.id.completed_text, "field 'mCompletedTextTv'", TextView.class);
    target.mWaitPayPointIv = Utils.findRequiredViewAsType(source, R.id.wait_pay_poin, "field 'mWaitPayPointIv'", ImageView.class);
    // The wait-send through completed stages each bind two line views and one point image, while
    // the wait-pay stage binds only its point.
    target.mWaitSendLine1V = Utils.findRequiredView(source, R.id.wait_send_line1, "field 'mWaitSendLine1V'");
    target.mWaitSendLine2V = Utils.findRequiredView(source, R.id.wait_send_line2, "field 'mWaitSendLine2V'");
    target.mWaitSendPointIv = Utils.findRequiredViewAsType(source, R.id.wait_send_point, "field 'mWaitSendPointIv'", ImageView.class);
    target.mWaitReceiveLine1V = Utils.findRequiredView(source, R.id.wait_receive_line1, "field 'mWaitReceiveLine1V'");
    target.mWaitReceiveLine2V = Utils.findRequiredView(source, R.id.wait_receive_line2, "field 'mWaitReceiveLine2V'");
    target.mWaitReceivePointIv = Utils.findRequiredViewAsType(source, R.id.wait_receive_point, "field 'mWaitReceivePointIv'", ImageView.class);
    target.mWaitCommentLine1V = Utils.findRequiredView(source, R.id.wait_comment_line1, "field 'mWaitCommentLine1V'");
    target.mWaitCommentLine2V = Utils.findRequiredView(source, R.id.wait_comment_line2, "field 'mWaitCommentLine2V'");
    target.mWaitCommentPointIv = Utils.findRequiredViewAsType(source, R.id.wait_comment_point, "field 'mWaitCommentPointIv'", ImageView.class);
    target.mCompleteLine1V = Utils.findRequiredView(source, R.id.completed_line1, "field 'mCompleteLine1V'");
    target.mCompleteLine2V = Utils.findRequiredView(source, R.id.completed_line2, "field 'mCompleteLine2V'");
    target.mCompletePointIv = Utils.findRequiredViewAsType(source, R.id.completed_point, "field 'mCompletePointIv'", ImageView.class);
    target.mAddressV = Utils.findRequiredView(source, R.id.address_view, "field 'mAddressV'");
    target.mAddress1V = Utils.findRequiredView(source, R.id.address1_view, "field 'mAddress1V'");
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNameTv'", TextView.class);
    target.mPhoneTv = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhoneTv'", TextView.class);
    target.mAddress1Tv = Utils.findRequiredViewAsType(source, R.id.address1, "field 'mAddress1Tv'", TextView.class);
    // These three views have no activity field, so this private copy is the only reference the
    // binding keeps to each of them.
    view = Utils.findRequiredView(source, R.id.back_icon, "method 'onClick'");
    view7f090088 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.customer_service, "method 'onClick'");
    view7f090145 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.copy, "method 'onClick'");
    view7f090131 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderDetailActivity target = this.target;
    // Calling unbind a second time throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Set to null before any field is cleared, so even a failure partway through leaves the
    // binding marked as used.
    this.target = null;

    // Clears every field the constructor set, including the seven that are also clickable, so the
    // activity no longer references any bound view.
    target.mStatusBarV = null;
    target.mToolbarContentRl = null;
    target.mStatusViewLl = null;
    target.mStatusIconIv = null;
    target.mOrderStatusTipTv = null;
    target.mOrderTimeTv = null;
    target.mOrderGoodRv = null;
    target.mNamePhoneTv = null;
    target.mAddressTv = null;
    target.mGoodTotalTv = null;
    target.mOrderIdTv = null;
    target.mOrderTime1Tv = null;
    target.mPayStatusTv = null;
    target.mPaymentTv = null;
    target.mRemarkV = null;
    target.mRemarkTv = null;
    target.mExpressV = null;
    target.mExpressCompanyTv = null;
    target.mExpressNumberTv = null;
    target.mPayNumberTv = null;
    target.mCouponPriceV = null;
    target.mCouponPriceTv = null;
    target.mIntegralPriceV = null;
    target.mIntegralPriceTv = null;
    target.mPostagePriceTv = null;
    target.mRealPayTv = null;
    target.mFooterV = null;
    target.mPayOrderTv = null;
    target.mRefundTv = null;
    target.mLookPinkTv = null;
    target.mLookExpressTv = null;
    target.mConfirmReceiveTv = null;
    target.mDeleteOrderTv = null;
    target.mBuyAgainTv = null;
    target.mTimeLineV = null;
    target.mWaitPayTextTv = null;
    target.mWaitSendTextTv = null;
    target.mWaitReceiveTextTv = null;
    target.mWaitCommentTextTv = null;
    target.mCompletedTextTv = null;
    target.mWaitPayPointIv = null;
    target.mWaitSendLine1V = null;
    target.mWaitSendLine2V = null;
    target.mWaitSendPointIv = null;
    target.mWaitReceiveLine1V = null;
    target.mWaitReceiveLine2V = null;
    target.mWaitReceivePointIv = null;
    target.mWaitCommentLine1V = null;
    target.mWaitCommentLine2V = null;
    target.mWaitCommentPointIv = null;
    target.mCompleteLine1V = null;
    target.mCompleteLine2V = null;
    target.mCompletePointIv = null;
    target.mAddressV = null;
    target.mAddress1V = null;
    target.mNameTv = null;
    target.mPhoneTv = null;
    target.mAddress1Tv = null;

    // Each anonymous listener captured target, so detaching it removes the path from these views
    // back to the activity through their listeners.
    view7f0902a3.setOnClickListener(null);
    view7f0902a3 = null;
    view7f0902f9.setOnClickListener(null);
    view7f0902f9 = null;
    view7f090231.setOnClickListener(null);
    view7f090231 = null;
    view7f090230.setOnClickListener(null);
    view7f090230 = null;
    view7f090117.setOnClickListener(null);
    view7f090117 = null;
    view7f090157.setOnClickListener(null);
    view7f090157 = null;
    view7f0900b8.setOnClickListener(null);
    view7f0900b8 = null;
    // The listener-only views are cleared the same way, since their listeners hold the activity
    // too.
    view7f090088.setOnClickListener(null);
    view7f090088 = null;
    view7f090145.setOnClickListener(null);
    view7f090145 = null;
    view7f090131.setOnClickListener(null);
    view7f090131 = null;
  }
}
