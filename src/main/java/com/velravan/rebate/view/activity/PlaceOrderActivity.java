/*
 * Checkout screen: it loads a pre-order for the cart ids in its intent and lets the user choose an
 * address, a coupon, points use, a payment method and extra redemption goods, then creates and
 * pays the order. Every change of choice calls computePrice, and the server answer in
 * onComputePriceCallback redraws the discounts, the postage and the total kept in payPrice.
 * payOrder sends the order, and the presenter's callback decides what follows: a balance result,
 * an Alipay task on a worker thread that answers through mHandler, or a WeChat request answered by
 * an EventBus event. Each of these paths can end in PayOrderResultActivity and close this screen.
 * computePrice and payOrder read the order key from mPlaceOrderData, so both need
 * onPlaceOrderCallback to have run first.
 */
package com.velravan.rebate.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.velravan.base.dialog.ApplicationDialog;
import com.velravan.base.flowlayout.FlowLayout;
import com.velravan.base.flowlayout.TagAdapter;
import com.velravan.base.recyclerview.RecyclerViewDecoration;
import com.velravan.base.utils.DisplayUtil;
import com.velravan.rebate.R;
import com.velravan.rebate.bean.AddCarInfo;
import com.velravan.rebate.bean.Address;
import com.velravan.rebate.bean.AliPayResult;
import com.velravan.rebate.bean.BaseData;
import com.velravan.rebate.bean.Coupon;
import com.velravan.rebate.bean.GoodAttr;
import com.velravan.rebate.bean.GoodAttrValue;
import com.velravan.rebate.bean.GoodDetail;
import com.velravan.rebate.bean.GoodValue;
import com.velravan.rebate.bean.PlaceGood;
import com.velravan.rebate.bean.PlaceOrderAlipay;
import com.velravan.rebate.bean.PlaceOrderData;
import com.velravan.rebate.bean.PlaceOrderPay;
import com.velravan.rebate.bean.PlaceOrderPayYue;
import com.velravan.rebate.bean.PlaceOrderPrice;
import com.velravan.rebate.bean.PlaceOrderWechat;
import com.velravan.rebate.bean.RedemptionGood;
import com.velravan.rebate.bean.WechatPayInfo;
import com.velravan.rebate.event.EventRefreshAddress;
import com.velravan.rebate.event.EventWechatPayResult;
import com.velravan.rebate.presenter.IPlaceOrderPresenter;
import com.velravan.rebate.presenter.impl.PlaceOrderPresenterImpl;
import com.velravan.rebate.utils.WechatUtils;
import com.velravan.rebate.view.activity.iview.IPlaceOrderView;
import com.velravan.rebate.view.adapter.AddressPlaceOrderAdapter;
import com.velravan.rebate.view.adapter.CouponPlaceEnableAdapter;
import com.velravan.rebate.view.adapter.GoodAttributeAdapter;
import com.velravan.rebate.view.adapter.PlaceGoodAdapter;
import com.velravan.rebate.view.adapter.RedemptionGoodAdapter;
import com.velravan.rebate.view.base.BaseActivity;
import com.velravan.rebate.view.widget.navigation.NavigationBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlaceOrderActivity extends BaseActivity implements IPlaceOrderView {

    /**
     * Intent extra keys. EXTRA_ALIPAY_DATA is never put in a launch intent; it only labels the
     * order data inside the Bundle of the Alipay result message.
     */
    private static final String EXTRA_CART_IDS = "extra_cart_ids";
    private static final String EXTRA_PINK_ID = "extra_pink_id";
    private static final String EXTRA_ALIPAY_DATA = "extra_alipay_data";

    /**
     * Comma-joined cart ids from the launching intent. Later reloads append one id to it, but the
     * field itself is never reassigned after getIntentData.
     */
    private String cartIds;
    /**
     * Value of EXTRA_PINK_ID, or 0 when the one-argument goIntent started the screen; payOrder is
     * its only reader.
     */
    private int pinkId;

    @BindView(R.id.no_address)
    View mNoAddressTv;
    @BindView(R.id.address_view)
    View mAddressV;
    @BindView(R.id.name_phone)
    TextView mNamePhoneTv;
    @BindView(R.id.address)
    TextView mAddressTv;
    @BindView(R.id.is_default)
    View mIsDefaultV;

    @BindView(R.id.place_order_recycler_view)
    RecyclerView mPlaceOrderRv;

    @BindView(R.id.remark)
    EditText mRemarkEt;

    @BindView(R.id.redemption_recycler_view)
    RecyclerView mRedemptionRv;
    @BindView(R.id.redemption_view)
    View mRedemptionV;

    @BindView(R.id.good_count)
    TextView mGoodCountTv;

    @BindView(R.id.coupon_view)
    View mCouponV;
    @BindView(R.id.coupon_line)
    View mCouponLineV;
    @BindView(R.id.coupon_discount_amount)
    TextView mCouponDiscountAmountTv;
    @BindView(R.id.coupon_discount_view)
    View mCouponDiscountV;
    @BindView(R.id.coupon_name)
    TextView mCouponNameTv;
    @BindView(R.id.good_price)
    TextView mGoodPriceTv;
    @BindView(R.id.postage_price)
    TextView mPostagePriceTv;
    @BindView(R.id.postage_amount)
    TextView mPostageAmountTv;
    @BindView(R.id.postage_amount_view)
    View mPostageAmountV;
    @BindView(R.id.integral_view)
    View mIntegralV;
    @BindView(R.id.integral_line)
    View mIntegralLineV;
    @BindView(R.id.integral_discount_amount)
    TextView mIntegralDiscountAmountTv;
    @BindView(R.id.integral_discount_view)
    View mIntegralDiscountV;
    @BindView(R.id.integral_name)
    TextView mIntegralNameTv;
    @BindView(R.id.current_integral)
    TextView mCurrentIntegralTv;
    @BindView(R.id.vip_discount_view)
    View mVipDiscountV;
    @BindView(R.id.vip_discount_line)
    View mVipDiscountLineV;
    @BindView(R.id.vip_discount)
    TextView mVipDiscountTv;
    @BindView(R.id.total_price)
    TextView mTotalPriceTv;

    @BindView(R.id.wechat_pay_view)
    View mWechatPayV;
    @BindView(R.id.wechat_pay_icon)
    ImageView mWechatPayIconIv;
    @BindView(R.id.wechat_pay_text)
    TextView mWechatPayTextTv;
    @BindView(R.id.alipay_view)
    View mAliPayV;
    @BindView(R.id.ali_pay_icon)
    ImageView mAliPayIconIv;
    @BindView(R.id.ali_pay_text)
    TextView mAliPayTextTv;
    @BindView(R.id.balance_view)
    View mBalancePayV;
    @BindView(R.id.balance_pay_icon)
    ImageView mBalancePayIconIv;
    @BindView(R.id.balance_pay_text)
    TextView mBalancePayTextTv;

    @BindView(R.id.use_integral)
    ImageView mUserIntegralIv;
    @BindView(R.id.balance)
    TextView mBalanceTv;

    /**
     * Pre-order from onPlaceOrderCallback, null until that callback runs. Its order key builds the
     * computePrice and payOrder paths, and its activity ids decide which discount rows exist.
     */
    private PlaceOrderData mPlaceOrderData;

    private IPlaceOrderPresenter mPresenter;
    private List<PlaceGood> mPlaceGoodList;
    private PlaceGoodAdapter mPlaceGoodAdapter;

    private List<RedemptionGood> mRedemptionGoodList;
    private RedemptionGoodAdapter mRedemptionGoodAdapter;

    /**
     * Addresses from the last onGetAddressListCallback. The list object is reused, because the
     * address dialog adapter is built over it.
     */
    private List<Address> mAddressList;
    private ApplicationDialog mChooseAddressDialog;
    /**
     * Address the order ships to; null shows the no-address view and stops pay_order with a toast.
     */
    private Address mAddress;

    /**
     * Coupons the server allows for this order. onGetEnableCouponCallback refills it in place; the
     * coupon dialog adapter reads this same list.
     */
    private List<Coupon> mEnableCouponList;
    private ApplicationDialog mChooseCouponDialog;
    /**
     * Chosen coupon, or null for none. computePrice sends its id only when set, and payOrder sends
     * 0 when it is null.
     */
    private Coupon mUseCoupon;

    /**
     * One of "appwechatpay", "appalipay" or "yue". setPaymentUI highlights the matching row, and
     * the value goes out as payType to both requests and also as from in payOrder.
     */
    private String paymentType = "appwechatpay";
    /**
     * Flipped by the use_integral button; computePrice sends it as 1 or 0, while payOrder sends
     * the boolean itself.
     */
    private boolean isUseIntegral = false;

    private int shippingType = 1;//自提1,快递2
    /**
     * Total shown at the bottom. onPlaceOrderCallback first sets it to goods price plus postage,
     * and each onComputePriceCallback replaces it with the server's pay_price. The balance option
     * compares the user's money against it.
     */
    private float payPrice;

    private LayoutInflater mInflater;

    @BindView(R.id.attribute_view)
    View mChooseAttributeV;

    @BindView(R.id.attribute_good_image)
    ImageView mAttributeGoodImageIv;
    @BindView(R.id.attribute_price)
    TextView mAttributePriceTv;
    @BindView(R.id.subtitle_good_name)
    TextView mSubtitleGoodNameTv;
    @BindView(R.id.attribute_stock)
    TextView mAttributeStockTv;

    @BindView(R.id.good_attribute_recycler_view)
    RecyclerView mGoodAttributeRv;

    @BindView(R.id.attribute_detail_view)
    View mAttributeDetailV;

    @BindView(R.id.buy)
    TextView mBuyTv;

    private GoodAttributeAdapter mGoodAttributeAdapter;

    /**
     * Kept parallel to mGoodAttributeList: entry i is the tag adapter for attribute i. Both are
     * cleared and filled together so that the indexes match.
     */
    private List<TagAdapter> mTagAdapterList;
    private List<GoodAttr> mGoodAttributeList;

    private ApplicationDialog mChooseRedemptionAttrDialog;
    /**
     * Redemption good being configured in the attribute panel; null while its detail is loading,
     * which makes the buy button refuse.
     */
    private GoodDetail mGoodDetail;
    /**
     * Checked value names, one per attribute in list order and joined by commas, used as the key
     * into the good's productValue map.
     */
    private String choosedAttributeKey;
    /**
     * productValue entry for choosedAttributeKey, or null when no full choice matches; its stock
     * decides whether buy is allowed.
     */
    private GoodValue choosedAttributeValue;
    /**
     * Request code for AddressActivity, matched again in onActivityResult.
     */
    private static final int REQUEST_CODE_CHOOSE_ADDRESS = 0x11;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_place_order);
    }

    @Override
    protected boolean getIntentData() {
        // The cart ids are required. With none there is no pre-order to load, so the screen
        // toasts, finishes and reports false.
        cartIds = getIntent().getStringExtra(EXTRA_CART_IDS);
        pinkId = getIntent().getIntExtra(EXTRA_PINK_ID, 0);
        if (TextUtils.isEmpty(cartIds)) {
            showToast("参数错误");
            finish();
            return false;
        }
        return true;
    }

    @Override
    protected void initView() {
        mInflater = LayoutInflater.from(this);
        mPlaceOrderRv.setLayoutManager(new LinearLayoutManager(this));
        mPlaceOrderRv.setHasFixedSize(true);
        mPlaceOrderRv.setNestedScrollingEnabled(false);
        mPlaceGoodList = new ArrayList<>();
        mPlaceGoodAdapter = new PlaceGoodAdapter(mPlaceGoodList);
        mPlaceOrderRv.setAdapter(mPlaceGoodAdapter);
        // Mode 0 with first and last lines off draws 2px dividers only between goods, not above
        // the first or below the last.
        mPlaceOrderRv.addItemDecoration(new RecyclerViewDecoration.Builder(this)
                .mode(0)
                .color(ContextCompat.getColor(this, R.color.color_dddddd))
                .thickness(2)
                .firstLineVisible(false)
                .lastLineVisible(false)
                .create());

        mRedemptionRv.setLayoutManager(new GridLayoutManager(this, 3));
        mRedemptionRv.setHasFixedSize(true);
        mRedemptionRv.setNestedScrollingEnabled(false);
        mRedemptionGoodList = new ArrayList<>();
        mRedemptionGoodAdapter = new RedemptionGoodAdapter(mRedemptionGoodList);
        // Only the add button reacts. It resets any earlier attribute choice and asks for that
        // good's detail; the panel opens later in onGetRedemptionGoodDetailCallback.
        mRedemptionGoodAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.add) {
                    selectRedemptionGoodAttr(mRedemptionGoodList.get(position).getId());
                }
            }
        });
        mRedemptionRv.setAdapter(mRedemptionGoodAdapter);

        mGoodAttributeRv.setLayoutManager(new LinearLayoutManager(this));
        mGoodAttributeList = new ArrayList<>();
        mTagAdapterList = new ArrayList<>();
        mGoodAttributeAdapter = new GoodAttributeAdapter(mGoodAttributeList, mTagAdapterList);
        // Keeps exactly one checked value per attribute row. For values [Red, Blue] and a tap on
        // index 1, Red becomes unchecked and Blue checked; the key and the matching value are then
        // rebuilt from all rows.
        mGoodAttributeAdapter.setOnAttributeSelectChangeListener(new GoodAttributeAdapter.OnAttributeSelectChangeListener() {
            @Override
            public void onSelect(int position, int valuePosition) {
                for (int index = 0; index < mGoodAttributeList.get(position).getAttr_value().size(); index++) {
                    if (index == valuePosition) {
                        mGoodAttributeList.get(position).getAttr_value().get(index).setCheck(true);
                    } else {
                        mGoodAttributeList.get(position).getAttr_value().get(index).setCheck(false);
                    }
                }
                setChoosedAttribute();
            }
        });
        mGoodAttributeRv.setAdapter(mGoodAttributeAdapter);

        // The default paymentType is "appwechatpay", so the WeChat row starts highlighted.
        setPaymentUI();
    }

    @Override
    protected void initTitle() {
        new NavigationBar.Builder(this)
                .setTitle("提交订单")
                .builder();
    }

    @Override
    protected void loadData() {
        // Registering delivers any pending sticky EventRefreshAddress at once; its handler returns
        // early here because mAddress is still null. A WeChat pay result is posted plainly, so an
        // earlier payment's result is not delivered when registering.
        EventBus.getDefault().register(this);
        // The presenter must exist before placeOrder, which is the first request; the pre-order is
        // loaded with the original cart ids.
        mPresenter = new PlaceOrderPresenterImpl(this);
        placeOrder(cartIds);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open attribute panel and only leaves the screen when the panel is
        // not visible.
        if (mChooseAttributeV.getVisibility() == View.VISIBLE) {
            closeChooseAttribute();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops address and payment events from reaching a finished screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @OnClick({R.id.choose_address, R.id.wechat_pay_view, R.id.alipay_view, R.id.balance_view, R.id.use_integral, R.id.coupon_view, R.id.pay_order, R.id.attribute_view, R.id.buy})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.choose_address:
                selectAddress();
                break;
            case R.id.wechat_pay_view:
                // Tapping the method already in use returns early, so no animation replays and no
                // price request is sent; the other rows do the same below.
                if (TextUtils.equals("appwechatpay", paymentType)) {
                    return;
                }
                paymentType = "appwechatpay";
                setPaymentUI();
                // The payment type is a pricing parameter, so every switch asks the server for a
                // new total.
                computePrice();
                break;
            case R.id.alipay_view:
                if (TextUtils.equals("appalipay", paymentType)) {
                    return;
                }
                paymentType = "appalipay";
                setPaymentUI();
                computePrice();
                break;
            case R.id.balance_view:
                // Balance can only be chosen when now_money covers the current payPrice. For
                // example, "50.00" against 109.0 shows the shortage toast and keeps the old
                // method. This check runs before the same-method check, so it also repeats on a
                // re-tap.
                if (Float.parseFloat(mPlaceOrderData.getUserInfo().getNow_money()) < payPrice) {
                    showToast("余额不足");
                    return;
                }
                if (TextUtils.equals("yue", paymentType)) {
                    return;
                }
                paymentType = "yue";
                setPaymentUI();
                computePrice();
                break;
            case R.id.use_integral:
                // Only the flag changes here; the checkbox icon and the points rows redraw when
                // onComputePriceCallback answers.
                isUseIntegral = !isUseIntegral;
                computePrice();
                break;
            case R.id.coupon_view:
                buildChooseCouponDialog();
                break;
            case R.id.attribute_view:
                closeChooseAttribute();
                break;
            case R.id.buy:
                // Buy checks, in order, that a detail is loaded, that a full attribute choice
                // matched a value and that its stock is above 0. Only then does it add one unit to
                // the cart and close the panel.
                if (mGoodDetail == null) {
                    showToast("未获取到商品详情");
                    return;
                }
                if (choosedAttributeValue == null) {
                    showToast("请选择属性");
                    return;
                }
                if (choosedAttributeValue.getStock() <= 0) {
                    showToast("库存不足");
                    return;
                }
                addShoppingCar();
                closeChooseAttribute();
                break;
            case R.id.pay_order:
                // Paying needs an address, since payOrder reads mAddress's id without a null
                // check.
                if (mAddress == null) {
                    showToast("请设置收货地址");
                    return;
                }
                payOrder();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK answer from AddressActivity with data counts. A missing address extra
        // gives null, which shows the no-address view.
        if (requestCode == REQUEST_CODE_CHOOSE_ADDRESS && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                Address address = (Address) data.getSerializableExtra("extra_choose_address");
                setAddressUI(address);
                computePrice();
            }
        }
    }

    /**
     * Acts only when the event names the chosen address by id: that address is dropped, the
     * no-address view shows and prices are recomputed without an addressId.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onRefreshAddress(EventRefreshAddress eventRefreshAddress) {
        if (mAddress == null) {
            return;
        }
        if (mAddress.getId() == eventRefreshAddress.getId()) {
            mAddress = null;
            setAddressUI(null);
            computePrice();
        }
    }

    /**
     * what value of the message the Alipay thread posts to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs there.
     * That lets it open the result screen and finish after the worker thread posts the Alipay
     * result.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    // The order data travels in the message Bundle, so the order id is available
                    // here without a field.
                    PlaceOrderAlipay alipayData = (PlaceOrderAlipay) msg.getData().getSerializable(EXTRA_ALIPAY_DATA);
                    Map<String, String> result = (Map<String, String>) msg.obj;
                    AliPayResult aliPayResult = new AliPayResult(result);
                    String resultStatus = aliPayResult.getResultStatus();
                    String text;
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 判断resultStatus 为9000则代表支付成功
                        text = "支付成功";
                    } else {
                        // 判断resultStatus 为非9000则代表可能支付失败
                        text = "支付失败";
                    }
                    // Both outcomes open the result screen with result code 0; only the text
                    // differs.
                    PayOrderResultActivity.goIntent(PlaceOrderActivity.this, alipayData.getOrderId(), 0, text);
                    finish();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Order data of the WeChat payment started from this screen. It is set just before the request
     * is sent, and event() ignores results while it is null.
     */
    private PlaceOrderWechat wechatData;

    /**
     * WeChat pay result, posted while this screen is open. It is acted on only after
     * onGetWechatCallback has stored wechatData, so a result of a payment that this screen did not
     * start is ignored. Any result other than a non-null success, including a null event, is shown
     * as a failure.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void event(EventWechatPayResult result) {
        // no WeChat payment was started from this screen
        if (wechatData == null) {
            return;
        }
        String text;
        if (wechatData != null && result != null && result.isSuccess()) {
            text = "支付成功";
        } else {
            text = "支付失败";
        }
        PayOrderResultActivity.goIntent(PlaceOrderActivity.this, wechatData.getOrderId(), 0, text);
        finish();
    }

    @Override
    public void onPlaceOrderCallback(PlaceOrderData data) {
        // A null pre-order cannot be shown, so the screen dismisses, toasts and closes.
        if (data == null) {
            dismiss();
            showToast("预订单下单失败");
            finish();
            return;
        }
        mPlaceOrderData = data;
        // now_money is shown as the server string, unformatted.
        mBalanceTv.setText("可用余额￥" + mPlaceOrderData.getUserInfo().getNow_money());
        setAddressUI(mPlaceOrderData.getAddressInfo());
        // The goods list is refilled in place because PlaceGoodAdapter holds this same list
        // object.
        mPlaceGoodList.clear();
        if (mPlaceOrderData.getCartInfo() != null) {
            mPlaceGoodList.addAll(mPlaceOrderData.getCartInfo());
        }
        mPlaceGoodAdapter.notifyDataSetChanged();
        mGoodCountTv.setText("共" + mPlaceGoodList.size() + "件商品");

        // When any seckill, bargain, combination or redemption id is nonzero, the coupon, points,
        // VIP and coupon discount rows are hidden and no coupon list is requested. dismiss runs
        // only on this branch.
        if (mPlaceOrderData.getSeckill_id() != 0 || mPlaceOrderData.getBargain_id() != 0 || mPlaceOrderData.getCombination_id() != 0 || mPlaceOrderData.getRedemption_id() != 0) {
            dismiss();
            mCouponV.setVisibility(View.GONE);
            mCouponLineV.setVisibility(View.GONE);
            mIntegralV.setVisibility(View.GONE);
            mIntegralLineV.setVisibility(View.GONE);
            mVipDiscountV.setVisibility(View.GONE);
            mVipDiscountLineV.setVisibility(View.GONE);
            mCouponDiscountV.setVisibility(View.GONE);
        } else {
            mCouponV.setVisibility(View.VISIBLE);
            mCouponLineV.setVisibility(View.VISIBLE);
            //查询可用积分
            if (!TextUtils.isEmpty(mPlaceOrderData.getIntegralRatio()) && Float.parseFloat(mPlaceOrderData.getIntegralRatio()) > 0) {
                mIntegralV.setVisibility(View.VISIBLE);
                mIntegralLineV.setVisibility(View.VISIBLE);
                mIntegralNameTv.setText("当前积分：");
                mCurrentIntegralTv.setText(mPlaceOrderData.getUserInfo().getIntegral());
            } else {
                mIntegralV.setVisibility(View.GONE);
                mIntegralLineV.setVisibility(View.GONE);
            }
            //vip折扣

            if (!TextUtils.isEmpty(mPlaceOrderData.getPriceGroup().getVipPrice()) && Float.parseFloat(mPlaceOrderData.getPriceGroup().getVipPrice()) > 0 && mPlaceOrderData.getUserInfo().isVip()) {
                mVipDiscountV.setVisibility(View.VISIBLE);
                mVipDiscountLineV.setVisibility(View.VISIBLE);
                mVipDiscountTv.setText("-￥" + mPlaceOrderData.getPriceGroup().getVipPrice());
            } else {
                mVipDiscountV.setVisibility(View.GONE);
                mVipDiscountLineV.setVisibility(View.GONE);
            }

            // Usable coupons are looked up for the goods total, and their list arrives in
            // onGetEnableCouponCallback.
            selectEnableCoupon(mPlaceOrderData.getPriceGroup().getTotalPrice());
        }
        // A postage above 0 fills both the price line and the amount row; otherwise the amount row
        // hides and the free-shipping text shows.
        if (!TextUtils.isEmpty(mPlaceOrderData.getPriceGroup().getStorePostage()) && Float.parseFloat(mPlaceOrderData.getPriceGroup().getStorePostage()) > 0) {
            mPostagePriceTv.setText("￥" + mPlaceOrderData.getPriceGroup().getStorePostage());
            mPostageAmountTv.setText("￥" + mPlaceOrderData.getPriceGroup().getStorePostage());
            mPostageAmountV.setVisibility(View.VISIBLE);
        } else {
            mPostageAmountV.setVisibility(View.GONE);
            mPostagePriceTv.setText("免运费");
        }
        mGoodPriceTv.setText("￥" + mPlaceOrderData.getPriceGroup().getTotalPrice());
        // Local total before any server computation, e.g. "99.00" + "10.00" gives 109.0, shown as
        // "￥109.0". An empty storePostage counts as 0.
        payPrice = Float.parseFloat(mPlaceOrderData.getPriceGroup().getTotalPrice()) + (TextUtils.isEmpty(mPlaceOrderData.getPriceGroup().getStorePostage()) ? 0 : Float.parseFloat(mPlaceOrderData.getPriceGroup().getStorePostage()));
        mTotalPriceTv.setText("￥" + payPrice);

        // The redemption section is shown only when the pre-order lists at least one redemption
        // good.
        mRedemptionGoodList.clear();
        if (mPlaceOrderData.getRedemption() != null) {
            mRedemptionGoodList.addAll(mPlaceOrderData.getRedemption());
        }
        mRedemptionGoodAdapter.notifyDataSetChanged();
        if (mRedemptionGoodList.size() > 0) {
            mRedemptionV.setVisibility(View.VISIBLE);
        } else {
            mRedemptionV.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGetEnableCouponCallback(List<Coupon> list) {
        // The list is created once and then cleared and refilled; a null answer leaves it empty.
        if (mEnableCouponList == null) {
            mEnableCouponList = new ArrayList<>();
        } else {
            mEnableCouponList.clear();
        }
        if (list != null) {
            mEnableCouponList.addAll(list);
        }
    }

    @Override
    public void onGetAddressListCallback(List<Address> list) {
        // A new dialog is built on every answer, so each tap on choose_address goes through a
        // request before the dialog shows.
        if (mAddressList == null) {
            mAddressList = new ArrayList<>();
        } else {
            mAddressList.clear();
        }
        if (list != null) {
            mAddressList.addAll(list);
        }
        buildChooseAddressDialog();
    }

    @Override
    public void onComputePriceCallback(PlaceOrderPrice data) {
        // With points on, the remaining points replace the current points. The deduction row shows
        // only for a deduction_price above 0, so "0.00" hides it again.
        if (isUseIntegral) {
            mUserIntegralIv.setImageResource(R.mipmap.ic_shopping_car_checkbox_checked);
            mIntegralNameTv.setText("剩余积分：");
            mCurrentIntegralTv.setText(data.getSurplusIntegral());
            mIntegralDiscountV.setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(data.getDeduction_price()) && Float.parseFloat(data.getDeduction_price()) > 0) {
                mIntegralDiscountAmountTv.setText("-￥" + data.getDeduction_price());
                mIntegralDiscountV.setVisibility(View.VISIBLE);
            } else {
                mIntegralDiscountV.setVisibility(View.GONE);
            }
        } else {
            // With points off, the row goes back to the current points from the pre-order, and no
            // deduction is shown.
            mUserIntegralIv.setImageResource(R.mipmap.ic_shopping_car_checkbox_normal);
            mIntegralNameTv.setText("当前积分：");
            mCurrentIntegralTv.setText(mPlaceOrderData.getUserInfo().getIntegral());
            mIntegralDiscountV.setVisibility(View.GONE);
        }
        // The coupon discount is the server's coupon_price, shown only while a coupon is chosen.
        if (mUseCoupon != null) {
            mCouponNameTv.setText(mUseCoupon.getCoupon_title());
            mCouponDiscountV.setVisibility(View.VISIBLE);
            mCouponDiscountAmountTv.setText("-￥" + data.getCoupon_price());
        } else {
            mCouponDiscountV.setVisibility(View.GONE);
        }
        // Same postage rule as in onPlaceOrderCallback, but using the server's pay_postage.
        if (!TextUtils.isEmpty(data.getPay_postage()) && Float.parseFloat(data.getPay_postage()) > 0) {
            mPostagePriceTv.setText("￥" + data.getPay_postage());
            mPostageAmountTv.setText("￥" + data.getPay_postage());
            mPostageAmountV.setVisibility(View.VISIBLE);
        } else {
            mPostageAmountV.setVisibility(View.GONE);
            mPostagePriceTv.setText("免运费");
        }

        // The server total replaces the local one, for example "89.50" gives payPrice 89.5 shown
        // as "￥89.5".
        payPrice = Float.parseFloat(data.getPay_price());
        mTotalPriceTv.setText("￥" + payPrice);
    }

    @Override
    public void onBalancePayOrderSuccess(BaseData<PlaceOrderPay<PlaceOrderPayYue>> data) {
        // resultCode stays 0 except for PAY_DEFICIENCY, which passes 1. The server message goes to
        // the result screen whatever the status.
        int resultCode = 0;
        if (data.getStatus() == 200) {
            String status = data.getData().getStatus();
            switch (status) {
                case "SUCCESS":
                    showToast("订单支付成功");
                    break;
                case "PAY_DEFICIENCY":
                    showToast("余额不足");
                    resultCode = 1;
                    break;
                case "PAY_ERROR":
                case "EXTEND_ORDER":
                case "ORDER_EXIST":
                    showToast(data.getMsg());
                    break;
                default:
                    break;
            }
        } else if (!TextUtils.isEmpty(data.getMsg())) {
            showToast(data.getMsg());
        } else {
            showToast("支付异常");
        }
        // Every outcome, including failure statuses, ends on the result screen and closes this
        // one.
        PayOrderResultActivity.goIntent(PlaceOrderActivity.this, data.getData().getResult().getOrderId(), resultCode, data.getMsg());
        finish();
    }

    @Override
    public void onGetAlipayCallback(PlaceOrderPay<PlaceOrderAlipay> data) {
        // Without a jsConfig the order has no payment request, so the result screen opens with the
        // pending-payment text.
        if (data.getResult() == null || TextUtils.isEmpty(data.getResult().getJsConfig())) {
            PayOrderResultActivity.goIntent(PlaceOrderActivity.this, data.getResult().getOrderId(), 0, "订单待支付");
            finish();
        } else {
            alipay(data.getResult());
        }
    }

    @Override
    public void onGetWechatCallback(PlaceOrderPay<PlaceOrderWechat> data) {
        // Same rule as the Alipay callback, but for the WeChat payload.
        if (data.getResult() == null || data.getResult().getJsConfig() == null) {
            PayOrderResultActivity.goIntent(PlaceOrderActivity.this, data.getResult().getOrderId(), 0, "订单待支付");
            finish();
        } else {
            // wechatData is stored before the request is sent, so event() will accept the result
            // that follows.
            wechatData = data.getResult();
            wechatPay(data.getResult());
        }
    }

    @Override
    public void onOrderExistCallback(PlaceOrderPayYue data) {
        // An order that already exists goes straight to the result screen as pending payment.
        PayOrderResultActivity.goIntent(PlaceOrderActivity.this, data.getOrderId(), 0, "订单待支付");
        finish();
    }

    @Override
    public void onGetRedemptionGoodDetailCallback(GoodDetail goodDetail) {

        // A new detail replaces everything the panel showed; the parallel attribute and tag lists
        // are cleared together.
        mGoodDetail = goodDetail;
        mGoodAttributeList.clear();
        mTagAdapterList.clear();

        mSubtitleGoodNameTv.setText(goodDetail.getStoreInfo().getTitle());

        StringBuffer stringBuffer = new StringBuffer();
        if (goodDetail.getProductAttr() != null) {
            // Each attribute gets a tag adapter over a copy of its values, and its first value is
            // checked both in the model and in the adapter selection. The first value name is
            // appended to the key, so each attribute needs at least one value. For Color [Red,
            // Blue] and Size [S, M], the key becomes "Red,S".
            for (int index = 0; index < goodDetail.getProductAttr().size(); index++) {
                List<GoodAttrValue> list = new ArrayList<>();
                list.addAll(goodDetail.getProductAttr().get(index).getAttr_value());
                TagAdapter<GoodAttrValue> tagAdapter = new TagAdapter<GoodAttrValue>(list) {

                    @Override
                    public View getView(FlowLayout parent, int position, GoodAttrValue goodAttrValue) {
                        TextView view = (TextView) mInflater.inflate(R.layout.item_view_good_attribute_value, mGoodAttributeRv, false);
                        view.setText(goodAttrValue.getAttr());
                        return view;
                    }
                };
                //默认选中第一个
                goodDetail.getProductAttr().get(index).getAttr_value().get(0).setCheck(true);
                stringBuffer.append(goodDetail.getProductAttr().get(index).getAttr_value().get(0).getAttr() + ",");
                Set<Integer> selectedList = new HashSet<>();
                selectedList.add(0);
                tagAdapter.setSelectedList(selectedList);
                mTagAdapterList.add(tagAdapter);
                mGoodAttributeList.add(goodDetail.getProductAttr().get(index));
            }

            // Drops the trailing comma: "Red,S," becomes "Red,S". With no attributes the buffer is
            // empty and the key stays as reset, which is null.
            if (stringBuffer.length() > 1) {
                choosedAttributeKey = stringBuffer.substring(0, stringBuffer.length() - 1);
            }
        }
        mGoodAttributeAdapter.notifyDataSetChanged();

        //判断是否选中了规格
        if (!TextUtils.isEmpty(choosedAttributeKey) && goodDetail.getProductValue() != null && goodDetail.getProductValue().size() > 0) {
            choosedAttributeValue = goodDetail.getProductValue().get(choosedAttributeKey);
        }
        // A matched value shows its image, price and stock, and sold-out styling appears when its
        // stock is 0 or less. No match shows the store image and price with sold-out styling.
        if (choosedAttributeValue != null) {
            Glide.with(this)
                    .load(choosedAttributeValue.getImage())
                    .placeholder(R.drawable.image_placeholder)
                    .into(mAttributeGoodImageIv);
            mAttributePriceTv.setText(choosedAttributeValue.getPrice());
            if (choosedAttributeValue.getStock() <= 0) {
                mAttributeStockTv.setText("库存不足");
                mBuyTv.setBackgroundResource(R.drawable.clock_button_disable_background);
                mBuyTv.setText("已售罄");
            } else {
                mAttributeStockTv.setText("库存：" + choosedAttributeValue.getStock());
                mBuyTv.setBackgroundResource(R.drawable.color_primary_round_button_background);
                mBuyTv.setText("立即购买");
            }
        } else {
            choosedAttributeKey = null;
            Glide.with(this)
                    .load(mGoodDetail.getStoreInfo().getImage())
                    .placeholder(R.drawable.image_placeholder)
                    .into(mAttributeGoodImageIv);
            mAttributePriceTv.setText(mGoodDetail.getStoreInfo().getPrice());
            mAttributeStockTv.setText("库存不足");
            mBuyTv.setBackgroundResource(R.drawable.clock_button_disable_background);
            mBuyTv.setText("已售罄");
        }
        //完成请求后，展示选择属性框
        showChooseAttribute();
    }

    @Override
    public void onAddShoppingCarCallback(AddCarInfo data) {
        // The new redemption cart id is appended and the pre-order is loaded again, so the added
        // good appears in the list and totals. cartIds itself never changes, so each call sends
        // the original ids plus only the newest one.
        placeOrder(cartIds + "," + data.getCartId());
    }

    /**
     * Loads the pre-order for the given comma-joined cart ids; the answer arrives in
     * onPlaceOrderCallback.
     */
    private void placeOrder(String cartId) {
        Map<String, String> params = new HashMap<>();
        params.put("cartId", cartId);
        params.put("is_del", "1");
        mPresenter.placeOrder(params);
    }

    /**
     * The price is put into the request path, and the original cartIds go as a parameter even
     * after redemption goods were added.
     */
    private void selectEnableCoupon(String price) {
        Map<String, String> params = new HashMap<>();
        params.put("cartId", cartIds);
        mPresenter.selectEnableCoupon("https://www.shop.example/api/coupons/order/" + price, params);
    }

    /**
     * Asks for the first page of at most 5 addresses; the dialog lists only those, and
     * choose_other_address leads to the full list.
     */
    private void selectAddress() {
        Map<String, String> params = new HashMap<>();
        params.put("page", "1");
        params.put("limit", "5");
        mPresenter.selectAddress(params);
    }

    /**
     * The address and coupon are left out when null. The points flag goes as 1 or 0, and the path
     * ends with the pre-order's order key.
     */
    private void computePrice() {
        Map<String, Object> params = new HashMap<>();
        if (mAddress != null) {
            params.put("addressId", mAddress.getId());
        }
        if (mUseCoupon != null) {
            params.put("couponId", mUseCoupon.getId());
        }
        params.put("payType", paymentType);
        params.put("shipping_type", shippingType);
        params.put("useIntegral", isUseIntegral ? 1 : 0);
        mPresenter.computePrice("https://www.shop.example/api/order/computed/" + mPlaceOrderData.getOrderKey(), params);
    }

    /**
     * Caller must ensure mAddress is set. The presenter answers through the balance, Alipay,
     * WeChat or existing-order callback.
     */
    private void payOrder() {
        Map<String, Object> params = new HashMap<>();
        params.put("addressId", mAddress.getId());
        params.put("bargainId", mPlaceOrderData.getBargain_id());
        params.put("combinationId", mPlaceOrderData.getCombination_id());
        params.put("redemption_id", mPlaceOrderData.getRedemption_id());
        params.put("seckill_id", mPlaceOrderData.getSeckill_id());
        params.put("pinkId", pinkId);
        if (mUseCoupon != null) {
            params.put("couponId", mUseCoupon.getId());
        } else {
            params.put("couponId", 0);
        }
        params.put("formId", 0);
        params.put("from", paymentType);
        // An empty remark is sent as an empty string instead of relying on the Editable's text.
        params.put("mark", TextUtils.isEmpty(mRemarkEt.getText()) ? "" : mRemarkEt.getText().toString());
        params.put("payType", paymentType);
        params.put("phone", "");
        params.put("real_name", "");
        params.put("shipping_type", shippingType);
        params.put("store_id", 0);
        params.put("useIntegral", isUseIntegral);
        mPresenter.payOrder("https://www.shop.example/api/order/create/" + mPlaceOrderData.getOrderKey(), params);
    }

    /**
     * payV2 waits until the payment ends, so it runs on a separate thread. The result map and the
     * order data are then posted to mHandler, where the UI work happens.
     */
    private void alipay(final PlaceOrderAlipay data) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(PlaceOrderActivity.this);
                Map<String, String> result = alipay.payV2(data.getJsConfig(), true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                Bundle bundle = new Bundle();
                bundle.putSerializable(EXTRA_ALIPAY_DATA, data);
                msg.setData(bundle);
                mHandler.sendMessage(msg);
            }
        };
        Thread alipayThread = new Thread(payRunnable);
        alipayThread.start();
    }

    /**
     * Copies the signed fields of the server's jsConfig into a PayReq and sends it. The outcome
     * comes back later as an EventWechatPayResult to event().
     */
    private void wechatPay(PlaceOrderWechat data) {
        WechatPayInfo wechatPayInfo = data.getJsConfig();
        PayReq req = new PayReq();
        //微信AppId
        req.appId = wechatPayInfo.getAppid();
        //微信PartnerId
        req.partnerId = wechatPayInfo.getPartnerid();
        //微信PrepayId
        req.prepayId = wechatPayInfo.getPrepayid();
        //微信NonceStr
        req.nonceStr = wechatPayInfo.getNoncestr();
        //微信TimeStamp
        req.timeStamp = wechatPayInfo.getTimestamp();
        //微信Sign
        req.sign = wechatPayInfo.getSign();
        //微信PackageValue
        req.packageValue = wechatPayInfo.getMpackage();
        WechatUtils.getWechatApi().sendReq(req);
    }

    /**
     * Clears the old choice and detail before the request, so buy refuses until the new detail
     * arrives.
     */
    private void selectRedemptionGoodAttr(int redemptionId) {
        choosedAttributeKey = null;
        choosedAttributeValue = null;
        mGoodAttributeList.clear();
        mTagAdapterList.clear();
        mGoodDetail = null;
        mPresenter.selectRedemptionGoodAttr(redemptionId);
    }

    /**
     * Adds one unit of the chosen value, identified by its unique id, for this redemption good;
     * the new cart id arrives in onAddShoppingCarCallback.
     */
    private void addShoppingCar() {
        Map<String, Object> params = new HashMap<>();
        params.put("productId", mGoodDetail.getStoreInfo().getProduct_id());
        params.put("redemptionId", mGoodDetail.getStoreInfo().getId());
        params.put("cartNum", 1);
        params.put("new", 0);
        params.put("uniqueId", choosedAttributeValue.getUnique());
        params.put("package", 1);
        mPresenter.addShoppingCar(params);
    }

    /**
     * Exactly one payment row gets the checked background, primary text color and icon animation;
     * any other paymentType value changes nothing.
     */
    private void setPaymentUI() {
        if (TextUtils.equals("appwechatpay", paymentType)) {
            mWechatPayV.setBackgroundResource(R.drawable.place_order_choose_payment_checked_background);
            mAliPayV.setBackgroundResource(R.drawable.place_order_choose_payment_normal_background);
            mBalancePayV.setBackgroundResource(R.drawable.place_order_choose_payment_normal_background);
            mWechatPayTextTv.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
            mAliPayTextTv.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
            mBalancePayTextTv.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
            playCheckedAnim(mWechatPayIconIv);
        } else if (TextUtils.equals("appalipay", paymentType)) {
            mWechatPayV.setBackgroundResource(R.drawable.place_order_choose_payment_normal_background);
            mAliPayV.setBackgroundResource(R.drawable.place_order_choose_payment_checked_background);
            mBalancePayV.setBackgroundResource(R.drawable.place_order_choose_payment_normal_background);
            mWechatPayTextTv.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
            mAliPayTextTv.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
            mBalancePayTextTv.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
            playCheckedAnim(mAliPayIconIv);
        } else if (TextUtils.equals("yue", paymentType)) {
            mWechatPayV.setBackgroundResource(R.drawable.place_order_choose_payment_normal_background);
            mAliPayV.setBackgroundResource(R.drawable.place_order_choose_payment_normal_background);
            mBalancePayV.setBackgroundResource(R.drawable.place_order_choose_payment_checked_background);
            mWechatPayTextTv.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
            mAliPayTextTv.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
            mBalancePayTextTv.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
            playCheckedAnim(mBalancePayIconIv);
        }
    }

    /**
     * Sets mAddress as well as the view, so a null argument both clears the choice and shows the
     * no-address view. The default badge shows only when is_default is 1.
     */
    private void setAddressUI(Address address) {
        mAddress = address;
        if (mAddress != null) {
            mNoAddressTv.setVisibility(View.GONE);
            mAddressV.setVisibility(View.VISIBLE);
            mNamePhoneTv.setText(mAddress.getReal_name() + "   " + mAddress.getPhone());
            mAddressTv.setText(mAddress.getProvince() + mAddress.getCity() + mAddress.getDistrict() + mAddress.getDetail());
            if (mAddress.getIs_default() == 1) {
                mIsDefaultV.setVisibility(View.VISIBLE);
            } else {
                mIsDefaultV.setVisibility(View.GONE);
            }
        } else {
            mNoAddressTv.setVisibility(View.VISIBLE);
            mAddressV.setVisibility(View.GONE);
        }
    }

    private void playCheckedAnim(View view) {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.payment_icon_anim);
        view.startAnimation(animation);
    }

    /**
     * The guard keeps a second call from replaying the slide-in while the panel is open.
     */
    private void showChooseAttribute() {
        if (mChooseAttributeV.getVisibility() == View.VISIBLE) {
            return;
        }
        mChooseAttributeV.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.dialog_from_bottom_anim_in);
        mAttributeDetailV.setAnimation(animation);
    }

    /**
     * The panel stays visible until the slide-out ends and then becomes INVISIBLE, which the
     * visibility checks treat as closed.
     */
    private void closeChooseAttribute() {
        if (mChooseAttributeV.getVisibility() != View.VISIBLE) {
            return;
        }
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.dialog_from_bottom_anim_out);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mChooseAttributeV.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mAttributeDetailV.startAnimation(animation);
    }

    /**
     * The key is built only when the count of checked values equals the number of attributes. For
     * Color and Size with only Red checked, the count is 1 against 2, so no value matches and
     * sold-out styling shows.
     */
    private void setChoosedAttribute() {
        choosedAttributeKey = null;
        choosedAttributeValue = null;
        StringBuffer stringBuffer = new StringBuffer();
        int count = 0;
        for (int index = 0; index < mGoodAttributeList.size(); index++) {
            for (int i = 0; i < mGoodAttributeList.get(index).getAttr_value().size(); i++) {
                if (mGoodAttributeList.get(index).getAttr_value().get(i).isCheck()) {
                    stringBuffer.append(mGoodAttributeList.get(index).getAttr_value().get(i).getAttr() + ",");
                    count++;
                }
            }
        }
        if (count == mGoodAttributeList.size()) {
            if (stringBuffer.length() > 1) {
                choosedAttributeKey = stringBuffer.substring(0, stringBuffer.length() - 1);
            }
            if (!TextUtils.isEmpty(choosedAttributeKey)) {
                choosedAttributeValue = mGoodDetail.getProductValue().get(choosedAttributeKey);
            }
        }

        //选中属性后，修改界面上的显示
        if (choosedAttributeValue != null) {
            Glide.with(this)
                    .load(choosedAttributeValue.getImage())
                    .placeholder(R.drawable.image_placeholder)
                    .into(mAttributeGoodImageIv);
            mAttributePriceTv.setText(choosedAttributeValue.getPrice());
            if (choosedAttributeValue.getStock() <= 0) {
                mAttributeStockTv.setText("库存不足");
                mBuyTv.setBackgroundResource(R.drawable.clock_button_disable_background);
                mBuyTv.setText("已售罄");
            } else {
                mAttributeStockTv.setText("库存：" + choosedAttributeValue.getStock());
                mBuyTv.setBackgroundResource(R.drawable.color_primary_round_button_background);
                mBuyTv.setText("立即购买");
            }
        } else {
            choosedAttributeKey = null;
            Glide.with(this)
                    .load(mGoodDetail.getStoreInfo().getImage())
                    .placeholder(R.drawable.image_placeholder)
                    .into(mAttributeGoodImageIv);
            mAttributePriceTv.setText(mGoodDetail.getStoreInfo().getPrice());
            mAttributeStockTv.setText("库存不足");
            mBuyTv.setBackgroundResource(R.drawable.clock_button_disable_background);
            mBuyTv.setText("已售罄");
        }
    }

    /**
     * A new dialog and adapter are built on every tap. They are half the screen height, for
     * example 960px on a 1920px screen, and the chosen coupon is marked.
     */
    private void buildChooseCouponDialog() {
        View chooseCouponDialogView = mInflater.inflate(R.layout.dialog_view_choose_coupon, null);
        chooseCouponDialogView.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mChooseCouponDialog != null && mChooseCouponDialog.isShowing()) {
                    mChooseCouponDialog.dismiss();
                }
            }
        });
        RecyclerView couponRv = chooseCouponDialogView.findViewById(R.id.good_coupon_recycler_view);
        couponRv.setLayoutManager(new LinearLayoutManager(this));
        CouponPlaceEnableAdapter couponAdapter = new CouponPlaceEnableAdapter(mEnableCouponList);
        couponAdapter.setChooseCoupon(mUseCoupon);
        couponAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.receive) {
                    //相同的优惠券点击后，取消选中
                    if (mUseCoupon != null && mUseCoupon.getId() == mEnableCouponList.get(position).getId()) {
                        mUseCoupon = null;
                        mCouponNameTv.setText(null);
                    } else {
                        mUseCoupon = mEnableCouponList.get(position);
                        mCouponNameTv.setText(mUseCoupon.getCoupon_title());
                    }

                    if (mChooseCouponDialog != null && mChooseCouponDialog.isShowing()) {
                        mChooseCouponDialog.dismiss();
                    }
                    // The coupon choice changes the total, so the server computes it again.
                    computePrice();
                }
            }
        });

        // With no usable coupons, an empty-state footer showing the no-coupon icon fills the list.
        if (mEnableCouponList.size() == 0) {
            View errorView = mInflater.inflate(R.layout.view_error_page, couponRv, false);
            ImageView errorIcon = errorView.findViewById(R.id.error_icon);
            errorIcon.setImageResource(R.mipmap.ic_empty_no_coupon);
            couponAdapter.addFooterView(errorView);
        }
        couponRv.setAdapter(couponAdapter);
        // Transparent 10dp lines, including the first and last, act as spacing around each coupon.
        couponRv.addItemDecoration(new RecyclerViewDecoration.Builder(this)
                .mode(0)
                .color(ContextCompat.getColor(this, R.color.transparent))
                .thickness((int) DisplayUtil.dp2px(10))
                .firstLineVisible(true)
                .lastLineVisible(true)
                .create());
        int screenHeight = DisplayUtil.getDisplayMetrics(this).heightPixels;
        mChooseCouponDialog = new ApplicationDialog.Builder(this, R.style.dialog_from_bottom_anim)
                .setContentView(chooseCouponDialogView)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, screenHeight / 2)
                .fromBottom(true)
                .show();
    }

    /**
     * Built each time the address list arrives. A picked address is applied and priced at once,
     * and choose_other_address closes the dialog and opens AddressActivity for a result.
     */
    private void buildChooseAddressDialog() {
        View chooseAddressDialogView = mInflater.inflate(R.layout.dialog_view_choose_address, null);
        chooseAddressDialogView.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mChooseAddressDialog != null && mChooseAddressDialog.isShowing()) {
                    mChooseAddressDialog.dismiss();
                }
            }
        });
        chooseAddressDialogView.findViewById(R.id.choose_other_address).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mChooseAddressDialog != null && mChooseAddressDialog.isShowing()) {
                    mChooseAddressDialog.dismiss();
                }
                startActivity(AddressActivity.class, REQUEST_CODE_CHOOSE_ADDRESS);
            }
        });
        RecyclerView addressRv = chooseAddressDialogView.findViewById(R.id.address_recycler_view);
        addressRv.setLayoutManager(new LinearLayoutManager(this));
        AddressPlaceOrderAdapter addressAdapter = new AddressPlaceOrderAdapter(mAddressList);
        addressAdapter.setChooseAddress(mAddress);
        // With no addresses, an empty-state footer showing the no-address icon fills the list.
        if (mAddressList.size() == 0) {
            View errorView = mInflater.inflate(R.layout.view_error_page, addressRv, false);
            ImageView errorIcon = errorView.findViewById(R.id.error_icon);
            errorIcon.setImageResource(R.mipmap.ic_empty_no_address);
            addressAdapter.addFooterView(errorView);
        }
        addressAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (mChooseAddressDialog != null && mChooseAddressDialog.isShowing()) {
                    mChooseAddressDialog.dismiss();
                }
                // Picking an address replaces the current one and asks for a new total, since the
                // address is a pricing parameter.
                setAddressUI(mAddressList.get(position));
                computePrice();
            }
        });
        addressRv.setAdapter(addressAdapter);
        addressRv.addItemDecoration(new RecyclerViewDecoration.Builder(this)
                .mode(0)
                .color(ContextCompat.getColor(this, R.color.color_dddddd))
                .thickness(2)
                .firstLineVisible(true)
                .lastLineVisible(true)
                .create());
        mChooseAddressDialog = new ApplicationDialog.Builder(this, R.style.dialog_from_bottom_anim)
                .setContentView(chooseAddressDialogView)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .fromBottom(true)
                .show();
    }

    /**
     * Starts checkout for the given cart ids without EXTRA_PINK_ID, so pinkId reads as 0.
     */
    public static void goIntent(Context context, String cartId) {
        Intent intent = new Intent(context, PlaceOrderActivity.class);
        intent.putExtra(EXTRA_CART_IDS, cartId);
        context.startActivity(intent);
    }

    /**
     * Same as goIntent above, but also passes pinkId, which payOrder sends with the order.
     */
    public static void goIntent(Context context, String cartId, int pinkId) {
        Intent intent = new Intent(context, PlaceOrderActivity.class);
        intent.putExtra(EXTRA_CART_IDS, cartId);
        intent.putExtra(EXTRA_PINK_ID, pinkId);
        context.startActivity(intent);
    }
}
