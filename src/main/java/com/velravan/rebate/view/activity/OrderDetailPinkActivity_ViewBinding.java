/*
 * Looks up views by id in the source view, assigns them to OrderDetailPinkActivity's fields, and
 * attaches debouncing click listeners that all forward to target.onClick; unbind later clears
 * those fields and removes the listeners. The clickable views are also kept in this object's own
 * fields, because two of them have no field on the activity and unbind must still reach them after
 * the activity's references are nulled. Every lookup is required, so binding has to happen once
 * the layout holding all these ids is in place.
 */
package com.velravan.rebate.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velravan.rebate.R;

public class OrderDetailPinkActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets this to null, which is how a second unbind is
   * detected.
   */
  private OrderDetailPinkActivity target;

  /**
   * Listener holders are kept apart from the activity's fields so unbind can remove listeners
   * after nulling those fields; the pink_more and join_pink views are held only here.
   */
  private View showMoreClickView;
  private View operateButtonClickView;
  private View cancelPinkClickView;
  private View showOrderDetailClickView;
  private View chooseAttributeClickView;
  private View pinkMoreClickView;
  private View joinPinkClickView;

  public OrderDetailPinkActivity_ViewBinding(OrderDetailPinkActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set,
    // or the required lookups find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  public OrderDetailPinkActivity_ViewBinding(final OrderDetailPinkActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is missing, and the typed form also throws when the
    // view is not of the given class; the quoted description names the field in that error.
    target.mSupportPinkGoodRv = Utils.findRequiredViewAsType(source, R.id.support_pink_good_recycler_view, "field 'mSupportPinkGoodRv'", RecyclerView.class);
    target.mGoodImageIv = Utils.findRequiredViewAsType(source, R.id.good_image, "field 'mGoodImageIv'", ImageView.class);
    target.mGoodNameTv = Utils.findRequiredViewAsType(source, R.id.good_name, "field 'mGoodNameTv'", TextView.class);
    target.mGoodPriceTv = Utils.findRequiredViewAsType(source, R.id.good_price, "field 'mGoodPriceTv'", TextView.class);
    target.mPinkNumberTv = Utils.findRequiredViewAsType(source, R.id.pink_number, "field 'mPinkNumberTv'", TextView.class);
    target.mPinkStatusIconIv = Utils.findRequiredViewAsType(source, R.id.pink_status_icon, "field 'mPinkStatusIconIv'", ImageView.class);
    target.mPinkStatusTv = Utils.findRequiredViewAsType(source, R.id.pink_status_text, "field 'mPinkStatusTv'", TextView.class);
    target.mPinkUserRv = Utils.findRequiredViewAsType(source, R.id.pink_user_recycler_view, "field 'mPinkUserRv'", RecyclerView.class);
    // Found as a plain View with no cast check; the same reference then becomes the click holder.
    target.mShowMoreV = Utils.findRequiredView(source, R.id.show_more_view, "field 'mShowMoreV' and method 'onClick'");
    showMoreClickView = target.mShowMoreV;
    // ButterKnife's debouncing listener ignores a click that arrives before it has re-enabled
    // itself on the main thread, so a fast double tap reaches onClick once.
    showMoreClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // Every listener in this binding calls the same target.onClick, which has to tell the
        // views apart by their id.
        target.onClick(view);
      }
    });
    target.mShowMoreTv = Utils.findRequiredViewAsType(source, R.id.show_more_text, "field 'mShowMoreTv'", TextView.class);
    target.mShowMoreIconIv = Utils.findRequiredViewAsType(source, R.id.show_more_icon, "field 'mShowMoreIconIv'", ImageView.class);
    target.mHourTv = Utils.findRequiredViewAsType(source, R.id.hour, "field 'mHourTv'", TextView.class);
    target.mMinuteTv = Utils.findRequiredViewAsType(source, R.id.minute, "field 'mMinuteTv'", TextView.class);
    target.mSecondTv = Utils.findRequiredViewAsType(source, R.id.second, "field 'mSecondTv'", TextView.class);
    // Looked up untyped first so one reference serves both as the field and as the listener
    // holder; castView then enforces TextView for the field.
    view = Utils.findRequiredView(source, R.id.operate_button, "field 'mOperateButtonTv' and method 'onClick'");
    target.mOperateButtonTv = Utils.castView(view, R.id.operate_button, "field 'mOperateButtonTv'", TextView.class);
    operateButtonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // Unlike the typed lookups around it, this one makes no class check, so any view type with
    // this id is accepted.
    target.mCancelPinkTv = Utils.findRequiredView(source, R.id.cancel_pink, "field 'mCancelPinkTv' and method 'onClick'");
    cancelPinkClickView = target.mCancelPinkTv;
    cancelPinkClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.mShowOrderDetailV = Utils.findRequiredView(source, R.id.show_order_detail, "field 'mShowOrderDetailV' and method 'onClick'");
    showOrderDetailClickView = target.mShowOrderDetailV;
    showOrderDetailClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // time_view is bound only as a field and gets no click handler.
    target.mTimeV = Utils.findRequiredView(source, R.id.time_view, "field 'mTimeV'");
    target.mChooseAttributeV = Utils.findRequiredView(source, R.id.attribute_view, "field 'mChooseAttributeV' and method 'onClick'");
    chooseAttributeClickView = target.mChooseAttributeV;
    chooseAttributeClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.mAttributeDetailV = Utils.findRequiredView(source, R.id.attribute_detail_view, "field 'mAttributeDetailV'");
    target.mGoodAttributeRv = Utils.findRequiredViewAsType(source, R.id.good_attribute_recycler_view, "field 'mGoodAttributeRv'", RecyclerView.class);
    target.mAttributeGoodImageIv = Utils.findRequiredViewAsType(source, R.id.attribute_good_image, "field 'mAttributeGoodImageIv'", ImageView.class);
    target.mAttributePriceTv = Utils.findRequiredViewAsType(source, R.id.attribute_price, "field 'mAttributePriceTv'", TextView.class);
    target.mAttributeStockTv = Utils.findRequiredViewAsType(source, R.id.attribute_stock, "field 'mAttributeStockTv'", TextView.class);
    target.mSubtitleGoodNameTv = Utils.findRequiredViewAsType(source, R.id.subtitle_good_name, "field 'mSubtitleGoodNameTv'", TextView.class);
    // The activity has no field for this view, so the description names only the method and
    // pinkMoreClickView is the sole reference kept.
    view = Utils.findRequiredView(source, R.id.pink_more, "method 'onClick'");
    pinkMoreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.join_pink, "method 'onClick'");
    joinPinkClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    OrderDetailPinkActivity target = this.target;
    // Calling unbind a second time throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the resets below, so the binding counts as spent from this point on.
    this.target = null;

    target.mSupportPinkGoodRv = null;
    target.mGoodImageIv = null;
    target.mGoodNameTv = null;
    target.mGoodPriceTv = null;
    target.mPinkNumberTv = null;
    target.mPinkStatusIconIv = null;
    target.mPinkStatusTv = null;
    target.mPinkUserRv = null;
    target.mShowMoreV = null;
    target.mShowMoreTv = null;
    target.mShowMoreIconIv = null;
    target.mHourTv = null;
    target.mMinuteTv = null;
    target.mSecondTv = null;
    target.mOperateButtonTv = null;
    target.mCancelPinkTv = null;
    target.mShowOrderDetailV = null;
    target.mTimeV = null;
    target.mChooseAttributeV = null;
    target.mAttributeDetailV = null;
    target.mGoodAttributeRv = null;
    target.mAttributeGoodImageIv = null;
    target.mAttributePriceTv = null;
    target.mAttributeStockTv = null;
    target.mSubtitleGoodNameTv = null;

    // Listeners are removed through the held views rather than the activity's fields, which are
    // null by now, so the views stop calling back into the activity.
    showMoreClickView.setOnClickListener(null);
    showMoreClickView = null;
    operateButtonClickView.setOnClickListener(null);
    operateButtonClickView = null;
    cancelPinkClickView.setOnClickListener(null);
    cancelPinkClickView = null;
    showOrderDetailClickView.setOnClickListener(null);
    showOrderDetailClickView = null;
    chooseAttributeClickView.setOnClickListener(null);
    chooseAttributeClickView = null;
    pinkMoreClickView.setOnClickListener(null);
    pinkMoreClickView = null;
    joinPinkClickView.setOnClickListener(null);
    joinPinkClickView = null;
  }
}
