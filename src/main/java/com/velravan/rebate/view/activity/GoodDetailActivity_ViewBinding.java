/*
 * Connects the views of the goods detail screen to fields on GoodDetailActivity and sends taps on
 * twelve of those views to the activity's single onClick method. The constructor looks up every
 * view by resource id in a source view, stores it on the activity, and attaches a debouncing click
 * listener where a click binding exists. It also keeps its own reference to each clickable view.
 * unbind reverses this. It clears the 46 activity fields, then detaches the 12 listeners, and can
 * run only once per instance.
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
import com.velravan.base.flowlayout.TagFlowLayout;
import com.velravan.rebate.R;

/**
 * Holds the activity between binding and unbinding. The target field doubles as the bound/unbound
 * flag that unbind checks.
 */
public class GoodDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind call. The null value is what makes a second
   * unbind throw.
   */
  private GoodDetailActivity target;

  /**
   * Each of these twelve fields keeps the view that received a click listener, so unbind can
   * remove it later. Without them, views that are never stored on the activity, such as the back
   * icon or share button, could not be reached again.
   */
  private View attributeClickView;

  private View attributeDetailClickView;

  private View backIconClickView;

  private View customerServiceClickView;

  private View collectionClickView;

  private View shoppingCarClickView;

  private View chooseAttributeClickView;

  private View addShoppingCarClickView;

  private View buyImmediatelyClickView;

  private View chooseCouponClickView;

  private View commentCountClickView;

  private View shareClickView;

  /**
   * Binds against the activity's window decor view, so every id must exist somewhere in the
   * activity's content hierarchy. Calling this before the activity's layout is set means the
   * required lookups find nothing.
   */
  public GoodDetailActivity_ViewBinding(GoodDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Runs lookups in a fixed order, and any required view that is missing or of the wrong type
   * fails with an exception naming the field. Because fields are assigned as the lookups go, a
   * failure partway through leaves the earlier activity fields already set.
   */
  public GoodDetailActivity_ViewBinding(final GoodDetailActivity target, View source) {
    this.target = target;

    // One local is reused for each click-bound view. It serves as both the field value and the
    // listener host without a second lookup.
    View view;
    // findRequiredView only checks that the id exists. Fields typed as plain View, such as the
    // status bar spacer, need no cast.
    target.mStatusBarV = Utils.findRequiredView(source, R.id.status_bar_view, "field \'mStatusBarV\'");
    target.mToolbarBackV = Utils.findRequiredView(source, R.id.toolbar_back, "field \'mToolbarBackV\'");
    // findRequiredViewAsType also casts to the given class. A layout that changes this id to
    // another widget type fails here, not later at a call site.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field \'mScrollView\'", ScrollView.class);
    target.mGoodBanner = Utils.findRequiredViewAsType(source, R.id.good_banner, "field \'mGoodBanner\'", BGABanner.class);
    target.mGoodPriceTv = Utils.findRequiredViewAsType(source, R.id.good_price, "field \'mGoodPriceTv\'", TextView.class);
    target.mVipPriceTv = Utils.findRequiredViewAsType(source, R.id.vip_price, "field \'mVipPriceTv\'", TextView.class);
    target.mAgentPriceTv = Utils.findRequiredViewAsType(source, R.id.agent_price, "field \'mAgentPriceTv\'", TextView.class);
    target.mGoodNameTv = Utils.findRequiredViewAsType(source, R.id.good_name, "field \'mGoodNameTv\'", TextView.class);
    target.mOriginPriceTv = Utils.findRequiredViewAsType(source, R.id.origin_price, "field \'mOriginPriceTv\'", TextView.class);
    target.mStockNumberTv = Utils.findRequiredViewAsType(source, R.id.stock_number, "field \'mStockNumberTv\'", TextView.class);
    target.mSaleNumberTv = Utils.findRequiredViewAsType(source, R.id.sale_number, "field \'mSaleNumberTv\'", TextView.class);
    target.mGiftIntegralTv = Utils.findRequiredViewAsType(source, R.id.gift_integral, "field \'mGiftIntegralTv\'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field \'mWebView\'", WebView.class);
    target.mSupportBanner = Utils.findRequiredViewAsType(source, R.id.support_banner, "field \'mSupportBanner\'", BGABanner.class);
    target.mContainerLl = Utils.findRequiredViewAsType(source, R.id.container, "field \'mContainerLl\'", LinearLayout.class);
    target.mTableLayout = Utils.findRequiredViewAsType(source, R.id.table_layout, "field \'mTableLayout\'", TabLayout.class);
    target.mCollectionIconIv = Utils.findRequiredViewAsType(source, R.id.collection_icon, "field \'mCollectionIconIv\'", ImageView.class);
    target.mCollectionTextTv = Utils.findRequiredViewAsType(source, R.id.collection_text, "field \'mCollectionTextTv\'", TextView.class);
    target.mCommentCountTv = Utils.findRequiredViewAsType(source, R.id.comment_count, "field \'mCommentCountTv\'", TextView.class);
    target.mGoodCommentPercentTv = Utils.findRequiredViewAsType(source, R.id.good_comment_percent, "field \'mGoodCommentPercentTv\'", TextView.class);
    target.mCommentV = Utils.findRequiredView(source, R.id.comment_view, "field \'mCommentV\'");
    target.mCommentUserAvatarIv = Utils.findRequiredViewAsType(source, R.id.comment_user_avatar, "field \'mCommentUserAvatarIv\'", ImageView.class);
    target.mCommentNicknameTv = Utils.findRequiredViewAsType(source, R.id.comment_nickname, "field \'mCommentNicknameTv\'", TextView.class);
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field \'mRatingBar\'", ScaleRatingBar.class);
    target.mCommentTimeTv = Utils.findRequiredViewAsType(source, R.id.comment_time, "field \'mCommentTimeTv\'", TextView.class);
    target.mCommentContentTv = Utils.findRequiredViewAsType(source, R.id.comment_content, "field \'mCommentContentTv\'", TextView.class);
    target.mCommentReplySignIv = Utils.findRequiredViewAsType(source, R.id.comment_reply_sign, "field \'mCommentReplySignIv\'", ImageView.class);
    target.mCommentReplyV = Utils.findRequiredView(source, R.id.comment_reply_view, "field \'mCommentReplyV\'");
    target.mCommentReplyTv = Utils.findRequiredViewAsType(source, R.id.boss_reply, "field \'mCommentReplyTv\'", TextView.class);
    target.mCommentImageRv = Utils.findRequiredViewAsType(source, R.id.comment_image_recycler_view, "field \'mCommentImageRv\'", RecyclerView.class);
    target.mBottomLineV = Utils.findRequiredView(source, R.id.bottom_line, "field \'mBottomLineV\'");
    // The attribute row is both stored on the activity and made clickable. The description string
    // names both the field and the method so a lookup failure reports either binding.
    view = Utils.findRequiredView(source, R.id.attribute_view, "field \'mChooseAttributeV\' and method \'onClick\'");
    target.mChooseAttributeV = view;
    attributeClickView = view;
    // ButterKnife's debouncing listener ignores a tap that arrives before the previous tap's
    // re-enable has run on the main thread. Rapid double taps on, for example, add-to-cart reach
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener here forwards the tapped view to the same target.onClick. The activity
        // has to tell the buttons apart from the view it receives. The anonymous class captures
        // target, which is why unbind removes the listeners.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.attribute_detail_view, "field \'mAttributeDetailV\' and method \'onClick\'");
    target.mAttributeDetailV = view;
    attributeDetailClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain field lookups resume after the two click-and-field bindings. Their position in the
    // sequence has no effect beyond the partial-assignment case on failure.
    target.mGoodAttributeRv = Utils.findRequiredViewAsType(source, R.id.good_attribute_recycler_view, "field \'mGoodAttributeRv\'", RecyclerView.class);
    target.mChooseAttributeTv = Utils.findRequiredViewAsType(source, R.id.choose_attribute, "field \'mChooseAttributeTv\'", TextView.class);
    target.mSubtitleGoodNameTv = Utils.findRequiredViewAsType(source, R.id.subtitle_good_name, "field \'mSubtitleGoodNameTv\'", TextView.class);
    target.mAttributeGoodImageIv = Utils.findRequiredViewAsType(source, R.id.attribute_good_image, "field \'mAttributeGoodImageIv\'", ImageView.class);
    target.mAttributePriceTv = Utils.findRequiredViewAsType(source, R.id.attribute_price, "field \'mAttributePriceTv\'", TextView.class);
    target.mAttrAgentPriceTv = Utils.findRequiredViewAsType(source, R.id.attr_agent_price, "field \'mAttrAgentPriceTv\'", TextView.class);
    target.mAttributeStockTv = Utils.findRequiredViewAsType(source, R.id.attribute_stock, "field \'mAttributeStockTv\'", TextView.class);
    target.mCouponV = Utils.findRequiredView(source, R.id.coupon_view, "field \'mCouponV\'");
    target.mCouponAmountTv = Utils.findRequiredViewAsType(source, R.id.coupon_amount, "field \'mCouponAmountTv\'", TextView.class);
    target.mActivityLineV = Utils.findRequiredView(source, R.id.activity_line, "field \'mActivityLineV\'");
    target.mActivityV = Utils.findRequiredView(source, R.id.activity_view, "field \'mActivityV\'");
    // TagFlowLayout comes from the app's own base module. The type check makes sure the layout
    // uses that class under this id.
    target.mActivityTfl = Utils.findRequiredViewAsType(source, R.id.activity_tag_flow_layout, "field \'mActivityTfl\'", TagFlowLayout.class);
    target.mShoppingCarCountTv = Utils.findRequiredViewAsType(source, R.id.shopping_car_count, "field \'mShoppingCarCountTv\'", TextView.class);
    // From here on, views are bound only for clicks and never stored on the activity. The matching
    // click-view field is the only reference this binding keeps.
    view = Utils.findRequiredView(source, R.id.back_icon, "method \'onClick\'");
    backIconClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.customer_service, "method \'onClick\'");
    customerServiceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.collection_view, "method \'onClick\'");
    collectionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shopping_car_view, "method \'onClick\'");
    shoppingCarClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // choose_attribute_view is a separate id from attribute_view above. Both are distinct click
    // targets that share onClick.
    view = Utils.findRequiredView(source, R.id.choose_attribute_view, "method \'onClick\'");
    chooseAttributeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_shopping_car, "method \'onClick\'");
    addShoppingCarClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buy_immediately, "method \'onClick\'");
    buyImmediatelyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.choose_coupon, "method \'onClick\'");
    chooseCouponClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_count_view, "method \'onClick\'");
    commentCountClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The last click binding. After this the constructor returns with all 46 activity fields and
    // all 12 listeners in place.
    view = Utils.findRequiredView(source, R.id.share, "method \'onClick\'");
    shareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Reverses the constructor so the activity no longer holds view references and the views no
   * longer hold listeners that capture the activity. It is expected to run when the activity's
   * views are torn down.
   */
  @Override
  public void unbind() {
    GoodDetailActivity target = this.target;
    // A second call finds target already null and throws. Callers must unbind exactly once per
    // binding instance.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before any other work, so even if a later step threw, the binding would
    // still count as unbound.
    this.target = null;

    // All 46 activity fields set in the constructor are nulled, matching the lookup list one for
    // one. Adding a binding means adding its clear here too.
    target.mStatusBarV = null;
    target.mToolbarBackV = null;
    target.mScrollView = null;
    target.mGoodBanner = null;
    target.mGoodPriceTv = null;
    target.mVipPriceTv = null;
    target.mAgentPriceTv = null;
    target.mGoodNameTv = null;
    target.mOriginPriceTv = null;
    target.mStockNumberTv = null;
    target.mSaleNumberTv = null;
    target.mGiftIntegralTv = null;
    target.mWebView = null;
    target.mSupportBanner = null;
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
    target.mAttrAgentPriceTv = null;
    target.mAttributeStockTv = null;
    target.mCouponV = null;
    target.mCouponAmountTv = null;
    target.mActivityLineV = null;
    target.mActivityV = null;
    target.mActivityTfl = null;
    target.mShoppingCarCountTv = null;

    // Removing each listener drops the anonymous class that holds the activity. Nulling the local
    // field then releases the view itself, for all twelve click views.
    attributeClickView.setOnClickListener(null);
    attributeClickView = null;
    attributeDetailClickView.setOnClickListener(null);
    attributeDetailClickView = null;
    backIconClickView.setOnClickListener(null);
    backIconClickView = null;
    customerServiceClickView.setOnClickListener(null);
    customerServiceClickView = null;
    collectionClickView.setOnClickListener(null);
    collectionClickView = null;
    shoppingCarClickView.setOnClickListener(null);
    shoppingCarClickView = null;
    chooseAttributeClickView.setOnClickListener(null);
    chooseAttributeClickView = null;
    addShoppingCarClickView.setOnClickListener(null);
    addShoppingCarClickView = null;
    buyImmediatelyClickView.setOnClickListener(null);
    buyImmediatelyClickView = null;
    chooseCouponClickView.setOnClickListener(null);
    chooseCouponClickView = null;
    commentCountClickView.setOnClickListener(null);
    commentCountClickView = null;
    // The share listener is the last one detached. After this the binding holds no views and no
    // activity.
    shareClickView.setOnClickListener(null);
    shareClickView = null;
  }
}
