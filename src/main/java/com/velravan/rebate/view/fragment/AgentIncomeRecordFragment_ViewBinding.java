/*
 * Binds the fragment's scroll view, record list and content view from an inflated layout, and
 * clears them again on unbind. Each lookup is required, so a missing id fails the bind and the
 * error names the quoted field.
 */
package com.velravan.rebate.view.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velravan.rebate.R;
import com.velravan.rebate.view.widget.MyNestedScrollView;

public class AgentIncomeRecordFragment_ViewBinding implements Unbinder {
  private AgentIncomeRecordFragment target;

  @UiThread
  public AgentIncomeRecordFragment_ViewBinding(AgentIncomeRecordFragment target, View source) {
    this.target = target;

    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", MyNestedScrollView.class);
    target.mIncomeRecordRv = Utils.findRequiredViewAsType(source, R.id.income_record_recycler_view, "field 'mIncomeRecordRv'", RecyclerView.class);
    target.mContentV = Utils.findRequiredView(source, R.id.content, "field 'mContentV'");
  }

  @Override
  public void unbind() {
    AgentIncomeRecordFragment target = this.target;
    // A second unbind throws, since the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScrollView = null;
    target.mIncomeRecordRv = null;
    target.mContentV = null;
  }
}
