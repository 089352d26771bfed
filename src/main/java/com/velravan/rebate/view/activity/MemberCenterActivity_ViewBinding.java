/*
 * Looks up each of the member center's views by id, either in the activity's decor view or in a
 * given root, and stores it in the matching field of the activity. The quoted field descriptions
 * name the field in the message reported when a lookup fails. unbind clears every field once and
 * throws on a second call.
 */
package com.velravan.rebate.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velravan.rebate.R;
import com.velravan.rebate.view.widget.mzbanner.MZBannerView;

public class MemberCenterActivity_ViewBinding implements Unbinder {
  private MemberCenterActivity target;

  public MemberCenterActivity_ViewBinding(MemberCenterActivity target) {
    // The decor view covers the whole window, so every id in the activity's layout can be found
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  public MemberCenterActivity_ViewBinding(MemberCenterActivity target, View source) {
    this.target = target;

    // Views that are read as a specific type are cast here; the plain View fields need only a
    // lookup.
    target.mGradeBanner = Utils.findRequiredViewAsType(source, R.id.grade_banner, "field 'mGradeBanner'", MZBannerView.class);
    target.mProgressLineV = Utils.findRequiredView(source, R.id.progress_line, "field 'mProgressLineV'");
    target.mTaskV = Utils.findRequiredView(source, R.id.task_view, "field 'mTaskV'");
    target.mMemberTaskRv = Utils.findRequiredViewAsType(source, R.id.member_task_recycler_view, "field 'mMemberTaskRv'", RecyclerView.class);
    target.mTaskFinishNumberTv = Utils.findRequiredViewAsType(source, R.id.task_finish_number, "field 'mTaskFinishNumberTv'", TextView.class);
    target.mTaskTotalTv = Utils.findRequiredViewAsType(source, R.id.task_total, "field 'mTaskTotalTv'", TextView.class);
    target.mSupportLineV = Utils.findRequiredView(source, R.id.support_line, "field 'mSupportLineV'");
    target.mSupportTitleV = Utils.findRequiredView(source, R.id.support_title, "field 'mSupportTitleV'");
    target.mSupportGoodRv = Utils.findRequiredViewAsType(source, R.id.support_good_recycler_view, "field 'mSupportGoodRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MemberCenterActivity target = this.target;
    // target is set to null only once, so a repeated unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting each field back to null drops the activity's references to the views in its layout.
    target.mGradeBanner = null;
    target.mProgressLineV = null;
    target.mTaskV = null;
    target.mMemberTaskRv = null;
    target.mTaskFinishNumberTv = null;
    target.mTaskTotalTv = null;
    target.mSupportLineV = null;
    target.mSupportTitleV = null;
    target.mSupportGoodRv = null;
  }
}
