/*
 * Connects a SearchResultActivity to its layout for ButterKnife. The constructor looks up each
 * required view by id, stores it in the activity's fields, and routes clicks on five views to the
 * activity's single onClick; unbind reverses all of it. The click-wired views are also kept in
 * this binding's own fields so unbind can detach their listeners. Construction must come before
 * unbind, and unbind throws if it is called a second time.
 */
package com.velravan.rebate.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velravan.rebate.R;

public class SearchResultActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value afterwards marks the binding as cleared.
   */
  private SearchResultActivity target;

  /**
   * One reference per view with a click listener, kept so unbind can remove the listener;
   * price_view and sale_view are stored only here, not on the activity.
   */
  private View listTypeClickView;
  private View classifyNameClickView;
  private View newGoodClickView;
  private View priceClickView;
  private View saleClickView;

  @UiThread
  public SearchResultActivity_ViewBinding(SearchResultActivity target) {
    // Uses the window's decor view as the search root, so every id must be in the activity's
    // inflated hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchResultActivity_ViewBinding(final SearchResultActivity target, View source) {
    this.target = target;

    View view;
    target.mSearchKeywordEt = Utils.findRequiredViewAsType(source, R.id.search_keyword, "field 'mSearchKeywordEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.list_type, "field 'mListTypeIv' and method 'onClick'");
    target.mListTypeIv = Utils.castView(view, R.id.list_type, "field 'mListTypeIv'", ImageView.class);
    listTypeClickView = view;
    // DebouncingOnClickListener drops rapid repeat clicks; every listener here forwards the
    // clicked view so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mGoodRv = Utils.findRequiredViewAsType(source, R.id.good_recycler_view, "field 'mGoodRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.classify_name, "field 'mClassifyNameTv' and method 'onClick'");
    target.mClassifyNameTv = Utils.castView(view, R.id.classify_name, "field 'mClassifyNameTv'", TextView.class);
    classifyNameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.new_good, "field 'mNewGoodTv' and method 'onClick'");
    target.mNewGoodTv = Utils.castView(view, R.id.new_good, "field 'mNewGoodTv'", TextView.class);
    newGoodClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The four asc/dec images get no listeners; taps are taken by price_view and sale_view further
    // down.
    target.mPriceAscIv = Utils.findRequiredViewAsType(source, R.id.price_asc, "field 'mPriceAscIv'", ImageView.class);
    target.mPriceDecIv = Utils.findRequiredViewAsType(source, R.id.price_dec, "field 'mPriceDecIv'", ImageView.class);
    target.mSaleAscIv = Utils.findRequiredViewAsType(source, R.id.sale_asc, "field 'mSaleAscIv'", ImageView.class);
    target.mSaleDecIv = Utils.findRequiredViewAsType(source, R.id.sale_dec, "field 'mSaleDecIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.price_view, "method 'onClick'");
    priceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.sale_view, "method 'onClick'");
    saleClickView = view;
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
    SearchResultActivity target = this.target;
    // A second call finds target null and fails fast rather than touching stale views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding counts as released even if a later step throws.
    this.target = null;

    target.mSearchKeywordEt = null;
    target.mListTypeIv = null;
    target.mGoodRv = null;
    target.mClassifyNameTv = null;
    target.mNewGoodTv = null;
    target.mPriceAscIv = null;
    target.mPriceDecIv = null;
    target.mSaleAscIv = null;
    target.mSaleDecIv = null;

    // Listeners are removed because each one captures the activity; leaving them would keep it
    // reachable from the views.
    listTypeClickView.setOnClickListener(null);
    listTypeClickView = null;
    classifyNameClickView.setOnClickListener(null);
    classifyNameClickView = null;
    newGoodClickView.setOnClickListener(null);
    newGoodClickView = null;
    priceClickView.setOnClickListener(null);
    priceClickView = null;
    saleClickView.setOnClickListener(null);
    saleClickView = null;
  }
}
