/*
 * Binds PrivateAgreementActivity's WebView to the layout and clears that field in unbind; this
 * screen uses no click listeners.
 */
package com.velravan.rebate.view.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velravan.rebate.R;

public class PrivateAgreementActivity_ViewBinding implements Unbinder {
  private PrivateAgreementActivity target;

  /**
   * Looks views up from the window decor view, so the activity must already have set its content
   * view.
   */
  public PrivateAgreementActivity_ViewBinding(PrivateAgreementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PrivateAgreementActivity_ViewBinding(PrivateAgreementActivity target, View source) {
    this.target = target;

    // The lookup throws if web_view is missing from the layout or is not a WebView.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    PrivateAgreementActivity target = this.target;
    // A second unbind throws instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
