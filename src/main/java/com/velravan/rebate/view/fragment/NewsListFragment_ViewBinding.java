/*
 * Binds NewsListFragment's refresh layout and news RecyclerView from the inflated layout;
 * findRequiredViewAsType throws when an id is missing or the view has another type. unbind nulls
 * both fields, so the fragment's dismiss must check mRefreshLayout for null, and a second unbind
 * throws.
 */
package com.velravan.rebate.view.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velravan.rebate.R;

public class NewsListFragment_ViewBinding implements Unbinder {
  private NewsListFragment target;

  public NewsListFragment_ViewBinding(NewsListFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mNewsListRv = Utils.findRequiredViewAsType(source, R.id.news_recycler_view, "field 'mNewsListRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NewsListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mNewsListRv = null;
  }
}
