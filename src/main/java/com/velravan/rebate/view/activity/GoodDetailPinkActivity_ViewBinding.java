/*
 * Connects a GoodDetailPinkActivity to its layout, in the same way for every view. The constructor
 * finds each required view under a root view, assigns it to an activity field, and routes clicks
 * on ten views to the activity's single onClick. unbind clears those fields and detaches the
 * listeners, and throws if called again. Views that only take clicks are not kept on the activity;
 * they live solely in this binding's fields so unbind can reach them. Any binding added to the
 * constructor needs a matching reset in unbind.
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
import com.willy.ratingbar.ScaleRatingBar;
import com.velravan.rebate.R;
import com.velravan.rebate.view.widget.marqueeview.MarqueeView;

public class GoodDetailPinkActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity, cleared by unbind. A null value marks the binding as already released.
   */
  private GoodDetailPinkActivity target;

  /**
   * Each field holds one clickable view so unbind can remove its listener. Some of these views are
   * also activity fields, but those fields are nulled before the listeners are cleared, so only
   * these references remain at that point.
   */
  private View view7f090080;

  private View view7f09007a;

  private View view7f0900b9;

  private View view7f090088;

  private View view7f090145;

  private View view7f0900fc;

  private View view7f0900da;

  private View view7f0900ba;

  private View view7f090100;

  private View view7f09034e;

  public GoodDetailPinkActivity_ViewBinding(GoodDetailPinkActivity target) {
    // The lookup root is the window's decor view, so the activity's content must already be set.
    // Otherwise the first required lookup throws IllegalStateException.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in order, and each throws IllegalStateException when the id is absent or the view
   * is not of the requested class. The quoted string is only used to name the field in that
   * message. If a lookup fails, the fields assigned before it stay set and no listeners are
   * attached after it.
   */
  public GoodDetailPinkActivity_ViewBinding(final GoodDetailPinkActivity target, View source) {
    this.target = target;

    View view;
    // The status bar and toolbar back views are bound as fields only and get no click listener
    // here.
    target.mStatusBarV = Utils.findRequiredView(source, R.id.status_bar_view, "field 'mStatusBarV'");
    target.mToolbarBackV = Utils.findRequiredView(source, R.id.toolbar_back, "field 'mToolbarBackV'");
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", ScrollView.class);
    target.mGoodBanner = Utils.findRequiredViewAsType(source, R.id.good_banner, "field 'mGoodBanner'", BGABanner.class);
    target.mGoodPriceTv = Utils.findRequiredViewAsType(source, R.id.good_price, "field 'mGoodPriceTv'", TextView.class);
    target.mVipPriceTv = Utils.findRequiredViewAsType(source, R.id.vip_price, "field 'mVipPriceTv'", TextView.class);
    target.mGoodNameTv = Utils.findRequiredViewAsType(source, R.id.good_name, "field 'mGoodNameTv'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
    target.mContainerLl = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainerLl'", LinearLayout.class);
    target.mTableLayout = Utils.findRequiredViewAsType(source, R.id.table_layout, "field 'mTableLayout'", TabLayout.class);
    target.mCollectionIconIv = Utils.findRequiredViewAsType(source, R.id.collection_icon, "field 'mCollectionIconIv'", ImageView.class);
    target.mCollectionTextTv = Utils.findRequiredViewAsType(source, R.id.collection_text, "field 'mCollectionTextTv'", TextView.class);
    target.mCommentCountTv = Utils.findRequiredViewAsType(source, R.id.comment_count, "field 'mCommentCountTv'", TextView.class);
    target.mGoodCommentPercentTv = Utils.findRequiredViewAsType(source, R.id.good_comment_percent, "field 'mGoodCommentPercentTv'", TextView.class);
    target.mCommentV = Utils.findRequiredView(source, R.id.comment_view, "field 'mCommentV'");
    target.mCommentUserAvatarIv = Utils.findRequiredViewAsType(source, R.id.comment_user_avatar, "field 'mCommentUserAvatarIv'", ImageView.class);
    target.mCommentNicknameTv = Utils.findRequiredViewAsType(source, R.id.comment_nickname, "field 'mCommentNicknameTv'", TextView.class);
    // The rating bar and banner come from external widget libraries; the class check still
    // applies, so the layout must use those exact classes or subclasses.
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'mRatingBar'", ScaleRatingBar.class);
    target.mCommentTimeTv = Utils.findRequiredViewAsType(source, R.id.comment_time, "field 'mCommentTimeTv'", TextView.class);
    target.mCommentContentTv = Utils.findRequiredViewAsType(source, R.id.comment_content, "field 'mCommentContentTv'", TextView.class);
    target.mCommentReplySignIv = Utils.findRequiredViewAsType(source, R.id.comment_reply_sign, "field 'mCommentReplySignIv'", ImageView.class);
    target.mCommentReplyV = Utils.findRequiredView(source, R.id.comment_reply_view, "field 'mCommentReplyV'");
    target.mCommentReplyTv = Utils.findRequiredViewAsType(source, R.id.boss_reply, "field 'mCommentReplyTv'", TextView.class);
    target.mCommentImageRv = Utils.findRequiredViewAsType(source, R.id.comment_image_recycler_view, "field 'mCommentImageRv'", RecyclerView.class);
    target.mBottomLineV = Utils.findRequiredView(source, R.id.bottom_line, "field 'mBottomLineV'");
    // Stored as the plain View that findRequiredView returns, with no castView, so the layout may
    // use any View class for this id. The same reference becomes a click source.
    view = Utils.findRequiredView(source, R.id.attribute_view, "field 'mChooseAttributeV' and method 'onClick'");
    target.mChooseAttributeV = view;
    view7f090080 = view;
    // Every listener here is a debouncing one: a second tap that comes before the previous click's
    // reset is dropped. Each anonymous listener captures target, so it holds the activity until
    // unbind detaches it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The attribute detail view follows the same pattern as the choose-attribute view: a plain
    // View field that is also clickable.
    view = Utils.findRequiredView(source, R.id.attribute_detail_view, "field 'mAttributeDetailV' and method 'onClick'");
    target.mAttributeDetailV = view;
    view7f09007a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mGoodAttributeRv = Utils.findRequiredViewAsType(source, R.id.good_attribute_recycler_view, "field 'mGoodAttributeRv'", RecyclerView.class);
    target.mChooseAttributeTv = Utils.findRequiredViewAsType(source, R.id.choose_attribute, "field 'mChooseAttributeTv'", TextView.class);
    target.mSubtitleGoodNameTv = Utils.findRequiredViewAsType(source, R.id.subtitle_good_name, "field 'mSubtitleGoodNameTv'", TextView.class);
    target.mAttributeGoodImageIv = Utils.findRequiredViewAsType(source, R.id.attribute_good_image, "field 'mAttributeGoodImageIv'", ImageView.class);
    target.mAttributePriceTv = Utils.findRequiredViewAsType(source, R.id.attribute_price, "field 'mAttributePriceTv'", TextView.class);
    target.mAttributeStockTv = Utils.findRequiredViewAsType(source, R.id.attribute_stock, "field 'mAttributeStockTv'", TextView.class);
    // Buy-immediately needs a TextView field, so the found View is cast for the field, while the
    // uncast reference is kept for listener removal.
    view = Utils.findRequiredView(source, R.id.buy_immediately, "field 'mBuyImmediatelyTv' and method 'onClick'");
    target.mBuyImmediatelyTv = Utils.castView(view, R.id.buy_immediately, "field 'mBuyImmediatelyTv'", TextView.class);
    view7f0900b9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mPinkTypeTv = Utils.findRequiredViewAsType(source, R.id.pink_type, "field 'mPinkTypeTv'", TextView.class);
    target.mSaleNumberTv = Utils.findRequiredViewAsType(source, R.id.sale_number, "field 'mSaleNumberTv'", TextView.class);
    target.mLimitBuyTv = Utils.findRequiredViewAsType(source, R.id.limit_buy, "field 'mLimitBuyTv'", TextView.class);
    target.mMarqueLineV = Utils.findRequiredView(source, R.id.marquee_line, "field 'mMarqueLineV'");
    target.mMarqueV = Utils.findRequiredView(source, R.id.marquee_view, "field 'mMarqueV'");
    target.mPinkNumberTv = Utils.findRequiredViewAsType(source, R.id.pink_number, "field 'mPinkNumberTv'", TextView.class);
    // The marquee is looked up and cast to the project's own MarqueeView class; a plain view at
    // this id would fail the type check.
    target.mPinkMarquee = Utils.findRequiredViewAsType(source, R.id.pink_marquee, "field 'mPinkMarquee'", MarqueeView.class);
    // The remaining seven views (back icon, customer service, collection, choose attribute,
    // buy-without-activity, comment count and share) are bound for clicks only. Each forwards to
    // the same onClick, which gets the tapped view as p0.
    view = Utils.findRequiredView(source, R.id.back_icon, "method 'onClick'");
    view7f090088 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.customer_service, "method 'onClick'");
    view7f090145 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.collection_view, "method 'onClick'");
    view7f0900fc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.choose_attribute_view, "method 'onClick'");
    view7f0900da = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buy_no_activity, "method 'onClick'");
    view7f0900ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_count_view, "method 'onClick'");
    view7f090100 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share, "method 'onClick'");
    view7f09034e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GoodDetailPinkActivity target = this.target;
    // Clearing this.target before the field resets means a repeated call throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every activity field assigned in the constructor is reset here, in the same order, so the
    // activity stops referencing the views.
    target.mStatusBarV = null;
    target.mToolbarBackV = null;
    target.mScrollView = null;
    target.mGoodBanner = null;
    target.mGoodPriceTv = null;
    target.mVipPriceTv = null;
    target.mGoodNameTv = null;
    target.mWebView = null;
    target.mContainerLl = null;
    target.mTableLayout = null;
    target.mCollectionIconIv = null;
    target.mCollectionTextTv = null;
    target.mCommentCountTv = null;
    target.mGoodCommentPercentTv = null;
    target.mCommentV = null;
    target.mCommentUserAvatarIv = null;
    target.mCommentNicknameTv = null;
    target.mRatingBar = null;
    target.mCommentTimeTv = null;
    target.mCommentContentTv = null;
    target.mCommentReplySignIv = null;
    target.mCommentReplyV = null;
    target.mCommentReplyTv = null;
    target.mCommentImageRv = null;
    target.mBottomLineV = null;
    target.mChooseAttributeV = null;
    target.mAttributeDetailV = null;
    target.mGoodAttributeRv = null;
    target.mChooseAttributeTv = null;
    target.mSubtitleGoodNameTv = null;
    target.mAttributeGoodImageIv = null;
    target.mAttributePriceTv = null;
    target.mAttributeStockTv = null;
    target.mBuyImmediatelyTv = null;
    target.mPinkTypeTv = null;
    target.mSaleNumberTv = null;
    target.mLimitBuyTv = null;
    target.mMarqueLineV = null;
    target.mMarqueV = null;
    target.mPinkNumberTv = null;
    target.mPinkMarquee = null;

    // Detaching each listener drops the reference to the activity that its anonymous class holds.
    // All ten view fields were assigned in the constructor, so none is null here.
    view7f090080.setOnClickListener(null);
    view7f090080 = null;
    view7f09007a.setOnClickListener(null);
    view7f09007a = null;
    view7f0900b9.setOnClickListener(null);
    view7f0900b9 = null;
    view7f090088.setOnClickListener(null);
    view7f090088 = null;
    view7f090145.setOnClickListener(null);
    view7f090145 = null;
    view7f0900fc.setOnClickListener(null);
    view7f0900fc = null;
    view7f0900da.setOnClickListener(null);
    view7f0900da = null;
    view7f0900ba.setOnClickListener(null);
    view7f0900ba = null;
    view7f090100.setOnClickListener(null);
    view7f090100 = null;
    view7f09034e.setOnClickListener(null);
    view7f09034e = null;
  }
}
