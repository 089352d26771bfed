/*
 * Connects LoginActivity's checkbox field and five clickable views to the activity, and every
 * click goes to its single onClick, which switches on the view id. Views are looked up by id under
 * the given root and must exist, or construction fails. Each clickable view is kept here so unbind
 * can remove its listener. unbind clears target first and throws if it is called again.
 */
package com.velravan.rebate.view.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velravan.rebate.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View checkboxClickView;
  /**
   * Four of these views have click handlers but no activity field, so the binder holds the only
   * reference to them.
   */
  private View loginTypePhoneClickView;
  private View loginTypeWechatClickView;
  private View agreementClickView;
  private View privateAgreementClickView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the lookup root for all ids.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // The checkbox needs both a field and a listener, so it is found as a View and then cast. The
    // cast checks that it is an ImageView.
    view = Utils.findRequiredView(source, R.id.checkbox, "field 'mCheckBoxTv' and method 'onClick'");
    target.mCheckBoxTv = Utils.castView(view, R.id.checkbox, "field 'mCheckBoxTv'", ImageView.class);
    checkboxClickView = view;
    // A debounced listener drops a tap that comes right after another handled click, so one quick
    // double tap cannot trigger onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_type_phone, "method 'onClick'");
    loginTypePhoneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_type_wechat, "method 'onClick'");
    loginTypeWechatClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.agreement, "method 'onClick'");
    agreementClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.private_agreement, "method 'onClick'");
    privateAgreementClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Throws on a second call, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCheckBoxTv = null;

    // Detaching each listener releases the reference to target captured by its anonymous class.
    checkboxClickView.setOnClickListener(null);
    checkboxClickView = null;
    loginTypePhoneClickView.setOnClickListener(null);
    loginTypePhoneClickView = null;
    loginTypeWechatClickView.setOnClickListener(null);
    loginTypeWechatClickView = null;
    agreementClickView.setOnClickListener(null);
    agreementClickView = null;
    privateAgreementClickView.setOnClickListener(null);
    privateAgreementClickView = null;
  }
}
