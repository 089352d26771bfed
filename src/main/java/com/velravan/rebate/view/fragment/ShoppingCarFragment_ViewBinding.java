/*
 * Connects a shopping-cart fragment's fields to views in its layout, and sends taps on eight of
 * those views to the fragment's single onClick handler. The constructor finds each view by
 * resource id through ButterKnife's Utils, which throws if a required id is absent or a view has
 * the wrong type. It then attaches a DebouncingOnClickListener to each clickable view. Views that
 * get listeners are also kept in this object's own fields so unbind can detach them later. unbind
 * clears the fragment's fields and the listeners, and a second call throws IllegalStateException.
 */
package com.velravan.rebate.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velravan.rebate.R;

public class ShoppingCarFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind; null here marks the bindings as already cleared.
   */
  private ShoppingCarFragment target;

  /**
   * Each of the eight View fields from here down holds a clickable view, so unbind can remove its
   * listener even after the fragment's own field for it has been nulled.
   */
  private View mBackIconView;

  private View mManagementView;

  private View mSettleButtonView;

  private View mCollectionView;

  private View mDeleteView;

  private View mAllCheckView;

  /**
   * This view and the delete-invalid-goods view below have no field on the fragment, so these
   * references are the only handle kept on them.
   */
  private View mShowInvalidGoodView;

  private View mDeleteInvalidGoodView;

  public ShoppingCarFragment_ViewBinding(final ShoppingCarFragment target, View source) {
    this.target = target;

    // Reused for every view that needs both a field and a listener: the same lookup result is cast
    // into the fragment field and then given the listener.
    View view;
    target.mStatusBarV = Utils.findRequiredView(source, R.id.status_bar_view, "field 'mStatusBarV'");
    // The description string only appears in the exception message when the id is missing, and it
    // names both the field and the method that needed the view.
    view = Utils.findRequiredView(source, R.id.back_icon, "field 'mBackIconIv' and method 'onClick'");
    target.mBackIconIv = Utils.castView(view, R.id.back_icon, "field 'mBackIconIv'", ImageView.class);
    mBackIconView = view;
    // The debouncing listener ignores further clicks on any debounced view until the main thread
    // has handled the first one, so a quick double tap calls onClick once. Every listener passes
    // the clicked View, so onClick has to tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views with no click handler are found and cast in one step with findRequiredViewAsType.
    target.mShoppingCarRv = Utils.findRequiredViewAsType(source, R.id.shopping_car_recycler_view, "field 'mShoppingCarRv'", RecyclerView.class);
    target.mInvalidGoodRv = Utils.findRequiredViewAsType(source, R.id.invalid_good_recycler_view, "field 'mInvalidGoodRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.management, "field 'mManagementTv' and method 'onClick'");
    target.mManagementTv = Utils.castView(view, R.id.management, "field 'mManagementTv'", TextView.class);
    mManagementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTotalPriceTv = Utils.findRequiredViewAsType(source, R.id.total_price, "field 'mTotalPriceTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.settle_button, "field 'mSettleButtonTv' and method 'onClick'");
    target.mSettleButtonTv = Utils.castView(view, R.id.settle_button, "field 'mSettleButtonTv'", TextView.class);
    mSettleButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.collection, "field 'mCollectionTv' and method 'onClick'");
    target.mCollectionTv = Utils.castView(view, R.id.collection, "field 'mCollectionTv'", TextView.class);
    mCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete, "field 'mDeleteTv' and method 'onClick'");
    target.mDeleteTv = Utils.castView(view, R.id.delete, "field 'mDeleteTv'", TextView.class);
    mDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_check, "field 'mAllCheckIv' and method 'onClick'");
    target.mAllCheckIv = Utils.castView(view, R.id.all_check, "field 'mAllCheckIv'", ImageView.class);
    mAllCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mAllCheckTv = Utils.findRequiredViewAsType(source, R.id.all_check_text, "field 'mAllCheckTv'", TextView.class);
    target.mSupportV = Utils.findRequiredView(source, R.id.support_view, "field 'mSupportV'");
    target.mShoppingCarV = Utils.findRequiredView(source, R.id.shopping_car_view, "field 'mShoppingCarV'");
    target.mSupportGoodRv = Utils.findRequiredViewAsType(source, R.id.support_good_recycler_view, "field 'mSupportGoodRv'", RecyclerView.class);
    target.mSupportTitleV = Utils.findRequiredView(source, R.id.support_title, "field 'mSupportTitleV'");
    target.mInvalidGoodV = Utils.findRequiredView(source, R.id.invalid_good_view, "field 'mInvalidGoodV'");
    target.mInvalidGoodLineV = Utils.findRequiredView(source, R.id.invalid_good_line, "field 'mInvalidGoodLineV'");
    target.mDirectPointIv = Utils.findRequiredViewAsType(source, R.id.direct_point, "field 'mDirectPointIv'", ImageView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    // Looked up only to attach the listener; the fragment has no field for this view, so nothing
    // is cast.
    view = Utils.findRequiredView(source, R.id.show_invalid_good, "method 'onClick'");
    mShowInvalidGoodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_invalid_good, "method 'onClick'");
    mDeleteInvalidGoodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target to a local and nulling the field before any clearing means a repeat call
    // fails at the null check instead of clearing twice.
    ShoppingCarFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatusBarV = null;
    target.mBackIconIv = null;
    target.mShoppingCarRv = null;
    target.mInvalidGoodRv = null;
    target.mManagementTv = null;
    target.mTotalPriceTv = null;
    target.mSettleButtonTv = null;
    target.mCollectionTv = null;
    target.mDeleteTv = null;
    target.mAllCheckIv = null;
    target.mAllCheckTv = null;
    target.mSupportV = null;
    target.mShoppingCarV = null;
    target.mSupportGoodRv = null;
    target.mSupportTitleV = null;
    target.mInvalidGoodV = null;
    target.mInvalidGoodLineV = null;
    target.mDirectPointIv = null;
    target.mRefreshLayout = null;

    // Removing the listeners stops the views from holding anonymous listeners that capture the
    // fragment; the view references are then dropped too.
    mBackIconView.setOnClickListener(null);
    mBackIconView = null;
    mManagementView.setOnClickListener(null);
    mManagementView = null;
    mSettleButtonView.setOnClickListener(null);
    mSettleButtonView = null;
    mCollectionView.setOnClickListener(null);
    mCollectionView = null;
    mDeleteView.setOnClickListener(null);
    mDeleteView = null;
    mAllCheckView.setOnClickListener(null);
    mAllCheckView = null;
    mShowInvalidGoodView.setOnClickListener(null);
    mShowInvalidGoodView = null;
    mDeleteInvalidGoodView.setOnClickListener(null);
    mDeleteInvalidGoodView = null;
  }
}
