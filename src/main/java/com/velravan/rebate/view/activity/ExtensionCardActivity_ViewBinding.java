/*
 * Binds ExtensionCardActivity's banner field by id and routes taps on the share button to its
 * onClick through a debouncing listener. A missing required view throws at construction, and
 * unbind clears the field and listener, throwing if the bindings were already cleared.
 */
package com.velravan.rebate.view.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velravan.rebate.R;
import com.velravan.rebate.view.widget.mzbanner.MZBannerView;

public class ExtensionCardActivity_ViewBinding implements Unbinder {
  private ExtensionCardActivity target;

  private View view7f09034f;

  public ExtensionCardActivity_ViewBinding(ExtensionCardActivity target) {
    // Uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public ExtensionCardActivity_ViewBinding(final ExtensionCardActivity target, View source) {
    this.target = target;

    View view;
    target.mCardBanner = Utils.findRequiredViewAsType(source, R.id.grade_banner, "field 'mCardBanner'", MZBannerView.class);
    view = Utils.findRequiredView(source, R.id.share_extension, "method 'onClick'");
    view7f09034f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ExtensionCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCardBanner = null;

    view7f09034f.setOnClickListener(null);
    view7f09034f = null;
  }
}
