/*
 * Binds the many view fields of PlaceOrderActivity to views found under one root, and sends clicks
 * from nine views into the activity's single onClick(View). That method receives the clicked view
 * and has to branch on its id. Every clickable view is also kept in a private field here, so
 * unbind can detach its listener later. unbind reverses the constructor: it nulls every field it
 * set on the activity, removes every listener, and refuses to run twice.
 */
package com.velravan.rebate.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velravan.rebate.R;

public class PlaceOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind, which uses the null to detect a repeated call.
   */
  private PlaceOrderActivity target;

  /**
   * Each of the nine view fields is held only so unbind can remove that view's click listener.
   */
  private View viewCoupon;

  private View viewWechatPay;

  private View viewAliPay;

  private View viewBalancePay;

  private View viewUseIntegral;

  private View viewAttribute;

  private View viewBuy;

  private View viewChooseAddress;

  private View viewPayOrder;

  /**
   * Uses the window decor view as the lookup root, so it can run only after the activity has set
   * its content view.
   */
  public PlaceOrderActivity_ViewBinding(PlaceOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because each anonymous listener below captures it.
   */
  public PlaceOrderActivity_ViewBinding(final PlaceOrderActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup here is required: if an id is missing under source, ButterKnife's Utils throws,
    // naming the field from the quoted text, so the layout must contain all of these ids.
    target.mNoAddressTv = Utils.findRequiredView(source, R.id.no_address, "field 'mNoAddressTv'");
    target.mAddressV = Utils.findRequiredView(source, R.id.address_view, "field 'mAddressV'");
    target.mNamePhoneTv = Utils.findRequiredViewAsType(source, R.id.name_phone, "field 'mNamePhoneTv'", TextView.class);
    target.mIsDefaultV = Utils.findRequiredView(source, R.id.is_default, "field 'mIsDefaultV'");
    target.mAddressTv = Utils.findRequiredViewAsType(source, R.id.address, "field 'mAddressTv'", TextView.class);
    target.mGoodCountTv = Utils.findRequiredViewAsType(source, R.id.good_count, "field 'mGoodCountTv'", TextView.class);
    target.mPlaceOrderRv = Utils.findRequiredViewAsType(source, R.id.place_order_recycler_view, "field 'mPlaceOrderRv'", RecyclerView.class);
    // The coupon row is both a field and a click target, so the one View is assigned to mCouponV,
    // kept in viewCoupon for unbinding, and given the listener.
    view = Utils.findRequiredView(source, R.id.coupon_view, "field 'mCouponV' and method 'onClick'");
    target.mCouponV = view;
    viewCoupon = view;
    // Debouncing ignores taps that follow too quickly; the clicked view is passed through
    // unchanged to the shared onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain View lookups need no type check, while the typed lookups that follow throw if the
    // found view is not of the stated class.
    target.mCouponLineV = Utils.findRequiredView(source, R.id.coupon_line, "field 'mCouponLineV'");
    target.mIntegralV = Utils.findRequiredView(source, R.id.integral_view, "field 'mIntegralV'");
    target.mIntegralLineV = Utils.findRequiredView(source, R.id.integral_line, "field 'mIntegralLineV'");
    target.mVipDiscountV = Utils.findRequiredView(source, R.id.vip_discount_view, "field 'mVipDiscountV'");
    target.mVipDiscountLineV = Utils.findRequiredView(source, R.id.vip_discount_line, "field 'mVipDiscountLineV'");
    target.mVipDiscountTv = Utils.findRequiredViewAsType(source, R.id.vip_discount, "field 'mVipDiscountTv'", TextView.class);
    target.mIntegralNameTv = Utils.findRequiredViewAsType(source, R.id.integral_name, "field 'mIntegralNameTv'", TextView.class);
    target.mCurrentIntegralTv = Utils.findRequiredViewAsType(source, R.id.current_integral, "field 'mCurrentIntegralTv'", TextView.class);
    // The wechat_pay_view row uses the same pattern as the coupon row: field, unbind reference and
    // listener on one View.
    view = Utils.findRequiredView(source, R.id.wechat_pay_view, "field 'mWechatPayV' and method 'onClick'");
    target.mWechatPayV = view;
    viewWechatPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The icon and label inside that row are bound separately, so the activity can change them
    // without touching the clickable row.
    target.mWechatPayIconIv = Utils.findRequiredViewAsType(source, R.id.wechat_pay_icon, "field 'mWechatPayIconIv'", ImageView.class);
    target.mWechatPayTextTv = Utils.findRequiredViewAsType(source, R.id.wechat_pay_text, "field 'mWechatPayTextTv'", TextView.class);
    // The alipay_view row follows the same three-way binding.
    view = Utils.findRequiredView(source, R.id.alipay_view, "field 'mAliPayV' and method 'onClick'");
    target.mAliPayV = view;
    viewAliPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mAliPayIconIv = Utils.findRequiredViewAsType(source, R.id.ali_pay_icon, "field 'mAliPayIconIv'", ImageView.class);
    target.mAliPayTextTv = Utils.findRequiredViewAsType(source, R.id.ali_pay_text, "field 'mAliPayTextTv'", TextView.class);
    // The balance_view row follows the same three-way binding.
    view = Utils.findRequiredView(source, R.id.balance_view, "field 'mBalancePayV' and method 'onClick'");
    target.mBalancePayV = view;
    viewBalancePay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mBalancePayIconIv = Utils.findRequiredViewAsType(source, R.id.balance_pay_icon, "field 'mBalancePayIconIv'", ImageView.class);
    target.mBalancePayTextTv = Utils.findRequiredViewAsType(source, R.id.balance_pay_text, "field 'mBalancePayTextTv'", TextView.class);
    // mBalanceTv is a separate text view that is not part of any click target.
    target.mBalanceTv = Utils.findRequiredViewAsType(source, R.id.balance, "field 'mBalanceTv'", TextView.class);
    target.mCouponNameTv = Utils.findRequiredViewAsType(source, R.id.coupon_name, "field 'mCouponNameTv'", TextView.class);
    target.mCouponDiscountV = Utils.findRequiredView(source, R.id.coupon_discount_view, "field 'mCouponDiscountV'");
    target.mCouponDiscountAmountTv = Utils.findRequiredViewAsType(source, R.id.coupon_discount_amount, "field 'mCouponDiscountAmountTv'", TextView.class);
    // use_integral is looked up untyped first so the same View can take the listener; castView
    // then checks that it is an ImageView before storing it in mUserIntegralIv, and throws if it
    // is not.
    view = Utils.findRequiredView(source, R.id.use_integral, "field 'mUserIntegralIv' and method 'onClick'");
    target.mUserIntegralIv = Utils.castView(view, R.id.use_integral, "field 'mUserIntegralIv'", ImageView.class);
    viewUseIntegral = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Integral discount and price lines are display-only; none of them gets a listener.
    target.mIntegralDiscountV = Utils.findRequiredView(source, R.id.integral_discount_view, "field 'mIntegralDiscountV'");
    target.mIntegralDiscountAmountTv = Utils.findRequiredViewAsType(source, R.id.integral_discount_amount, "field 'mIntegralDiscountAmountTv'", TextView.class);
    target.mGoodPriceTv = Utils.findRequiredViewAsType(source, R.id.good_price, "field 'mGoodPriceTv'", TextView.class);
    target.mPostagePriceTv = Utils.findRequiredViewAsType(source, R.id.postage_price, "field 'mPostagePriceTv'", TextView.class);
    target.mTotalPriceTv = Utils.findRequiredViewAsType(source, R.id.total_price, "field 'mTotalPriceTv'", TextView.class);
    target.mPostageAmountV = Utils.findRequiredView(source, R.id.postage_amount_view, "field 'mPostageAmountV'");
    target.mPostageAmountTv = Utils.findRequiredViewAsType(source, R.id.postage_amount, "field 'mPostageAmountTv'", TextView.class);
    // mRemarkEt must be an EditText, so the lookup throws if the layout puts another view type
    // under remark.
    target.mRemarkEt = Utils.findRequiredViewAsType(source, R.id.remark, "field 'mRemarkEt'", EditText.class);
    target.mRedemptionV = Utils.findRequiredView(source, R.id.redemption_view, "field 'mRedemptionV'");
    target.mRedemptionRv = Utils.findRequiredViewAsType(source, R.id.redemption_recycler_view, "field 'mRedemptionRv'", RecyclerView.class);
    // The attribute_view row follows the same three-way binding as the coupon row.
    view = Utils.findRequiredView(source, R.id.attribute_view, "field 'mChooseAttributeV' and method 'onClick'");
    target.mChooseAttributeV = view;
    viewAttribute = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views for the attribute detail area are display-only and are bound without listeners.
    target.mAttributeDetailV = Utils.findRequiredView(source, R.id.attribute_detail_view, "field 'mAttributeDetailV'");
    target.mAttributeGoodImageIv = Utils.findRequiredViewAsType(source, R.id.attribute_good_image, "field 'mAttributeGoodImageIv'", ImageView.class);
    target.mAttributePriceTv = Utils.findRequiredViewAsType(source, R.id.attribute_price, "field 'mAttributePriceTv'", TextView.class);
    target.mAttributeStockTv = Utils.findRequiredViewAsType(source, R.id.attribute_stock, "field 'mAttributeStockTv'", TextView.class);
    target.mSubtitleGoodNameTv = Utils.findRequiredViewAsType(source, R.id.subtitle_good_name, "field 'mSubtitleGoodNameTv'", TextView.class);
    target.mGoodAttributeRv = Utils.findRequiredViewAsType(source, R.id.good_attribute_recycler_view, "field 'mGoodAttributeRv'", RecyclerView.class);
    // Follows the same pattern as use_integral, with castView requiring a TextView for mBuyTv.
    view = Utils.findRequiredView(source, R.id.buy, "field 'mBuyTv' and method 'onClick'");
    target.mBuyTv = Utils.castView(view, R.id.buy, "field 'mBuyTv'", TextView.class);
    viewBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // choose_address has no field on the activity; only this binding keeps a reference to it, and
    // only for unbinding.
    view = Utils.findRequiredView(source, R.id.choose_address, "method 'onClick'");
    viewChooseAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // pay_order is also bound as a click target only, with no activity field.
    view = Utils.findRequiredView(source, R.id.pay_order, "method 'onClick'");
    viewPayOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Fields are cleared first so the activity no longer holds its views, and then the listeners are
   * detached.
   */
  @Override
  public void unbind() {
    PlaceOrderActivity target = this.target;
    // A second call throws, because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNoAddressTv = null;
    target.mAddressV = null;
    target.mNamePhoneTv = null;
    target.mIsDefaultV = null;
    target.mAddressTv = null;
    target.mGoodCountTv = null;
    target.mPlaceOrderRv = null;
    target.mCouponV = null;
    target.mCouponLineV = null;
    target.mIntegralV = null;
    target.mIntegralLineV = null;
    target.mVipDiscountV = null;
    target.mVipDiscountLineV = null;
    target.mVipDiscountTv = null;
    target.mIntegralNameTv = null;
    target.mCurrentIntegralTv = null;
    target.mWechatPayV = null;
    target.mWechatPayIconIv = null;
    target.mWechatPayTextTv = null;
    target.mAliPayV = null;
    target.mAliPayIconIv = null;
    target.mAliPayTextTv = null;
    target.mBalancePayV = null;
    target.mBalancePayIconIv = null;
    target.mBalancePayTextTv = null;
    target.mBalanceTv = null;
    target.mCouponNameTv = null;
    target.mCouponDiscountV = null;
    target.mCouponDiscountAmountTv = null;
    target.mUserIntegralIv = null;
    target.mIntegralDiscountV = null;
    target.mIntegralDiscountAmountTv = null;
    target.mGoodPriceTv = null;
    target.mPostagePriceTv = null;
    target.mTotalPriceTv = null;
    target.mPostageAmountV = null;
    target.mPostageAmountTv = null;
    target.mRemarkEt = null;
    target.mRedemptionV = null;
    target.mRedemptionRv = null;
    target.mChooseAttributeV = null;
    target.mAttributeDetailV = null;
    target.mAttributeGoodImageIv = null;
    target.mAttributePriceTv = null;
    target.mAttributeStockTv = null;
    target.mSubtitleGoodNameTv = null;
    target.mGoodAttributeRv = null;
    target.mBuyTv = null;

    // Each listener is removed because every anonymous listener still holds the activity through
    // the captured target.
    viewCoupon.setOnClickListener(null);
    viewCoupon = null;
    viewWechatPay.setOnClickListener(null);
    viewWechatPay = null;
    viewAliPay.setOnClickListener(null);
    viewAliPay = null;
    viewBalancePay.setOnClickListener(null);
    viewBalancePay = null;
    viewUseIntegral.setOnClickListener(null);
    viewUseIntegral = null;
    viewAttribute.setOnClickListener(null);
    viewAttribute = null;
    viewBuy.setOnClickListener(null);
    viewBuy = null;
    viewChooseAddress.setOnClickListener(null);
    viewChooseAddress = null;
    viewPayOrder.setOnClickListener(null);
    viewPayOrder = null;
  }
}
