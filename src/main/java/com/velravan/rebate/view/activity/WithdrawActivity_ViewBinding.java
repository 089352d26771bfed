/*
 * Binds the withdraw screen to its activity: the constructor looks up a balance text and three
 * input fields by id and stores them on the activity, and sends both buttons to the activity's one
 * onClick handler. unbind undoes all of this and may run only once.
 */
package com.velravan.rebate.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velravan.rebate.R;

public class WithdrawActivity_ViewBinding implements Unbinder {
    private WithdrawActivity target;

    /**
     * Kept only so unbind can detach the click listeners.
     */
    private View withdrawAllView;
    private View confirmWithdrawView;

    /**
     * Searches the window's decor view, so the activity's layout must already be set or the
     * required lookups fail.
     */
    public WithdrawActivity_ViewBinding(WithdrawActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WithdrawActivity_ViewBinding(final WithdrawActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing or the view has another type; the
        // quoted name goes into that error message.
        target.mCurrentBalanceTv = Utils.findRequiredViewAsType(source, R.id.current_balance, "field 'mCurrentBalanceTv'", TextView.class);
        target.mNumberInputEt = Utils.findRequiredViewAsType(source, R.id.number_input, "field 'mNumberInputEt'", EditText.class);
        target.mAliNameEt = Utils.findRequiredViewAsType(source, R.id.ali_name, "field 'mAliNameEt'", EditText.class);
        target.mAliAccountEt = Utils.findRequiredViewAsType(source, R.id.ali_account, "field 'mAliAccountEt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.withdraw_all, "method 'onClick'");
        withdrawAllView = view;
        // Both buttons share target.onClick, which must tell them apart by the clicked view's id;
        // the debouncing listener ignores repeated clicks that arrive too close together.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.confirm_withdraw, "method 'onClick'");
        confirmWithdrawView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        WithdrawActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any second unbind fail at the check above.
        this.target = null;

        target.mCurrentBalanceTv = null;
        target.mNumberInputEt = null;
        target.mAliNameEt = null;
        target.mAliAccountEt = null;

        // Removing the listeners drops their references to the activity.
        withdrawAllView.setOnClickListener(null);
        withdrawAllView = null;
        confirmWithdrawView.setOnClickListener(null);
        confirmWithdrawView = null;
    }
}
