/*
 * Binds the refund screen's six views into OrderRefundActivity's fields and sends taps on the
 * reason row and the submit button to its onClick; unbind undoes both. The two clickable views are
 * held here because the activity keeps no field for them, and unbind needs them to remove the
 * listeners.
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

public class OrderRefundActivity_ViewBinding implements Unbinder {
  private OrderRefundActivity target;

  private View refundReasonViewClickView;
  private View applyRefundClickView;

  public OrderRefundActivity_ViewBinding(OrderRefundActivity target) {
    // Searches from the window's decor view, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public OrderRefundActivity_ViewBinding(final OrderRefundActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if an id is missing or the view has the wrong type; the quoted text
    // names the field in that error.
    target.mOrderGoodRv = Utils.findRequiredViewAsType(source, R.id.good_recycler_view, "field 'mOrderGoodRv'", RecyclerView.class);
    target.mImageRv = Utils.findRequiredViewAsType(source, R.id.image_recycler_view, "field 'mImageRv'", RecyclerView.class);
    target.mRefundNumberTv = Utils.findRequiredViewAsType(source, R.id.refund_number, "field 'mRefundNumberTv'", TextView.class);
    target.mRefundAmountTv = Utils.findRequiredViewAsType(source, R.id.refund_amount, "field 'mRefundAmountTv'", TextView.class);
    target.mRefundReasonTv = Utils.findRequiredViewAsType(source, R.id.refund_reason, "field 'mRefundReasonTv'", TextView.class);
    target.mRemarkEt = Utils.findRequiredViewAsType(source, R.id.remark, "field 'mRemarkEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.refund_reason_view, "method 'onClick'");
    refundReasonViewClickView = view;
    // The debouncing listener drops taps that arrive before it re-enables itself, so a rapid
    // double tap on submit reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.apply_refund, "method 'onClick'");
    applyRefundClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    OrderRefundActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOrderGoodRv = null;
    target.mImageRv = null;
    target.mRefundNumberTv = null;
    target.mRefundAmountTv = null;
    target.mRefundReasonTv = null;
    target.mRemarkEt = null;

    // Listeners are removed through the held references, since the activity never had fields for
    // these two views.
    refundReasonViewClickView.setOnClickListener(null);
    refundReasonViewClickView = null;
    applyRefundClickView.setOnClickListener(null);
    applyRefundClickView = null;
  }
}
