/*
 * Binds ClassifyFragment's annotated view fields to the views found by id in source and routes
 * back icon clicks to the fragment's onClick; unbind undoes both. Binding must happen after the
 * layout is inflated, and unbind may run only once.
 */
package com.velravan.rebate.view.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velravan.rebate.R;

public class ClassifyFragment_ViewBinding implements Unbinder {
  private ClassifyFragment target;

  private View backIconView;

  public ClassifyFragment_ViewBinding(final ClassifyFragment target, View source) {
    this.target = target;

    View view;
    target.mStatusBarV = Utils.findRequiredView(source, R.id.status_bar_view, "field 'mStatusBarV'");
    // One lookup serves both the field and the click handler; the view is kept in backIconView so
    // unbind can detach the listener later.
    view = Utils.findRequiredView(source, R.id.back_icon, "field 'mBackIconIv' and method 'onClick'");
    target.mBackIconIv = Utils.castView(view, R.id.back_icon, "field 'mBackIconIv'", ImageView.class);
    backIconView = view;
    // ButterKnife's DebouncingOnClickListener drops rapid repeated clicks, so a double tap on back
    // calls finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mSearchKeywordEt = Utils.findRequiredViewAsType(source, R.id.search_keyword, "field 'mSearchKeywordEt'", EditText.class);
    target.mClassifyParentRv = Utils.findRequiredViewAsType(source, R.id.classify_parent_recycler_view, "field 'mClassifyParentRv'", RecyclerView.class);
    target.mClassifyRv = Utils.findRequiredViewAsType(source, R.id.classify_recycler_view, "field 'mClassifyRv'", RecyclerView.class);
    target.mEmptyView = Utils.findRequiredView(source, R.id.error_page, "field 'mEmptyView'");
  }

  @Override
  public void unbind() {
    ClassifyFragment target = this.target;
    // A second unbind throws because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatusBarV = null;
    target.mBackIconIv = null;
    target.mSearchKeywordEt = null;
    target.mClassifyParentRv = null;
    target.mClassifyRv = null;
    target.mEmptyView = null;

    // Removing the listener drops its reference to the fragment, so the view no longer keeps it
    // reachable.
    backIconView.setOnClickListener(null);
    backIconView = null;
  }
}
