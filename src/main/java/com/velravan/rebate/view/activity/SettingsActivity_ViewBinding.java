/*
 * Binds SettingsActivity for ButterKnife. It stores the cache-size label in the activity and sends
 * clicks on four views to the activity's onClick, which switches on the view id. Each clicked view
 * is kept in a field so unbind can remove its listener and drop the reference.
 */
package com.velravan.rebate.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velravan.rebate.R;

public class SettingsActivity_ViewBinding implements Unbinder {
  private SettingsActivity target;

  private View clearCacheClickView;
  private View logoutClickView;
  private View agreementClickView;
  private View privateAgreementClickView;

  @UiThread
  public SettingsActivity_ViewBinding(SettingsActivity target) {
    // The decor view is the search root, so all five ids must be present in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    this.target = target;

    target.mCacheSizeTv = Utils.findRequiredViewAsType(source, R.id.cache_size, "field 'mCacheSizeTv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.clear_cache, "method 'onClick'");
    clearCacheClickView = view;
    // Debounced listener that passes the clicked view through unchanged, so onClick sees the real
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.logout, "method 'onClick'");
    logoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.agreement, "method 'onClick'");
    agreementClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.private_agreement, "method 'onClick'");
    privateAgreementClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsActivity target = this.target;
    // Fails on a second unbind, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCacheSizeTv = null;

    // Detaching each listener releases the activity it captures; after this, the views no longer
    // call onClick.
    clearCacheClickView.setOnClickListener(null);
    clearCacheClickView = null;
    logoutClickView.setOnClickListener(null);
    logoutClickView = null;
    agreementClickView.setOnClickListener(null);
    agreementClickView = null;
    privateAgreementClickView.setOnClickListener(null);
    privateAgreementClickView = null;
  }
}
