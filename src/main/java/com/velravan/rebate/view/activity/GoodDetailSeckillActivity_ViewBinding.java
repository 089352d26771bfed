/*
 * The two-argument constructor finds each required view in source by id and assigns it into the
 * activity's fields. For the ten click sources it also keeps a private reference so unbind can
 * detach their listeners. The one-argument constructor binds against the window's decor view.
 * Every click goes through a DebouncingOnClickListener to target.onClick with the clicked view, so
 * onClick has to tell the sources apart by id. unbind may run only once after construction; a
 * second call throws.
 */
package com.velravan.rebate.view.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import cn.bingoogolapple.bgabanner.BGABanner;
import com.google.android.material.tabs.TabLayout;
import com.velravan.rebate.R;
import com.willy.ratingbar.ScaleRatingBar;

/**
 * Binds the views of GoodDetailSeckillActivity's layout into its fields and sends its ten kinds of click to onClick.
 */
public class GoodDetailSeckillActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already cleared.
   */
  private GoodDetailSeckillActivity target;

  /**
   * Each of the ten click sources is held here, including the two that also have target fields, so
   * unbind can still reach them after the target fields are set to null.
   */
  private View viewBackIcon;

  private View viewBuyNoActivity;

  private View viewShare;

  private View viewCollectionView;

  private View viewCustomerService;

  private View viewAdd;

  private View viewChooseAttributeView;

  private View viewBuyImmediately;

  private View viewCommentCountView;

  private View viewAttributeView;

  public GoodDetailSeckillActivity_ViewBinding(GoodDetailSeckillActivity target) {
    // The lookups search the whole window, so the activity's content view must already be set when
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public GoodDetailSeckillActivity_ViewBinding(final GoodDetailSeckillActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent, and the quoted description names the field in
    // the resulting error.
    target.mStatusBarV = Utils.findRequiredView(source, R.id.status_bar_view, "field 'mStatusBarV'");
    target.mBottomLineV = Utils.findRequiredView(source, R.id.bottom_line, "field 'mBottomLineV'");
    target.mTimerV = Utils.findRequiredView(source, R.id.timer_view, "field 'mTimerV'");
    target.mHourTv = Utils.findRequiredViewAsType(source, R.id.hour, "field 'mHourTv'", TextView.class);
    target.mMinuteTv = Utils.findRequiredViewAsType(source, R.id.minute, "field 'mMinuteTv'", TextView.class);
    target.mSecondTv = Utils.findRequiredViewAsType(source, R.id.second, "field 'mSecondTv'", TextView.class);
    target.mGoodBanner = Utils.findRequiredViewAsType(source, R.id.good_banner, "field 'mGoodBanner'", BGABanner.class);
    target.mGoodPriceTv = Utils.findRequiredViewAsType(source, R.id.good_price, "field 'mGoodPriceTv'", TextView.class);
    target.mVipPriceTv = Utils.findRequiredViewAsType(source, R.id.vip_price, "field 'mVipPriceTv'", TextView.class);
    target.mGoodNameTv = Utils.findRequiredViewAsType(source, R.id.good_name, "field 'mGoodNameTv'", TextView.class);
    target.mSubtitleGoodNameTv = Utils.findRequiredViewAsType(source, R.id.subtitle_good_name, "field 'mSubtitleGoodNameTv'", TextView.class);
    target.mSaleTotalTv = Utils.findRequiredViewAsType(source, R.id.sale_total, "field 'mSaleTotalTv'", TextView.class);
    target.mStockNumberTv = Utils.findRequiredViewAsType(source, R.id.stock_number, "field 'mStockNumberTv'", TextView.class);
    // attribute_view is both a field and a click source, so the description names both for the
    // error message.
    view = Utils.findRequiredView(source, R.id.attribute_view, "field 'mChooseAttributeV' and method 'onClick'");
    target.mChooseAttributeV = view;
    viewAttributeView = view;
    // The debouncing listener ignores further clicks on any debounced view until the current click
    // has been handled and the main thread has moved on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The view is passed on unchanged, so target.onClick must switch on its id.
        target.onClick(p0);
      }
    });
    target.mGoodAttributeRv = Utils.findRequiredViewAsType(source, R.id.good_attribute_recycler_view, "field 'mGoodAttributeRv'", RecyclerView.class);
    target.mChooseAttributeTv = Utils.findRequiredViewAsType(source, R.id.choose_attribute, "field 'mChooseAttributeTv'", TextView.class);
    target.mAttributeDetailV = Utils.findRequiredView(source, R.id.attribute_detail_view, "field 'mAttributeDetailV'");
    target.mAttributeGoodImageIv = Utils.findRequiredViewAsType(source, R.id.attribute_good_image, "field 'mAttributeGoodImageIv'", ImageView.class);
    target.mAttributePriceTv = Utils.findRequiredViewAsType(source, R.id.attribute_price, "field 'mAttributePriceTv'", TextView.class);
    target.mAttributeStockTv = Utils.findRequiredViewAsType(source, R.id.attribute_stock, "field 'mAttributeStockTv'", TextView.class);
    target.mCommentV = Utils.findRequiredView(source, R.id.comment_view, "field 'mCommentV'");
    target.mCommentContentTv = Utils.findRequiredViewAsType(source, R.id.comment_content, "field 'mCommentContentTv'", TextView.class);
    target.mCommentImageRv = Utils.findRequiredViewAsType(source, R.id.comment_image_recycler_view, "field 'mCommentImageRv'", RecyclerView.class);
    target.mCommentUserAvatarIv = Utils.findRequiredViewAsType(source, R.id.comment_user_avatar, "field 'mCommentUserAvatarIv'", ImageView.class);
    target.mCommentNicknameTv = Utils.findRequiredViewAsType(source, R.id.comment_nickname, "field 'mCommentNicknameTv'", TextView.class);
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'mRatingBar'", ScaleRatingBar.class);
    target.mCommentTimeTv = Utils.findRequiredViewAsType(source, R.id.comment_time, "field 'mCommentTimeTv'", TextView.class);
    target.mCommentCountTv = Utils.findRequiredViewAsType(source, R.id.comment_count, "field 'mCommentCountTv'", TextView.class);
    target.mCommentReplyV = Utils.findRequiredView(source, R.id.comment_reply_view, "field 'mCommentReplyV'");
    target.mCommentReplySignIv = Utils.findRequiredViewAsType(source, R.id.comment_reply_sign, "field 'mCommentReplySignIv'", ImageView.class);
    target.mCommentReplyTv = Utils.findRequiredViewAsType(source, R.id.boss_reply, "field 'mCommentReplyTv'", TextView.class);
    target.mGoodCommentPercentTv = Utils.findRequiredViewAsType(source, R.id.good_comment_percent, "field 'mGoodCommentPercentTv'", TextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", ScrollView.class);
    target.mContainerLl = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainerLl'", LinearLayout.class);
    target.mTableLayout = Utils.findRequiredViewAsType(source, R.id.table_layout, "field 'mTableLayout'", TabLayout.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
    target.mToolbarBackV = Utils.findRequiredView(source, R.id.toolbar_back, "field 'mToolbarBackV'");
    target.mCollectionIconIv = Utils.findRequiredViewAsType(source, R.id.collection_icon, "field 'mCollectionIconIv'", ImageView.class);
    target.mCollectionTextTv = Utils.findRequiredViewAsType(source, R.id.collection_text, "field 'mCollectionTextTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.buy_immediately, "field 'mBuyImmediatelyTv' and method 'onClick'");
    // castView checks that the found view is a TextView, naming the field if it is not; the
    // untyped view is the one that gets the listener.
    target.mBuyImmediatelyTv = Utils.castView(view, R.id.buy_immediately, "field 'mBuyImmediatelyTv'", TextView.class);
    viewBuyImmediately = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound only for clicks: it has no target field, only the private handle.
    view = Utils.findRequiredView(source, R.id.back_icon, "method 'onClick'");
    viewBackIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buy_no_activity, "method 'onClick'");
    viewBuyNoActivity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share, "method 'onClick'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.collection_view, "method 'onClick'");
    viewCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.customer_service, "method 'onClick'");
    viewCustomerService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add, "method 'onClick'");
    viewAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // choose_attribute_view and attribute_view are two different ids, and both send their clicks
    // to onClick.
    view = Utils.findRequiredView(source, R.id.choose_attribute_view, "method 'onClick'");
    viewChooseAttributeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_count_view, "method 'onClick'");
    viewCommentCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is copied and then cleared before any other work, so a repeated call throws instead
    // of nulling twice.
    GoodDetailSeckillActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field means the activity no longer keeps its views through these
    // references.
    target.mStatusBarV = null;
    target.mBottomLineV = null;
    target.mTimerV = null;
    target.mHourTv = null;
    target.mMinuteTv = null;
    target.mSecondTv = null;
    target.mGoodBanner = null;
    target.mGoodPriceTv = null;
    target.mVipPriceTv = null;
    target.mGoodNameTv = null;
    target.mSubtitleGoodNameTv = null;
    target.mSaleTotalTv = null;
    target.mStockNumberTv = null;
    target.mChooseAttributeV = null;
    target.mGoodAttributeRv = null;
    target.mChooseAttributeTv = null;
    target.mAttributeDetailV = null;
    target.mAttributeGoodImageIv = null;
    target.mAttributePriceTv = null;
    target.mAttributeStockTv = null;
    target.mCommentV = null;
    target.mCommentContentTv = null;
    target.mCommentImageRv = null;
    target.mCommentUserAvatarIv = null;
    target.mCommentNicknameTv = null;
    target.mRatingBar = null;
    target.mCommentTimeTv = null;
    target.mCommentCountTv = null;
    target.mCommentReplyV = null;
    target.mCommentReplySignIv = null;
    target.mCommentReplyTv = null;
    target.mGoodCommentPercentTv = null;
    target.mScrollView = null;
    target.mContainerLl = null;
    target.mTableLayout = null;
    target.mWebView = null;
    target.mToolbarBackV = null;
    target.mCollectionIconIv = null;
    target.mCollectionTextTv = null;
    target.mBuyImmediatelyTv = null;

    // Each anonymous listener captures target, so removing the listeners drops the views' links
    // back to the activity.
    viewBackIcon.setOnClickListener(null);
    viewBackIcon = null;
    viewBuyNoActivity.setOnClickListener(null);
    viewBuyNoActivity = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewCollectionView.setOnClickListener(null);
    viewCollectionView = null;
    viewCustomerService.setOnClickListener(null);
    viewCustomerService = null;
    viewAdd.setOnClickListener(null);
    viewAdd = null;
    viewChooseAttributeView.setOnClickListener(null);
    viewChooseAttributeView = null;
    viewBuyImmediately.setOnClickListener(null);
    viewBuyImmediately = null;
    viewCommentCountView.setOnClickListener(null);
    viewCommentCountView = null;
    viewAttributeView.setOnClickListener(null);
    viewAttributeView = null;
  }
}
