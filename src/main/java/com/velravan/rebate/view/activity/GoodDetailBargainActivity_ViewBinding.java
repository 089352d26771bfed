/*
 * Connects a GoodDetailBargainActivity to its layout. The constructor looks up each required view
 * under a root view, stores it in the activity's fields, and sends clicks on four views to the
 * activity's one onClick method. unbind undoes this by nulling the activity's fields and detaching
 * the listeners. It may run only once, after construction. The binding keeps each clickable view
 * in its own field so that unbind can still reach it after clearing the activity's references.
 */
package com.velravan.rebate.view.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velravan.rebate.R;

public class GoodDetailBargainActivity_ViewBinding implements Unbinder {
  /**
   * The activity that receives the views. unbind sets this to null, which is how a second unbind
   * call is detected.
   */
  private GoodDetailBargainActivity target;

  /**
   * Clickable views are held here only so unbind can remove their listeners.
   */
  private View view7f09028d;

  private View view7f090088;

  private View view7f0901a3;

  private View view7f090366;

  public GoodDetailBargainActivity_ViewBinding(GoodDetailBargainActivity target) {
    // Uses the window's decor view as the lookup root, so it must run after the activity's content
    // view is set; otherwise every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id or a view of the wrong class makes Utils throw
   * IllegalStateException, and the quoted string names the field or method in that message. A
   * failure part-way leaves the earlier fields already assigned.
   */
  public GoodDetailBargainActivity_ViewBinding(final GoodDetailBargainActivity target, View source) {
    this.target = target;

    View view;
    target.mTimeDownTv = Utils.findRequiredViewAsType(source, R.id.timer_down, "field 'mTimeDownTv'", TextView.class);
    target.mGoodImageIv = Utils.findRequiredViewAsType(source, R.id.good_image, "field 'mGoodImageIv'", ImageView.class);
    target.mGoodNameTv = Utils.findRequiredViewAsType(source, R.id.good_name, "field 'mGoodNameTv'", TextView.class);
    target.mAttributeTv = Utils.findRequiredViewAsType(source, R.id.attribute, "field 'mAttributeTv'", TextView.class);
    target.mCurrentPriceTv = Utils.findRequiredViewAsType(source, R.id.price, "field 'mCurrentPriceTv'", TextView.class);
    target.mJoinPeopleNumberTv = Utils.findRequiredViewAsType(source, R.id.join_people, "field 'mJoinPeopleNumberTv'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mBargainPriceTv = Utils.findRequiredViewAsType(source, R.id.bargain_price, "field 'mBargainPriceTv'", TextView.class);
    target.mSurplusPriceTv = Utils.findRequiredViewAsType(source, R.id.surplus_price, "field 'mSurplusPriceTv'", TextView.class);
    target.mBargainCountTv = Utils.findRequiredViewAsType(source, R.id.bargain_count, "field 'mBargainCountTv'", TextView.class);
    target.mBargainStatisticsTv = Utils.findRequiredViewAsType(source, R.id.bargain_statistics, "field 'mBargainStatisticsTv'", TextView.class);
    target.mBargainParticipantRv = Utils.findRequiredViewAsType(source, R.id.bargain_participant_recycler_view, "field 'mBargainParticipantRv'", RecyclerView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
    target.mRulesTv = Utils.findRequiredViewAsType(source, R.id.rules, "field 'mRulesTv'", TextView.class);
    // The operate button is both a field and a click source. It is found once as a plain View,
    // cast to TextView for the field, and the uncast reference is kept for removing the listener
    // later.
    view = Utils.findRequiredView(source, R.id.operate_button, "field 'mOperateButtonTv' and method 'onClick'");
    target.mOperateButtonTv = Utils.castView(view, R.id.operate_button, "field 'mOperateButtonTv'", TextView.class);
    view7f09028d = view;
    // The debouncing listener drops a click that comes before the previous click's reset has run,
    // so a quick double tap reaches onClick once. The anonymous class captures target, so it holds
    // the activity until unbind detaches it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mHelpSuccessV = Utils.findRequiredView(source, R.id.help_success_view, "field 'mHelpSuccessV'");
    target.mBargainStatusImageIv = Utils.findRequiredViewAsType(source, R.id.bargain_status_image, "field 'mBargainStatusImageIv'", ImageView.class);
    target.mInviteV = Utils.findRequiredView(source, R.id.invite_view, "field 'mInviteV'");
    target.mUserAvatarIv = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'mUserAvatarIv'", ImageView.class);
    target.mNicknameTv = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'mNicknameTv'", TextView.class);
    target.mTimeV = Utils.findRequiredView(source, R.id.time_view, "field 'mTimeV'");
    target.mTimeBorderV = Utils.findRequiredView(source, R.id.time_border, "field 'mTimeBorderV'");
    // The back icon, good avatar and snatch-more views get no activity field; they only forward to
    // the shared onClick, which receives the tapped view as p0.
    view = Utils.findRequiredView(source, R.id.back_icon, "method 'onClick'");
    view7f090088 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.good_avatar_view, "method 'onClick'");
    view7f0901a3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.snatch_more, "method 'onClick'");
    view7f090366 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GoodDetailBargainActivity target = this.target;
    // Reading this.target and then clearing it makes a second call throw instead of nulling
    // everything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTimeDownTv = null;
    target.mGoodImageIv = null;
    target.mGoodNameTv = null;
    target.mAttributeTv = null;
    target.mCurrentPriceTv = null;
    target.mJoinPeopleNumberTv = null;
    target.mProgressBar = null;
    target.mBargainPriceTv = null;
    target.mSurplusPriceTv = null;
    target.mBargainCountTv = null;
    target.mBargainStatisticsTv = null;
    target.mBargainParticipantRv = null;
    target.mWebView = null;
    target.mRulesTv = null;
    target.mOperateButtonTv = null;
    target.mHelpSuccessV = null;
    target.mBargainStatusImageIv = null;
    target.mInviteV = null;
    target.mUserAvatarIv = null;
    target.mNicknameTv = null;
    target.mTimeV = null;
    target.mTimeBorderV = null;

    // Removing each listener drops its hold on the activity. These fields were all set in the
    // constructor, so they are non-null here.
    view7f09028d.setOnClickListener(null);
    view7f09028d = null;
    view7f090088.setOnClickListener(null);
    view7f090088 = null;
    view7f0901a3.setOnClickListener(null);
    view7f0901a3 = null;
    view7f090366.setOnClickListener(null);
    view7f090366 = null;
  }
}
