/*
 * Connects PinkPosterActivity's poster ImageView and its save button to the inflated layout, and
 * clears both again in unbind.
 */
package com.velravan.rebate.view.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velravan.rebate.R;

public class PinkPosterActivity_ViewBinding implements Unbinder {
  private PinkPosterActivity target;

  private View viewSaveImage;

  /**
   * Uses the window's decor view as the lookup root, so the activity must already have set its
   * content view.
   */
  public PinkPosterActivity_ViewBinding(PinkPosterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PinkPosterActivity_ViewBinding(final PinkPosterActivity target, View source) {
    this.target = target;

    View view;
    target.mImagePosterIv = Utils.findRequiredViewAsType(source, R.id.image_poster, "field 'mImagePosterIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.save_image, "method 'onClick'");
    viewSaveImage = view;
    // The debounced listener drops rapid repeat taps and forwards to the activity's onClick, which
    // checks the id itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PinkPosterActivity target = this.target;
    // A second unbind fails loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImagePosterIv = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    viewSaveImage.setOnClickListener(null);
    viewSaveImage = null;
  }
}
