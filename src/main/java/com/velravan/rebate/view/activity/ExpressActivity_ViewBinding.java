/*
 * Looks up seven views in a source view and stores them in an ExpressActivity's fields, and routes
 * clicks on the copy view to the activity's onClick. The one-argument constructor uses the
 * window's decor view as the source. unbind clears the fields, detaches the click listener and can
 * run only once.
 */
package com.velravan.rebate.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velravan.rebate.R;

public class ExpressActivity_ViewBinding implements Unbinder {
  private ExpressActivity target;

  /**
   * Keeps the copy view so unbind can remove its click listener.
   */
  private View view2131296561;

  @UiThread
  public ExpressActivity_ViewBinding(ExpressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExpressActivity_ViewBinding(final ExpressActivity target, View source) {
    this.target = target;

    View view;
    target.mSupportGoodRv = Utils.findRequiredViewAsType(source, R.id.support_good_recycler_view, "field 'mSupportGoodRv'", RecyclerView.class);
    target.mOrderGoodRv = Utils.findRequiredViewAsType(source, R.id.good_recycler_view, "field 'mOrderGoodRv'", RecyclerView.class);
    target.mExpressCompanyTv = Utils.findRequiredViewAsType(source, R.id.express_company, "field 'mExpressCompanyTv'", TextView.class);
    target.mExpressNumberTv = Utils.findRequiredViewAsType(source, R.id.express_number, "field 'mExpressNumberTv'", TextView.class);
    target.mExpressRv = Utils.findRequiredViewAsType(source, R.id.express_recycler_view, "field 'mExpressRv'", RecyclerView.class);
    // findRequiredView checks only that the view exists, so these two fields are plain views and
    // need no type check.
    target.mSupportV = Utils.findRequiredView(source, R.id.support_view, "field 'mSupportV'");
    target.mExpressLineV = Utils.findRequiredView(source, R.id.express_line, "field 'mExpressLineV'");
    view = Utils.findRequiredView(source, R.id.copy, "method 'onClick'");
    view2131296561 = view;
    // The debouncing listener drops clicks that come in quick succession before it forwards one to
    // target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpressActivity target = this.target;
    // The first unbind nulls target, so any second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSupportGoodRv = null;
    target.mOrderGoodRv = null;
    target.mExpressCompanyTv = null;
    target.mExpressNumberTv = null;
    target.mExpressRv = null;
    target.mSupportV = null;
    target.mExpressLineV = null;

    // Removing the listener stops the copy view from reaching the activity through the listener
    // after unbind.
    view2131296561.setOnClickListener(null);
    view2131296561 = null;
  }
}
