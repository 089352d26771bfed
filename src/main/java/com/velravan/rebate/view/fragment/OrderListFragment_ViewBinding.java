/*
 * Connects OrderListFragment's two view fields to the inflated layout. The constructor looks up
 * the swipe layout and the recycler view by id and type, failing if either is missing. `unbind`
 * sets both fields to null and drops the target.
 */
package com.velravan.rebate.view.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velravan.rebate.R;

public class OrderListFragment_ViewBinding implements Unbinder {
  private OrderListFragment target;

  public OrderListFragment_ViewBinding(OrderListFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mOrderRv = Utils.findRequiredViewAsType(source, R.id.order_recycler_view, "field 'mOrderRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OrderListFragment target = this.target;
    // Bindings can be cleared only once; a second `unbind` throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mOrderRv = null;
  }
}
