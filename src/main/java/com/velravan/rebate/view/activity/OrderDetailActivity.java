/*
 * Shows one order's details and drives the actions on it. The order id comes from the launching
 * intent and is loaded through the presenter. onGetOrderDetailCallback then fills the status
 * header, step timeline, address, goods list, price rows and footer buttons from the returned
 * OrderDetail. Footer buttons call presenter methods whose callbacks post the String events
 * "event_name_refresh_userinfo" and "event_name_refresh_order"; because this activity is itself
 * registered on EventBus, the order event reloads its own detail. Paying fetches user info to show
 * the balance, asks for a payment type, requests payment from the server and then hands off to the
 * Alipay or WeChat SDK, whose successful results end in onOrderPayCallback.
 */
package com.velravan.rebate.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.velravan.base.dialog.ApplicationDialog;
import com.velravan.base.recyclerview.RecyclerViewDecoration;
import com.velravan.base.utils.DisplayUtil;
import com.velravan.base.utils.StringUtil;
import com.velravan.rebate.R;
import com.velravan.rebate.bean.AliPayResult;
import com.velravan.rebate.bean.BuyAgainInfo;
import com.velravan.rebate.bean.ConfirmReceive;
import com.velravan.rebate.bean.OrderDetail;
import com.velravan.rebate.bean.OrderGoodInfo;
import com.velravan.rebate.bean.PayOrderAlipay;
import com.velravan.rebate.bean.PayOrderWechat;
import com.velravan.rebate.bean.PlaceOrderPay;
import com.velravan.rebate.bean.Userinfo;
import com.velravan.rebate.bean.WechatPayInfo;
import com.velravan.rebate.event.EventWechatPayResult;
import com.velravan.rebate.presenter.IOrderDetailPresenter;
import com.velravan.rebate.presenter.impl.OrderDetailPresenterImpl;
import com.velravan.rebate.utils.WechatUtils;
import com.velravan.rebate.view.activity.iview.IOrderDetailView;
import com.velravan.rebate.view.adapter.OrderGoodAdapter;
import com.velravan.rebate.view.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the presenter's view callbacks; each callback either rewrites the screen or starts
 * the next step of a flow begun by a button.
 */
public class OrderDetailActivity extends BaseActivity implements IOrderDetailView {

    /**
     * Intent extra key shared by goIntent, which writes it, and getIntentData, which reads it.
     */
    private static final String EXTRA_ORDER_ID = "extra_order_id";
    /**
     * Message.what tag that marks a message sent from the Alipay worker thread to mHandler;
     * handleMessage ignores any other value.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * Order id from the intent, used both in the detail request path and as the "uni" parameter of
     * every order action.
     */
    private String orderId;
    /**
     * Last detail returned by the presenter; null until the first onGetOrderDetailCallback, which
     * is why the express button checks it before use.
     */
    private OrderDetail mOrderDetail;
    /**
     * Goods rows handed to mGoodAdapter; cleared and refilled on each detail load, and indexed by
     * position when a row's comment button is tapped.
     */
    private List<OrderGoodInfo> mGoodList;
    private OrderGoodAdapter mGoodAdapter;
    private IOrderDetailPresenter mPresenter;
    /**
     * Each dialog field is assigned when its dialog is shown and read by that dialog's own button
     * listeners to dismiss it; every rebuild replaces the field with the new dialog.
     */
    private ApplicationDialog mConfirmReceiveDialog, mReceiveIntegralCouponDialog, mChoosePaymentDialog;

