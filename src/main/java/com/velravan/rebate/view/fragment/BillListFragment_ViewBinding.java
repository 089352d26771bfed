/*
 * Binds the fragment's refresh layout and bill list from an inflated view and clears them on
 * unbind. Each lookup is required and names its field in the error.
 */
package com.velravan.rebate.view.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velravan.rebate.R;

public class BillListFragment_ViewBinding implements Unbinder {
  private BillListFragment target;

  @UiThread
  public BillListFragment_ViewBinding(BillListFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mBillRv = Utils.findRequiredViewAsType(source, R.id.bill_recycler_view, "field 'mBillRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BillListFragment target = this.target;
    // Unbinding twice throws, since the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, the fragment's null check in dismiss skips the spinner.
    target.mRefreshLayout = null;
    target.mBillRv = null;
  }
}
