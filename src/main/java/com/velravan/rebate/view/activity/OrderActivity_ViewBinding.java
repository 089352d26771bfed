/*
 * Finds the order screen's views under a root view, stores them in fields of the given
 * OrderActivity, and connects five tappable views to that activity's single onClick handler. The
 * constructor does every lookup and listener setup in one pass. unbind later undoes this by
 * nulling the activity's fields and detaching each listener. The private View fields keep the five
 * clickable views so unbind can still reach them after the activity's own references are gone.
 * unbind may be called only once per binding.
 */
package com.velravan.rebate.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velravan.rebate.R;

public class OrderActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled in. unbind sets it to null, and that null is how a second unbind is
   * detected.
   */
  private OrderActivity target;

  /**
   * Holds the first clickable view so unbind can remove its listener; the four fields below do the
   * same for the other tappable views.
   */
  private View view7f09042b;

  private View view7f090439;

  private View view7f090431;

  private View view7f090423;

  private View view7f09010e;

  /**
   * Searches from the window's decor view, so it can succeed only once the activity's content
   * layout is in place; an absent id makes the required lookups throw.
   */
  public OrderActivity_ViewBinding(OrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderActivity_ViewBinding(final OrderActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field when its view is missing or has
    // the wrong type, so a layout that drops an id fails here rather than leaving a null field.
    target.mWaitPayTextTv = Utils.findRequiredViewAsType(source, R.id.wait_pay_text, "field 'mWaitPayTextTv'", TextView.class);
    target.mWaitPayOrderNumberTv = Utils.findRequiredViewAsType(source, R.id.wait_pay_order_number, "field 'mWaitPayOrderNumberTv'", TextView.class);
    target.mWaitPayTabV = Utils.findRequiredView(source, R.id.wait_pay_tab, "field 'mWaitPayTabV'");
    target.mWaitSendTextTv = Utils.findRequiredViewAsType(source, R.id.wait_send_text, "field 'mWaitSendTextTv'", TextView.class);
    target.mWaitSendOrderNumberTv = Utils.findRequiredViewAsType(source, R.id.wait_send_order_number, "field 'mWaitSendOrderNumberTv'", TextView.class);
    target.mWaitSendTabV = Utils.findRequiredView(source, R.id.wait_send_tab, "field 'mWaitSendTabV'");
    target.mWaitReceiveTextTv = Utils.findRequiredViewAsType(source, R.id.wait_receive_text, "field 'mWaitReceiveTextTv'", TextView.class);
    target.mWaitReceiveOrderNumberTv = Utils.findRequiredViewAsType(source, R.id.wait_receive_order_number, "field 'mWaitReceiveOrderNumberTv'", TextView.class);
    target.mWaitReceiveTabV = Utils.findRequiredView(source, R.id.wait_receive_tab, "field 'mWaitReceiveTabV'");
    target.mWaitCommentTextTv = Utils.findRequiredViewAsType(source, R.id.wait_comment_text, "field 'mWaitCommentTextTv'", TextView.class);
    target.mWaitCommentOrderNumberTv = Utils.findRequiredViewAsType(source, R.id.wait_comment_order_number, "field 'mWaitCommentOrderNumberTv'", TextView.class);
    target.mWaitCommentTabV = Utils.findRequiredView(source, R.id.wait_comment_tab, "field 'mWaitCommentTabV'");
    target.mCompletedTextTv = Utils.findRequiredViewAsType(source, R.id.completed_text, "field 'mCompletedTextTv'", TextView.class);
    target.mCompletedOrderNumberTv = Utils.findRequiredViewAsType(source, R.id.completed_order_number, "field 'mCompletedOrderNumberTv'", TextView.class);
    target.mCompletedTabTv = Utils.findRequiredView(source, R.id.completed_tab, "field 'mCompletedTabTv'");
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mConsumeStatisticsTv = Utils.findRequiredViewAsType(source, R.id.consume_statistics, "field 'mConsumeStatisticsTv'", TextView.class);
    // The clickable views get no activity field, only this private copy; the description names the
    // method, so a missing view is reported against onClick.
    view = Utils.findRequiredView(source, R.id.wait_pay, "method 'onClick'");
    view7f09042b = view;
    // All five listeners call the same onClick with the tapped view, so that handler has to tell
    // the tabs apart by the view it receives; the debouncing base class drops taps that follow an
    // accepted one too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wait_send, "method 'onClick'");
    view7f090439 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wait_receive, "method 'onClick'");
    view7f090431 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wait_comment, "method 'onClick'");
    view7f090423 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.completed, "method 'onClick'");
    view7f09010e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the check above trips on any later call.
    this.target = null;

    // Dropping these references stops the activity from holding views after unbinding.
    target.mWaitPayTextTv = null;
    target.mWaitPayOrderNumberTv = null;
    target.mWaitPayTabV = null;
    target.mWaitSendTextTv = null;
    target.mWaitSendOrderNumberTv = null;
    target.mWaitSendTabV = null;
    target.mWaitReceiveTextTv = null;
    target.mWaitReceiveOrderNumberTv = null;
    target.mWaitReceiveTabV = null;
    target.mWaitCommentTextTv = null;
    target.mWaitCommentOrderNumberTv = null;
    target.mWaitCommentTabV = null;
    target.mCompletedTextTv = null;
    target.mCompletedOrderNumberTv = null;
    target.mCompletedTabTv = null;
    target.mViewPager = null;
    target.mConsumeStatisticsTv = null;

    // Each anonymous listener captured target, so clearing it removes the views' path back to the
    // activity through their listeners.
    view7f09042b.setOnClickListener(null);
    view7f09042b = null;
    view7f090439.setOnClickListener(null);
    view7f090439 = null;
    view7f090431.setOnClickListener(null);
    view7f090431 = null;
    view7f090423.setOnClickListener(null);
    view7f090423 = null;
    view7f09010e.setOnClickListener(null);
    view7f09010e = null;
  }
}
