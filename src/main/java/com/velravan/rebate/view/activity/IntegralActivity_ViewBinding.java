/*
 * Binds views from the IntegralActivity layout to the activity's fields and sends clicks on the
 * record and promote views to the activity's onClick. unbind undoes this. The constructor looks up
 * each view by id under a source view, which is the window's decor view by default. It fails if a
 * required view is missing or has the wrong type. The two clickable views are also kept in this
 * binder's own fields, so unbind can detach their listeners after it has nulled the activity's
 * fields.
 */
package com.velravan.rebate.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velravan.rebate.R;

public class IntegralActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bindings. unbind sets it to null, which marks the binding as
   * cleared.
   */
  private IntegralActivity target;

  /**
   * Kept here so unbind can still remove the listener after the target's field has been nulled.
   */
  private View recordClickView;
  private View promoteClickView;

  public IntegralActivity_ViewBinding(IntegralActivity target) {
    // Uses the window's decor view as the lookup root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  public IntegralActivity_ViewBinding(final IntegralActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the error thrown when the id is absent or the view is not a
    // TextView.
    target.mIntegralNumberTv = Utils.findRequiredViewAsType(source, R.id.integral_number, "field 'mIntegralNumberTv'", TextView.class);
    target.mIntegralTotalTv = Utils.findRequiredViewAsType(source, R.id.integral_total, "field 'mIntegralTotalTv'", TextView.class);
    target.mIntegralConsumeTv = Utils.findRequiredViewAsType(source, R.id.integral_consume, "field 'mIntegralConsumeTv'", TextView.class);
    target.mIntegralTodayTv = Utils.findRequiredViewAsType(source, R.id.integral_today, "field 'mIntegralTodayTv'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    // Looked up as a plain View because the field is typed View. The same reference fills the
    // field and receives the listener.
    view = Utils.findRequiredView(source, R.id.record_view, "field 'mRecordV' and method 'onClick'");
    target.mRecordV = view;
    recordClickView = view;
    // DebouncingOnClickListener drops a tap that comes right after another handled click, so a
    // quick double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRecordIconIv = Utils.findRequiredViewAsType(source, R.id.record_icon, "field 'mRecordIconIv'", ImageView.class);
    target.mRecordTextTv = Utils.findRequiredViewAsType(source, R.id.record_text, "field 'mRecordTextTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.promote_view, "field 'mPromoteV' and method 'onClick'");
    target.mPromoteV = view;
    promoteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mPromoteIconIv = Utils.findRequiredViewAsType(source, R.id.promote_icon, "field 'mPromoteIconIv'", ImageView.class);
    target.mPromoteTextTv = Utils.findRequiredViewAsType(source, R.id.promote_text, "field 'mPromoteTextTv'", TextView.class);
  }

  @Override
  public void unbind() {
    IntegralActivity target = this.target;
    // This guard makes unbind single-use. A second call throws because target was cleared on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIntegralNumberTv = null;
    target.mIntegralTotalTv = null;
    target.mIntegralConsumeTv = null;
    target.mIntegralTodayTv = null;
    target.mViewPager = null;
    target.mRecordV = null;
    target.mRecordIconIv = null;
    target.mRecordTextTv = null;
    target.mPromoteV = null;
    target.mPromoteIconIv = null;
    target.mPromoteTextTv = null;

    // Removing the listeners drops the anonymous classes' reference to target, so the views stop
    // keeping the activity reachable.
    recordClickView.setOnClickListener(null);
    recordClickView = null;
    promoteClickView.setOnClickListener(null);
    promoteClickView = null;
  }
}
