/*
 * Binds WithdrawRecordFragment's scroll view, record list and content container from its layout by
 * id. The list field comes from the income_record_recycler_view id. The constructor throws if a
 * view is missing or has the wrong type. unbind clears the three fields once and throws
 * IllegalStateException on a repeat call.
 */
package com.velravan.rebate.view.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velravan.rebate.R;
import com.velravan.rebate.view.widget.MyNestedScrollView;

public class WithdrawRecordFragment_ViewBinding implements Unbinder {
    private WithdrawRecordFragment target;

    public WithdrawRecordFragment_ViewBinding(WithdrawRecordFragment target, View source) {
        this.target = target;

        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", MyNestedScrollView.class);
        target.mWithdrawRecordRv = Utils.findRequiredViewAsType(source, R.id.income_record_recycler_view, "field 'mWithdrawRecordRv'", RecyclerView.class);
        target.mContentV = Utils.findRequiredView(source, R.id.content, "field 'mContentV'");
    }

    @Override
    public void unbind() {
        WithdrawRecordFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes a second unbind fail at the check above instead of clearing
        // again.
        this.target = null;

        target.mScrollView = null;
        target.mWithdrawRecordRv = null;
        target.mContentV = null;
    }
}
