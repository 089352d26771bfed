/*
 * Binds MyTeamFragment's content view and team RecyclerView from the inflated layout, throwing if
 * either id is missing or the list is not a RecyclerView. unbind nulls both fields and throws
 * IllegalStateException on a second call.
 */
package com.velravan.rebate.view.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velravan.rebate.R;

public class MyTeamFragment_ViewBinding implements Unbinder {
  private MyTeamFragment target;

  public MyTeamFragment_ViewBinding(MyTeamFragment target, View source) {
    this.target = target;

    target.mContentV = Utils.findRequiredView(source, R.id.content, "field 'mContentV'");
    target.mMyTeamRv = Utils.findRequiredViewAsType(source, R.id.my_team_recycler_view, "field 'mMyTeamRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyTeamFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentV = null;
    target.mMyTeamRv = null;
  }
}
