/*
 * Binds CaptureActivity's surface view, viewfinder and torch view by id, and sends clicks on the
 * back and choose-image views to the activity's single onClick. unbind clears the fields and
 * detaches the listeners, and it throws if called twice.
 */
package com.velravan.rebate.view.activity;

import android.view.SurfaceView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velravan.rebate.R;
import com.velravan.rebate.zxing.ViewfinderView;

public class CaptureActivity_ViewBinding implements Unbinder {
  private CaptureActivity target;

  private View backView;

  private View chooseImageView;

  public CaptureActivity_ViewBinding(CaptureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CaptureActivity_ViewBinding(final CaptureActivity target, View source) {
    this.target = target;

    View view;
    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.surfaceView, "field 'surfaceView'", SurfaceView.class);
    target.viewfinderView = Utils.findRequiredViewAsType(source, R.id.viewfinderView, "field 'viewfinderView'", ViewfinderView.class);
    // The torch is bound as a plain View, so the lookup checks only that the id exists, not the
    // view's type.
    target.ivTorch = Utils.findRequiredView(source, R.id.ivTorch, "field 'ivTorch'");
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Both clickable views share one onClick, which must tell them apart by id; each view is
    // stored so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.choose_image, "method 'onClick'");
    chooseImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CaptureActivity target = this.target;
    // Clearing target first means any later unbind call hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.surfaceView = null;
    target.viewfinderView = null;
    target.ivTorch = null;

    backView.setOnClickListener(null);
    backView = null;
    chooseImageView.setOnClickListener(null);
    chooseImageView = null;
  }
}