    /**
     * Views bound by ButterKnife. The wait-pay, wait-send, wait-receive, wait-comment and
     * completed groups (a label, a point icon and, for the last four, two connector lines) form
     * the five-step progress timeline.
     */
    @BindView(R.id.status_icon)
    ImageView mStatusIconIv;
    @BindView(R.id.order_status_tip)
    TextView mOrderStatusTipTv;
    @BindView(R.id.wait_pay_poin)
    ImageView mWaitPayPointIv;
    @BindView(R.id.wait_pay_text)
    TextView mWaitPayTextTv;
    @BindView(R.id.wait_send_line1)
    View mWaitSendLine1V;
    @BindView(R.id.wait_send_line2)
    View mWaitSendLine2V;
    @BindView(R.id.wait_send_point)
    ImageView mWaitSendPointIv;
    @BindView(R.id.wait_send_text)
    TextView mWaitSendTextTv;
    @BindView(R.id.wait_receive_line1)
    View mWaitReceiveLine1V;
    @BindView(R.id.wait_receive_line2)
    View mWaitReceiveLine2V;
    @BindView(R.id.wait_receive_point)
    ImageView mWaitReceivePointIv;
    @BindView(R.id.wait_receive_text)
    TextView mWaitReceiveTextTv;
    @BindView(R.id.wait_comment_line1)
    View mWaitCommentLine1V;
    @BindView(R.id.wait_comment_line2)
    View mWaitCommentLine2V;
    @BindView(R.id.wait_comment_point)
    ImageView mWaitCommentPointIv;
    @BindView(R.id.wait_comment_text)
    TextView mWaitCommentTextTv;
    @BindView(R.id.completed_line1)
    View mCompleteLine1V;
    @BindView(R.id.completed_line2)
    View mCompleteLine2V;
    @BindView(R.id.completed_point)
    ImageView mCompletePointIv;
    @BindView(R.id.completed_text)
    TextView mCompletedTextTv;
    @BindView(R.id.order_time)
    TextView mOrderTimeTv;
    @BindView(R.id.name_phone)
    TextView mNamePhoneTv;
    @BindView(R.id.address)
    TextView mAddressTv;
    @BindView(R.id.name)
    TextView mNameTv;
    @BindView(R.id.phone)
    TextView mPhoneTv;
    @BindView(R.id.address1)
    TextView mAddress1Tv;
    @BindView(R.id.good_total)
    TextView mGoodTotalTv;
    @BindView(R.id.order_id)
    TextView mOrderIdTv;
    @BindView(R.id.pay_status)
    TextView mPayStatusTv;
    @BindView(R.id.payment)
    TextView mPaymentTv;
    @BindView(R.id.remark)
    TextView mRemarkTv;
    @BindView(R.id.express_company)
    TextView mExpressCompanyTv;
    @BindView(R.id.express_number)
    TextView mExpressNumberTv;
    @BindView(R.id.pay_number)
    TextView mPayNumberTv;
    @BindView(R.id.coupon_price)
    TextView mCouponPriceTv;
    @BindView(R.id.integral_price)
    TextView mIntegralPriceTv;
    @BindView(R.id.postage_price)
    TextView mPostagePriceTv;
    @BindView(R.id.real_pay)
    TextView mRealPayTv;
    @BindView(R.id.pay_order)
    TextView mPayOrderTv;
    @BindView(R.id.look_pink)
    TextView mLookPinkTv;
    @BindView(R.id.look_express)
    TextView mLookExpressTv;
    @BindView(R.id.refund)
    TextView mRefundTv;
    @BindView(R.id.confirm_receive)
    TextView mConfirmReceiveTv;
    @BindView(R.id.delete_order)
    TextView mDeleteOrderTv;
    @BindView(R.id.buy_again)
    TextView mBuyAgainTv;
    @BindView(R.id.good_recycler_view)
    RecyclerView mOrderGoodRv;
    @BindView(R.id.order_time_1)
    TextView mOrderTime1Tv;
    @BindView(R.id.time_line_view)
    View mTimeLineV;
    @BindView(R.id.address_view)
    View mAddressV;
    @BindView(R.id.address1_view)
    View mAddress1V;
    @BindView(R.id.remark_view)
    View mRemarkV;
    @BindView(R.id.express_view)
    View mExpressV;
    @BindView(R.id.coupon_price_view)
    View mCouponPriceV;
    @BindView(R.id.integral_price_view)
    View mIntegralPriceV;
    @BindView(R.id.footer_view)
    View mFooterV;
    @BindView(R.id.status_bar_view)
    View mStatusBarV;
    @BindView(R.id.toolbar_content)
    RelativeLayout mToolbarContentRl;
    @BindView(R.id.status_view)
    LinearLayout mStatusViewLl;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_order_detail);
    }

    /**
     * Always reports success, even when the extra is absent, in which case orderId stays null.
     */
    @Override
    protected boolean getIntentData() {
        Intent intent = getIntent();
        orderId = intent.getStringExtra(EXTRA_ORDER_ID);
        return true;
    }

    @Override
    protected void initView() {
        mOrderGoodRv.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is turned off so the goods list does not run its own nested scroll
        // inside the page.
        mOrderGoodRv.setNestedScrollingEnabled(false);

        mGoodList = new ArrayList<>();
        mGoodAdapter = new OrderGoodAdapter(mGoodList, true);
        mGoodAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the row's comment child opens the comment screen, with the tapped goods
                // item; taps on other child views are ignored.
                if (view.getId() == R.id.comment) {
                    GoodCommentPublishActivity.goIntent(OrderDetailActivity.this, mGoodList.get(position));
                }
            }
        });
        mOrderGoodRv.setAdapter(mGoodAdapter);
        // Draws a divider between goods rows in color_dddddd, with no line before the first row or
        // after the last.
        mOrderGoodRv.addItemDecoration(new RecyclerViewDecoration.Builder(this)
                .mode(0)
                .color(ContextCompat.getColor(this, R.color.color_dddddd))
                .thickness(2)
                .firstLineVisible(false)
                .lastLineVisible(false)
                .create());
    }

    @Override
    protected void initTitle() {
        // ImmersionBar uses mStatusBarV for the status bar area; the detail callback later
        // recolours that same view according to refund state.
        ImmersionBar.with(this)
                .statusBarView(mStatusBarV)
                .init();
    }

    @Override
    protected void loadData() {
        // Registers for the String refresh events and the WeChat payment result, both declared
        // sticky below.
        EventBus.getDefault().register(this);

        // The presenter has to exist before selectOrderDetail, which calls it directly.
        mPresenter = new OrderDetailPresenterImpl(this);
        selectOrderDetail();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // orderId is not read again from the new intent, so the reload uses the id already held.
        selectOrderDetail();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in loadData so the bus stops delivering refresh and payment
        // events to this screen once it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @OnClick({R.id.back_icon, R.id.copy, R.id.customer_service, R.id.look_pink, R.id.look_express, R.id.refund, R.id.confirm_receive, R.id.delete_order, R.id.buy_again, R.id.pay_order})
    public void onClick(View view) {
        // One handler for the toolbar and footer buttons; each case either navigates, opens a
        // dialog or starts a presenter request.
        switch (view.getId()) {
            case R.id.back_icon:
                finish();
                break;
            case R.id.copy:
                // Copies the text currently shown in mOrderIdTv, which is the order id once a
                // detail has loaded.
                StringUtil.copy(this, mOrderIdTv.getText().toString());
                showToast("复制成功");
                break;
            case R.id.customer_service:
                startActivity(CustomerServiceActivity.class);
                break;
            case R.id.look_pink:
                OrderDetailPinkActivity.goIntent(this, mOrderDetail.getPink_id());
                break;
            case R.id.look_express:
                // Nothing is opened before the first detail has loaded.
                if (mOrderDetail == null) {
                    return;
                }
                ExpressActivity.goIntent(this, mOrderDetail);
                break;
            case R.id.refund:
                // The refund screen receives the raw order id rather than the loaded detail.
                OrderRefundActivity.goIntent(this, orderId);
                break;
            case R.id.confirm_receive:
                // Receipt is confirmed only after the user accepts the dialog.
                buildConfirmReceiveDialog();
                break;
            case R.id.delete_order:
                deleteOrder();
                break;
            case R.id.buy_again:
                buyAgain();
                break;
            case R.id.pay_order:
                // Paying starts by fetching user info; onGetUserinfoCallback then shows the
                // payment dialog with the balance.
                selectUserinfo();
                break;
        }
    }

    /**
     * Sticky subscription, so registering also delivers the last sticky String posted, if any.
     * Only "event_name_refresh_order" is acted on, and it arrives from any poster, including this
     * activity's own callbacks, triggering a full reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(String action) {
        if (TextUtils.equals("event_name_refresh_order", action)) {
            selectOrderDetail();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void event(EventWechatPayResult eventResult) {
        if (eventResult != null && eventResult.isSuccess()) {
            onOrderPayCallback();
        } else {
            showToast("支付失败");
        }
    }

    @Override
    public void onGetOrderDetailCallback(OrderDetail orderDetail) {
        mOrderDetail = orderDetail;
        // a status type of 9 is handled as -9 in the step display below
        int status = (orderDetail.get_status().get_type() == 9) ? -9 : orderDetail.get_status().get_type();

        // The status image is shown only when the detail carries a picture URL, which is loaded
        // through Glide; otherwise the view is hidden.
        if (!TextUtils.isEmpty(orderDetail.getStatus_pic())) {
            mStatusIconIv.setVisibility(View.VISIBLE);
            RequestManager requestManager = Glide.with(this);
            if (!TextUtils.isEmpty(orderDetail.getStatus_pic()) && orderDetail.getStatus_pic().endsWith(".gif")) {
                requestManager.asGif();
            }
            requestManager.load(orderDetail.getStatus_pic()).into(mStatusIconIv);
        } else {
            mStatusIconIv.setVisibility(View.GONE);
        }
        mOrderStatusTipTv.setText(orderDetail.get_status().get_msg());
        mOrderTimeTv.setText(orderDetail.getAdd_time_y() + " " + orderDetail.getAdd_time_h());
        // Both time views get the same date and time strings, joined by a space.
        mOrderTime1Tv.setText(orderDetail.getAdd_time_y() + " " + orderDetail.getAdd_time_h());

        // The combined name-phone line and the separate name, phone and address fields show the
        // same data in two forms; the refund check below decides whether mAddressV or mAddress1V
        // is visible.
        mNamePhoneTv.setText(orderDetail.getReal_name() + "   " + orderDetail.getUser_phone());
        mAddressTv.setText(orderDetail.getUser_address());

        mNameTv.setText(orderDetail.getReal_name());
        mPhoneTv.setText(orderDetail.getUser_phone());
        mAddress1Tv.setText(orderDetail.getUser_address());

        // Clearing before refilling keeps repeated loads from appending duplicates; a null cart
        // leaves the list empty and the count text reads 0 items.
        mGoodList.clear();
        if (orderDetail.getCartInfo() != null) {
            mGoodList.addAll(orderDetail.getCartInfo());
        }
        // The adapter receives the remapped status, so a type of 9 reaches it as -9.
        mGoodAdapter.setOrderStatus(status);
        mGoodAdapter.notifyDataSetChanged();
        mGoodTotalTv.setText("共" + mGoodList.size() + "件商品");

        mOrderIdTv.setText(orderDetail.getOrder_id());
        // Any non-zero paid value is shown as paid, while the refund button below requires paid to
        // equal exactly 1.
        if (orderDetail.getPaid() != 0) {
            mPayStatusTv.setText("已支付");
        } else {
            mPayStatusTv.setText("未支付");
        }
        mPaymentTv.setText(orderDetail.get_status().get_payType());

        if (!TextUtils.isEmpty(orderDetail.getMark())) {
            mRemarkV.setVisibility(View.VISIBLE);
            mRemarkTv.setText(orderDetail.getMark());
        } else {
            mRemarkV.setVisibility(View.GONE);
        }

        // The express block checks the raw status field, not the status type, and also requires
        // delivery type "express"; for example, status 1 with any other delivery type hides it.
        if (orderDetail.getStatus() != 0 && TextUtils.equals(orderDetail.getDelivery_type(), "express")) {
            mExpressV.setVisibility(View.VISIBLE);
            mExpressCompanyTv.setText(orderDetail.getDelivery_name());
            mExpressNumberTv.setText(orderDetail.getDelivery_id());
        } else {
            mExpressV.setVisibility(View.GONE);
        }

        // Price rows: the coupon row shows only with a non-zero coupon id, the points row only
        // when use_integral parses above 0, and postage falls back to the free-shipping label when
        // it is empty or not above 0, so "0.00" gives the label.
        mPayNumberTv.setText("￥" + orderDetail.getTotal_price());
        if (orderDetail.getCoupon_id() != 0) {
            mCouponPriceV.setVisibility(View.VISIBLE);
            mCouponPriceTv.setText("￥" + orderDetail.getCoupon_price());
        } else {
            mCouponPriceV.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(orderDetail.getUse_integral()) && Float.parseFloat(orderDetail.getUse_integral()) > 0) {
            mIntegralPriceV.setVisibility(View.VISIBLE);
            mIntegralPriceTv.setText("￥" + orderDetail.getUse_integral());
        } else {
            mIntegralPriceV.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(orderDetail.getPay_postage()) && Float.parseFloat(orderDetail.getPay_postage()) > 0) {
            mPostagePriceTv.setText("￥" + orderDetail.getPay_postage());
        } else {
            mPostagePriceTv.setText("免运费");
        }
        mRealPayTv.setText("￥" + orderDetail.getPay_price());

        // A non-zero refund status greys out the header and status bar, hides the timeline and
        // switches to the alternative address block; the timeline colours are not touched in that
        // branch.
        if (orderDetail.getRefund_status() != 0) {
            mTimeLineV.setVisibility(View.GONE);
            mStatusBarV.setBackgroundResource(R.color.color_999999);
            mToolbarContentRl.setBackgroundResource(R.color.color_999999);
            mStatusViewLl.setBackgroundResource(R.color.color_999999);
            mAddressV.setVisibility(View.GONE);
            mAddress1V.setVisibility(View.VISIBLE);
        } else {
            mStatusBarV.setBackgroundResource(R.color.colorPrimary);
            mToolbarContentRl.setBackgroundResource(R.color.colorPrimary);
            mStatusViewLl.setBackgroundResource(R.color.colorPrimary);
            mTimeLineV.setVisibility(View.VISIBLE);
            mAddressV.setVisibility(View.VISIBLE);
            mAddress1V.setVisibility(View.GONE);
            // Exactly one step label is highlighted. Status 2 colours only the wait-receive text,
            // while -9 colours the wait-pay text just as 0 does.
            if (status == 0 || status == -9) {
                mWaitPayTextTv.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
            } else {
                mWaitPayTextTv.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
            }
            if (status == 1) {
                mWaitSendTextTv.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
            } else {
                mWaitSendTextTv.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
            }
            if (status == 2) {
                mWaitReceiveTextTv.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
            } else {
                mWaitReceiveTextTv.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
            }
            if (status == 3) {
                mWaitCommentTextTv.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
            } else {
                mWaitCommentTextTv.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
            }
            if (status == 4) {
                mCompletedTextTv.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
            } else {
                mCompletedTextTv.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
            }

            // Points and lines light up cumulatively: status 3 checks wait-send, wait-receive and
            // wait-comment with their lines and leaves completed normal, while -9 checks only
            // wait-pay. This check has no else, so for other negative statuses the wait-pay point
            // keeps its current image.
            if (status >= 0 || status == -9) {
                mWaitPayPointIv.setImageResource(R.mipmap.ic_order_status_step_checked);
            }
            if (status >= 1) {
                mWaitSendLine1V.setBackgroundResource(R.color.colorPrimary);
                mWaitSendLine2V.setBackgroundResource(R.color.colorPrimary);
                mWaitSendPointIv.setImageResource(R.mipmap.ic_order_status_step_checked);
            } else {
                mWaitSendLine1V.setBackgroundResource(R.color.color_999999);
                mWaitSendLine2V.setBackgroundResource(R.color.color_999999);
                mWaitSendPointIv.setImageResource(R.mipmap.ic_order_status_step_normal);
            }
            if (status >= 2) {
                mWaitReceiveLine1V.setBackgroundResource(R.color.colorPrimary);
                mWaitReceiveLine2V.setBackgroundResource(R.color.colorPrimary);
                mWaitReceivePointIv.setImageResource(R.mipmap.ic_order_status_step_checked);
            } else {
                mWaitReceiveLine1V.setBackgroundResource(R.color.color_999999);
                mWaitReceiveLine2V.setBackgroundResource(R.color.color_999999);
                mWaitReceivePointIv.setImageResource(R.mipmap.ic_order_status_step_normal);
            }
            if (status >= 3) {
                mWaitCommentLine1V.setBackgroundResource(R.color.colorPrimary);
                mWaitCommentLine2V.setBackgroundResource(R.color.colorPrimary);
                mWaitCommentPointIv.setImageResource(R.mipmap.ic_order_status_step_checked);
            } else {
                mWaitCommentLine1V.setBackgroundResource(R.color.color_999999);
                mWaitCommentLine2V.setBackgroundResource(R.color.color_999999);
                mWaitCommentPointIv.setImageResource(R.mipmap.ic_order_status_step_normal);
            }
            if (status >= 4) {
                mCompleteLine1V.setBackgroundResource(R.color.colorPrimary);
                mCompleteLine2V.setBackgroundResource(R.color.colorPrimary);
                mCompletePointIv.setImageResource(R.mipmap.ic_order_status_step_checked);
            } else {
                mCompleteLine1V.setBackgroundResource(R.color.color_999999);
                mCompleteLine2V.setBackgroundResource(R.color.color_999999);
                mCompletePointIv.setImageResource(R.mipmap.ic_order_status_step_normal);
            }
        }
        // The footer is hidden for refunded orders unless the status type was 9. For refund status
        // 1 with type 9 the footer stays visible, yet pay, refund, pink, express, confirm, delete
        // and buy-again all end up hidden, because status is -9 and the refund status is non-zero.
        if (orderDetail.getRefund_status() != 0 && status != -9) {
            mFooterV.setVisibility(View.GONE);
        } else {
            mFooterV.setVisibility(View.VISIBLE);
            // Pay appears only for status 0; a remapped -9 does not qualify.
            if (status == 0) {
                mPayOrderTv.setVisibility(View.VISIBLE);
            } else {
                mPayOrderTv.setVisibility(View.GONE);
            }
            if (orderDetail.getPaid() == 1 && orderDetail.getRefund_status() == 0) {
                mRefundTv.setVisibility(View.VISIBLE);
            } else {
                mRefundTv.setVisibility(View.GONE);
            }
            if (status == 1 && orderDetail.getCombination_id() != 0) {
                mLookPinkTv.setVisibility(View.VISIBLE);
            } else {
                mLookPinkTv.setVisibility(View.GONE);
            }
            if ((status > 0 && status < 4) && TextUtils.equals("express", orderDetail.getDelivery_type())) {
                mLookExpressTv.setVisibility(View.VISIBLE);
            } else {
                mLookExpressTv.setVisibility(View.GONE);
            }
            if (status == 2) {
                mConfirmReceiveTv.setVisibility(View.VISIBLE);
            } else {
                mConfirmReceiveTv.setVisibility(View.GONE);
            }
            if (status == 4) {
                mDeleteOrderTv.setVisibility(View.VISIBLE);
            } else {
                mDeleteOrderTv.setVisibility(View.GONE);
            }
            // Buy again is offered only for orders with no seckill, bargain or combination id, and
            // only at status 3 or 4.
            if (orderDetail.getSeckill_id() == 0 && orderDetail.getBargain_id() == 0 && orderDetail.getCombination_id() == 0 && (status == 3 || status == 4)) {
                mBuyAgainTv.setVisibility(View.VISIBLE);
            } else {
                mBuyAgainTv.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onConfirmReceiveCallback(ConfirmReceive confirmReceive) {
        // Posts both refresh events, and this activity receives the order event itself and
        // reloads; a non-null result then opens the reward dialog.
        EventBus.getDefault().post("event_name_refresh_userinfo");
        EventBus.getDefault().post("event_name_refresh_order");
        showToast("确认收货成功");
        if (confirmReceive != null) {
            buildReceiveIntegralCouponDialog(confirmReceive);
        }
    }

    @Override
    public void onDeleteOrderCallback() {
        // The refresh events are posted before finishing so subscribers can update their user and
        // order data.
        EventBus.getDefault().post("event_name_refresh_userinfo");
        EventBus.getDefault().post("event_name_refresh_order");
        showToast("删除成功");
        finish();
    }

    @Override
    public void onBuyAgainCallback(BuyAgainInfo buyAgainInfo) {
        PlaceOrderActivity.goIntent(this, buyAgainInfo.getCateId());
    }

    @Override
    public void onGetUserinfoCallback(Userinfo userinfo) {
        // The balance string is passed unchanged into the payment dialog.
        buildChoosePaymentDialog(userinfo.getNow_money());
    }

    @Override
    public void onOrderPayCallback() {
        // Shared success path for Alipay (through mHandler) and WeChat (through the bus event). It
        // does not reload directly but relies on the refresh-order event it posts reaching
        // onEvent.
        showToast("订单支付成功");
        EventBus.getDefault().post("event_name_refresh_userinfo");
        EventBus.getDefault().post("event_name_refresh_order");
    }

    @Override
    public void onGetAlipayCallback(PlaceOrderPay<PayOrderAlipay> placeOrderPay) {
        // Alipay needs a non-empty config string, which payV2 receives as its order info; anything
        // else shows the unknown-error toast.
        if (placeOrderPay.getResult() != null && !TextUtils.isEmpty(placeOrderPay.getResult().getConfig())) {
            alipay(placeOrderPay.getResult());
        } else {
            showToast("未知错误");
        }
    }

    @Override
    public void onGetWechatCallback(PlaceOrderPay<PayOrderWechat> placeOrderPay) {
        // WeChat needs only a non-null config object; its fields are copied into a PayReq without
        // further checks.
        if (placeOrderPay.getResult() != null && placeOrderPay.getResult().getConfig() != null) {
            wechatPay(placeOrderPay.getResult());
        } else {
            showToast("未知错误");
        }
    }

    // receives the Alipay result posted from the pay thread
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The Handler is built with the no-arg constructor while the activity is created, so
            // it runs on that thread's looper and handleMessage can update views and show toasts.
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the Map returned by payV2. Only a result status equal to "9000"
                    // is treated as success; every other status shows the failure toast.
                    AliPayResult payResult = new AliPayResult((Map<String, String>) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    if (TextUtils.equals(resultStatus, "9000")) {
                        onOrderPayCallback();
                    } else {
                        showToast("支付失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    private void selectOrderDetail() {
        // Appends the order id to the fixed detail endpoint path; the result arrives in
        // onGetOrderDetailCallback.
        mPresenter.selectOrderDetail("https://www.shop.example/api/order/detail/" + orderId);
    }

    private void confirmReceive() {
        // Confirm, delete and buy-again each send only the order id, under the key "uni".
        Map<String, String> params = new HashMap<>();
        params.put("uni", orderId);
        mPresenter.confirmReceive(params);
    }

    private void deleteOrder() {
        Map<String, String> params = new HashMap<>();
        params.put("uni", orderId);
        mPresenter.deleteOrder(params);
    }

    private void buyAgain() {
        Map<String, String> params = new HashMap<>();
        params.put("uni", orderId);
        mPresenter.buyAgain(params);
    }

    private void selectUserinfo() {
        mPresenter.selectUserinfo();
    }

    private void payOrder(String payType) {
        // Adds the chosen pay type and a fixed "from" value to the order id; the server's answer
        // comes back through the view callbacks.
        Map<String, String> params = new HashMap<>();
        params.put("uni", orderId);
        params.put("paytype", payType);
        params.put("from", "routine");
        mPresenter.payOrder(params);
    }

    private void alipay(PayOrderAlipay alipayData) {
        // payV2 blocks while the Alipay flow is open, so it runs on a new thread and hands its
        // result to mHandler with what set to SDK_PAY_FLAG. The empty Bundle attached to the
        // message is never read by handleMessage.
        final Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(OrderDetailActivity.this);
                Map<String, String> result = alipay.payV2(alipayData.getConfig(), true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                msg.setData(new Bundle());
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private void wechatPay(PayOrderWechat wechatData) {
        WechatPayInfo wechatPayInfo = wechatData.getConfig();
        PayReq request = new PayReq();
        request.appId = wechatPayInfo.getAppid();
        request.partnerId = wechatPayInfo.getPartnerid();
        request.prepayId = wechatPayInfo.getPrepayid();
        request.nonceStr = wechatPayInfo.getNoncestr();
        request.timeStamp = wechatPayInfo.getTimestamp();
        request.sign = wechatPayInfo.getSign();
        request.packageValue = wechatPayInfo.getMpackage();

        // sendReq only launches WeChat; the outcome returns later as an EventWechatPayResult on
        // the bus.
        WechatUtils.getWechatApi().sendReq(request);
    }

    private void buildConfirmReceiveDialog() {
        // Reuses the bind-phone dialog layout and relabels its two buttons as cancel and confirm.
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_view_not_bind_phone, null);
        TextView titleTv = dialogView.findViewById(R.id.title);
        TextView contentTv = dialogView.findViewById(R.id.content);
        TextView left = dialogView.findViewById(R.id.i_know);
        TextView right = dialogView.findViewById(R.id.bind_phone);
        titleTv.setText("确认收货");
        contentTv.setText("为保障权益，请收到货确认无误后，再确认收货。");
        left.setText("取消");
        right.setText("确定");
        // The listeners read mConfirmReceiveDialog only when clicked, which is after the
        // assignment below has run.
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mConfirmReceiveDialog.dismiss();
            }
        });
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm closes the dialog first and only then sends the confirm-receive request.
                mConfirmReceiveDialog.dismiss();
                confirmReceive();
            }
        });
        // Not cancelable, so only the two buttons close it.
        mConfirmReceiveDialog = new ApplicationDialog.Builder(this, R.style.dialog_scale_anim)
                .setContentView(dialogView)
                .setWidthAndHeight((int) DisplayUtil.dp2px(270), ViewGroup.LayoutParams.WRAP_CONTENT)
                .setCancelAble(false)
                .show();
    }

    private void buildReceiveIntegralCouponDialog(ConfirmReceive confirmReceive) {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_view_receive_integral_conpon, null);
        TextView titleTv = dialogView.findViewById(R.id.title);
        TextView contentTv = dialogView.findViewById(R.id.content);
        // Picks the text by which rewards parse above 0: both gives the gift-pack message,
        // otherwise points alone, otherwise coupon alone. For example, integral "10" with coupon
        // "0" takes the points branch; when neither is above 0, the layout's own text stays.
        if (!TextUtils.isEmpty(confirmReceive.getGain_integral()) && Float.parseFloat(confirmReceive.getGain_integral()) > 0 && !TextUtils.isEmpty(confirmReceive.getGain_coupon()) && Float.parseFloat(confirmReceive.getGain_coupon()) > 0) {
            titleTv.setText("恭喜您获得优惠礼包");
            contentTv.setText("恭喜您获得" + confirmReceive.getGain_coupon() + "元优惠券以及" + confirmReceive.getGain_integral() + "积分，购买商品时可抵现哦～");
        } else if (!TextUtils.isEmpty(confirmReceive.getGain_integral()) && Float.parseFloat(confirmReceive.getGain_integral()) > 0) {
            titleTv.setText("赠送积分");
            contentTv.setText("恭喜您获得" + confirmReceive.getGain_integral() + "积分，购买商品时可抵现哦～");
        } else if (!TextUtils.isEmpty(confirmReceive.getGain_coupon()) && Float.parseFloat(confirmReceive.getGain_coupon()) > 0) {
            titleTv.setText("恭喜您获得优惠券");
            contentTv.setText("恭喜您获得" + confirmReceive.getGain_coupon() + "元优惠券，购买商品时可抵现哦～");
        }
        dialogView.findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mReceiveIntegralCouponDialog.dismiss();
            }
        });
        // Non-cancelable like the confirm dialog, so only the confirm button closes it.
        mReceiveIntegralCouponDialog = new ApplicationDialog.Builder(this, R.style.dialog_scale_anim).setContentView(dialogView).setWidthAndHeight((int) DisplayUtil.dp2px(270), ViewGroup.LayoutParams.WRAP_CONTENT).setCancelAble(false).show();
    }

    private void buildChoosePaymentDialog(String balance) {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_view_choose_payment, null);
        TextView balanceTv = dialogView.findViewById(R.id.balance);
        balanceTv.setText("￥" + balance);
        // Each row closes the sheet if it is showing; the three payment rows then call payOrder
        // with their own pay type string: "appwechatpay", "appalipay" or "yue".
        dialogView.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mChoosePaymentDialog != null && mChoosePaymentDialog.isShowing()) {
                    mChoosePaymentDialog.dismiss();
                }
            }
        });
        dialogView.findViewById(R.id.wechat_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mChoosePaymentDialog != null && mChoosePaymentDialog.isShowing()) {
                    mChoosePaymentDialog.dismiss();
                }
                payOrder("appwechatpay");
            }
        });
        dialogView.findViewById(R.id.ali_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mChoosePaymentDialog != null && mChoosePaymentDialog.isShowing()) {
                    mChoosePaymentDialog.dismiss();
                }
                payOrder("appalipay");
            }
        });
        dialogView.findViewById(R.id.balance_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mChoosePaymentDialog != null && mChoosePaymentDialog.isShowing()) {
                    mChoosePaymentDialog.dismiss();
                }
                payOrder("yue");
            }
        });
        // Full-width bottom sheet; unlike the other dialogs it does not call setCancelAble(false).
        mChoosePaymentDialog = new ApplicationDialog.Builder(this, R.style.dialog_from_bottom_anim)
                .setContentView(dialogView)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .fromBottom(true)
                .show();
    }

    /**
     * Entry point for other screens: stores the order id under EXTRA_ORDER_ID so getIntentData can
     * read it.
     */
    public static void goIntent(Context context, String orderId) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra(EXTRA_ORDER_ID, orderId);
        context.startActivity(intent);
    }

}
