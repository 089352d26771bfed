/*
 * Shows one status-filtered, paged list of the user's orders and lets each order be opened,
 * cancelled, deleted or paid. `selectOrderList` sends the current page, the fixed page size and
 * the status from the arguments to the presenter. `onGetOrderListCallback` appends each order to
 * `mOrderList` and a matching goods adapter to `mGoodAdapterList` at the same index. Cancel,
 * delete and successful payment don't edit the list; they post the refresh-order string on the
 * EventBus, which this fragment's own `onEvent` answers with a full reload from page 1. Paying
 * fetches user info for the balance, shows a payment-choice dialog, asks the presenter for a
 * payment order, then hands it to Alipay on a worker thread or to the WeChat SDK.
 */
package com.velravan.rebate.view.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.velravan.base.dialog.ApplicationDialog;
import com.velravan.base.recyclerview.RecyclerViewDecoration;
import com.velravan.base.utils.DisplayUtil;
import com.velravan.rebate.R;
import com.velravan.rebate.bean.AliPayResult;
import com.velravan.rebate.bean.OrderGoodInfo;
import com.velravan.rebate.bean.OrderList;
import com.velravan.rebate.bean.PayOrderAlipay;
import com.velravan.rebate.bean.PayOrderWechat;
import com.velravan.rebate.bean.PlaceOrderPay;
import com.velravan.rebate.bean.Userinfo;
import com.velravan.rebate.bean.WechatPayInfo;
import com.velravan.rebate.event.EventWechatPayResult;
import com.velravan.rebate.presenter.IOrderListPresenter;
import com.velravan.rebate.presenter.impl.OrderListPresenterImpl;
import com.velravan.rebate.utils.WechatUtils;
import com.velravan.rebate.view.activity.OrderDetailActivity;
import com.velravan.rebate.view.adapter.OrderAdapter;
import com.velravan.rebate.view.adapter.OrderGoodAdapter;
import com.velravan.rebate.view.base.ViewPagerFragment;
import com.velravan.rebate.view.fragment.iview.IOrderListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderListFragment extends ViewPagerFragment implements IOrderListView {
    /**
     * Value of `msg.what` that the Alipay pay thread sends to `mHandler`; `handleMessage` acts on
     * no other value.
     */
    private static final int SDK_PAY_FLAG = 1;

    private static final String EXTRA_ORDER_STATUS = "extra_order_status";

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.order_recycler_view)
    RecyclerView mOrderRv;

    /**
     * Orders in display order; every position received from the adapter listeners indexes this
     * list.
     */
    private List<OrderList> mOrderList;
    /**
     * One goods adapter per order at the same index as `mOrderList`, so the two lists are always
     * appended to and cleared together.
     */
    private List<OrderGoodAdapter> mGoodAdapterList;
    private OrderAdapter mOrderAdapter;

    private int orderStatus;

    /**
     * One-based page number sent as "page"; load-more increments it and `onRefresh` resets it to
     * 1.
     */
    private int page = 1;
    /**
     * Sent as "limit"; a reply shorter than this ends load-more, e.g. 10 requested and 7 returned
     * calls `loadMoreEnd`.
     */
    private final int pageSize = 10;

    private IOrderListPresenter mPresenter;
    private ApplicationDialog mChoosePaymentDialog;

    private Handler mHandler;
    private View emptyView;

    public OrderListFragment() {
        // The no-argument Handler uses the Looper of the thread that constructs the fragment,
        // which lets the pay thread hand its result back to that thread.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case SDK_PAY_FLAG: {
                        @SuppressWarnings("unchecked")
                        AliPayResult payResult = new AliPayResult((Map<String, String>) msg.obj);
                        String resultInfo = payResult.getResult();
                        /**
                         * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                         */
                        String resultStatus = payResult.getResultStatus();
                        // 判断resultStatus 为9000则代表支付成功
                        if (TextUtils.equals(resultStatus, "9000")) {
                            // Success takes the same path as a successful WeChat payment: a toast
                            // plus refresh events for user info and orders.
                            onOrderPayCallback();
                        } else {
                            // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                            showToast("支付失败");
                        }
                        break;
                    }
                    default:
                        break;
                }
            }
        };
    }

    @Override
    protected View setContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_order_list, container, false);
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected boolean getIntentData() {
        // Reads the status stored by `setArgument`; `getInt` yields 0 if the key is absent.
        orderStatus = getArguments().getInt(EXTRA_ORDER_STATUS);
        return true;
    }

    @Override
    protected void initView() {
        mRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        // A pull gesture reloads from page 1 through `onRefresh`.
        mRefreshLayout.setOnRefreshListener(this::onRefresh);
        mOrderRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mOrderList = new ArrayList<>();
        mGoodAdapterList = new ArrayList<>();
        // Both lists are handed to the adapter once and afterwards only mutated, never reassigned,
        // so later changes show up after `notifyDataSetChanged`.
        mOrderAdapter = new OrderAdapter(mOrderList, mGoodAdapterList);
        mOrderAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                OrderDetailActivity.goIntent(getActivity(), mOrderList.get(position).getOrder_id());
            }
        });
        mOrderAdapter.setOnOrderGoodClickListener(new OrderAdapter.OnOrderGoodClickListener() {
            @Override
            public void onClick(int position, int goodPosition) {
                OrderDetailActivity.goIntent(getActivity(), mOrderList.get(position).getOrder_id());
            }
        });
        // Each case uses `position` to index `mOrderList` for the order id.
        mOrderAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.cancel:
                        // 取消订单
                        cancelOrder(position);
                        break;
                    case R.id.delete:
                        // 删除订单
                        deleteOrder(position);
                        break;
                    case R.id.pay_order:
                        // 订单付款
                        selectUserinfo(position);
                        break;
                    case R.id.buy_again:
                    case R.id.good_comment:
                    case R.id.look_detail:
                        // 再次购买、评价、查看详情
                        OrderDetailActivity.goIntent(getActivity(), mOrderList.get(position).getOrder_id());
                        break;
                    default:
                        break;
                }
            }
        });
        mOrderAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page advances before the request, and the callback appends the reply to the
                // rows already shown.
                page ++;
                selectOrderList();
            }
        });
        mOrderRv.setAdapter(mOrderAdapter);
        // Transparent 8dp gaps between orders, also above the first and below the last.
        mOrderRv.addItemDecoration(new RecyclerViewDecoration.Builder(getActivity())
                .mode(0)
                .color(android.graphics.Color.TRANSPARENT)
                .thickness((int) DisplayUtil.dp2px(8.0f))
                .firstLineVisible(true)
                .lastLineVisible(true)
                .create());
    }

    @Override
    protected void loadData() {
        // Paired with the unregister in `onDestroy`; because both subscriptions are sticky, the
        // last event of their types posted with `postSticky` is delivered on registration.
        EventBus.getDefault().register(this);
        // `selectOrderList` calls through `mPresenter`, so the presenter must exist before the
        // first list request.
        mPresenter = new OrderListPresenterImpl(this);
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // Shows the loading indicator; the `dismiss` override below hides it and also stops the
        // swipe spinner.
        showDialog();
        selectOrderList();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Clears both lists together so order and goods adapter indexes stay aligned, and notifies at
     * once so stale rows disappear before the new page arrives.
     */
    public void onRefresh() {
        page = 1;
        mOrderList.clear();
        mGoodAdapterList.clear();
        mOrderAdapter.notifyDataSetChanged();
        selectOrderList();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // `mRefreshLayout` is null whenever the views aren't bound, so the spinner is only stopped
        // when it exists.
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Every String posted on the bus reaches this method on the main thread; only the
     * refresh-order name triggers a reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(String message) {
        if (TextUtils.equals("event_name_refresh_order", message)) {
            onRefresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void event(EventWechatPayResult result) {
        // A null result and an unsuccessful result both end in the failure toast.
        if (result != null && result.isSuccess()) {
            onOrderPayCallback();
        }else {
            showToast("支付失败");
        }
    }

    @Override
    public void onGetOrderListCallback(List<OrderList> res) {
        // Stays 0 for a null reply, which then ends load-more exactly like an empty page.
        int size = 0;
        if (res != null) {
            size = res.size();
            for (int i = 0;i < res.size();i ++) {
                mOrderList.add(res.get(i));
                // Each order gets its own copy of its cart items; an order with no cart info still
                // gets an empty goods adapter so indexes stay aligned.
                List<OrderGoodInfo> list = new ArrayList<>();
                if (res.get(i).getCartInfo() != null) {
                    list.addAll(res.get(i).getCartInfo());
                }
                mGoodAdapterList.add(new OrderGoodAdapter(list, false));
            }
        }
        mOrderAdapter.notifyDataSetChanged();
        // E.g. a page returning 10 rows calls `loadMoreComplete` and allows another request on
        // scroll, while a page returning 4 calls `loadMoreEnd(false)`.
        if (size < pageSize) {
            // 没有更多数据
            mOrderAdapter.getLoadMoreModule().loadMoreEnd(false);
        } else {
            // 加载完成
            mOrderAdapter.getLoadMoreModule().loadMoreComplete();
        }
        // Removes the previous empty-state footer first, so at most one is ever attached and it
        // goes away once orders exist.
        if (emptyView != null) {
            mOrderAdapter.removeFooterView(emptyView);
        }
        // The footer is added only when no order is shown at all, not when a later page comes back
        // empty.
        if (mOrderList.size() == 0) {
            emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.view_error_page, mOrderRv, false);
            ImageView errorIcon = emptyView.findViewById(R.id.error_icon);
            errorIcon.setImageResource(R.mipmap.ic_empty_no_order);
            mOrderAdapter.addFooterView(emptyView);
        }
    }

    @Override
    public void onDeleteOrderCallback(int position) {
        // The refresh-order post comes back to this fragment's `onEvent` and reloads the list,
        // which drops the deleted order.
        EventBus.getDefault().post("event_name_refresh_userinfo");
        EventBus.getDefault().post("event_name_refresh_order");
        showToast("删除成功");
    }

    @Override
    public void onCancelOrderCallback() {
        EventBus.getDefault().post("event_name_refresh_userinfo");
        EventBus.getDefault().post("event_name_refresh_order");
        showToast("取消成功");
    }

    @Override
    public void onGetUserinfoCallback(Userinfo userinfo, int position) {
        // The balance string is passed to the dialog unchanged; `position` is carried through so
        // the dialog pays the order that was tapped.
        buildChoosePaymentDialog(position, userinfo.getNow_money());
    }

    @Override
    public void onOrderPayCallback() {
        showToast("订单支付成功");
        EventBus.getDefault().post("event_name_refresh_userinfo");
        EventBus.getDefault().post("event_name_refresh_order");
    }

    @Override
    public void onGetAlipayCallback(PlaceOrderPay<PayOrderAlipay> data) {
        // A missing result or an empty config string stops here with a toast, so the Alipay SDK is
        // never called without an order string.
        if (data.getResult() == null || TextUtils.isEmpty(data.getResult().getConfig())) {
            showToast("未知错误");
            return;
        }
        alipay(data.getResult());
    }

    @Override
    public void onGetWechatCallback(PlaceOrderPay<PayOrderWechat> data) {
        // The WeChat config is an object rather than a string, so only null is checked.
        if (data.getResult() == null || data.getResult().getConfig() == null) {
            showToast("未知错误");
            return;
        }
        wechatPay(data.getResult());
    }

    /**
     * "type" carries the status from the arguments, so each fragment instance only ever requests
     * its own status.
     */
    private void selectOrderList() {
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("limit", String.valueOf(pageSize));
        params.put("type", String.valueOf(orderStatus));
        mPresenter.selectOrderList(params);
    }

    private void cancelOrder(int position) {
        Map<String, String> params = new HashMap<>();
        // Cancel sends the order id under "id", while delete and pay send it under "uni".
        params.put("id", mOrderList.get(position).getOrder_id());
        mPresenter.cancelOrder(params);
    }

    private void deleteOrder(int position) {
        Map<String, String> params = new HashMap<>();
        params.put("uni", mOrderList.get(position).getOrder_id());
        mPresenter.deleteOrder(params, position);
    }

    private void selectUserinfo(int position) {
        mPresenter.selectUserinfo(position);
    }

    private void payOrder(String orderId, String payType) {
        Map<String, String> params = new HashMap<>();
        params.put("uni", orderId);
        params.put("paytype", payType);
        params.put("from", "routine");
        mPresenter.payOrder(params);
    }

    /**
     * `payV2` blocks until the Alipay flow finishes, so it runs on a new thread and its result Map
     * reaches the UI through `mHandler`.
     */
    private void alipay(PayOrderAlipay alipayData) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(getActivity());
                Map<String, String> result = alipay.payV2(alipayData.getConfig(), true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                msg.setData(new Bundle());
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Copies each field of the server-provided config into a PayReq and sends it through the
     * shared WeChat API; the outcome later arrives as an EventWechatPayResult in `event()`.
     */
    private void wechatPay(PayOrderWechat data) {
        WechatPayInfo pay = data.getConfig();
        PayReq payReq = new PayReq();
        payReq.appId = pay.getAppid();
        payReq.partnerId = pay.getPartnerid();
        payReq.prepayId = pay.getPrepayid();
        payReq.nonceStr = pay.getNoncestr();
        payReq.timeStamp = pay.getTimestamp();
        payReq.sign = pay.getSign();
        payReq.packageValue = pay.getMpackage();
        WechatUtils.getWechatApi().sendReq(payReq);
    }

    /**
     * Each payment option closes the dialog and then requests a payment with its own pay type;
     * `position` is captured now but indexes `mOrderList` only at click time.
     */
    private void buildChoosePaymentDialog(final int position, String balance) {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_view_choose_payment, null);
        TextView balanceTv = contentView.findViewById(R.id.balance);
        // The yuan sign is prefixed to the balance text exactly as the server returned it.
        balanceTv.setText("￥" + balance);
        contentView.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mChoosePaymentDialog != null && mChoosePaymentDialog.isShowing()) {
                    mChoosePaymentDialog.dismiss();
                }
            }
        });
        contentView.findViewById(R.id.wechat_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mChoosePaymentDialog != null && mChoosePaymentDialog.isShowing()) {
                    mChoosePaymentDialog.dismiss();
                }
                payOrder(mOrderList.get(position).getOrder_id(), "appwechatpay");    // 微信支付
            }
        });
        contentView.findViewById(R.id.ali_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mChoosePaymentDialog != null && mChoosePaymentDialog.isShowing()) {
                    mChoosePaymentDialog.dismiss();
                }
                payOrder(mOrderList.get(position).getOrder_id(), "appalipay");    // 阿里支付
            }
        });
        contentView.findViewById(R.id.balance_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mChoosePaymentDialog != null && mChoosePaymentDialog.isShowing()) {
                    mChoosePaymentDialog.dismiss();
                }
                payOrder(mOrderList.get(position).getOrder_id(), "yue");    // 余额支付
            }
        });
        // A new dialog is built on every payment attempt; the field always points to the latest
        // one, which is what the click handlers close.
        mChoosePaymentDialog = new ApplicationDialog.Builder(getActivity(), R.style.dialog_from_bottom_anim)
                .setContentView(contentView)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .fromBottom(true)
                .show();
    }

    /**
     * Factory that stores the order status in the arguments, where `getIntentData` reads it back.
     */
    public static final OrderListFragment setArgument(int orderStatus) {
        OrderListFragment mFragment = new OrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_ORDER_STATUS, orderStatus);
        mFragment.setArguments(bundle);
        return mFragment;
    }
}
