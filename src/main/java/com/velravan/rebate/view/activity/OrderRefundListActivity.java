/*
 * Shows the logged-in user's after-sale and refund orders as a paged list with pull-to-refresh,
 * and opens the order detail when an order or one of its goods is tapped. selectRefundOrderList
 * builds each request from page and pageSize and hands it to the presenter, which answers through
 * onGetOrderListCallback and dismiss. The callback appends each order to mOrderList and a matching
 * goods adapter to mGoodAdapterList, then sets the load-more state and the empty footer. A refresh
 * resets page to 1 and clears both lists before asking again, while load-more increments page
 * first. mPresenter is only created in loadData, so no request can be sent before that.
 */
package com.velravan.rebate.view.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.velravan.base.recyclerview.RecyclerViewDecoration;
import com.velravan.base.utils.DisplayUtil;
import com.velravan.base.utils.StatusBarUtils;
import com.velravan.rebate.R;
import com.velravan.rebate.bean.OrderGoodInfo;
import com.velravan.rebate.bean.OrderList;
import com.velravan.rebate.presenter.IOrderRefundListPresenter;
import com.velravan.rebate.presenter.impl.OrderRefundListPresenterImpl;
import com.velravan.rebate.utils.UserUtil;
import com.velravan.rebate.view.activity.iview.IOrderRefundListView;
import com.velravan.rebate.view.adapter.OrderGoodAdapter;
import com.velravan.rebate.view.adapter.OrderRefundAdapter;
import com.velravan.rebate.view.base.BaseActivity;
import com.velravan.rebate.view.widget.navigation.NavigationBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Title：OrderRefundListActivity
 * <p>
 * Description：售后/退款订单列表，分页加载，点击进入订单详情
 * <p>
 */
public class OrderRefundListActivity extends BaseActivity implements IOrderRefundListView {

    /**
     * The order list "type" that asks for refunding and refunded orders.
     */
    private static final String REFUND_ORDER_TYPE = "-3";

    /**
     * Pull-to-refresh container; dismiss checks it for null because it is only assigned in
     * initView.
     */
    private SwipeRefreshLayout mRefreshLayout;
    private RecyclerView mOrderRv;

    /**
     * mOrderList and mGoodAdapterList are parallel lists: index i in each belongs to the same
     * order. They are always appended and cleared together.
     */
    private List<OrderList> mOrderList;
    private List<OrderGoodAdapter> mGoodAdapterList;
    private OrderRefundAdapter mOrderAdapter;
    private View emptyView;

    private IOrderRefundListPresenter mPresenter;

    /**
     * 1-based page number sent as "page"; a refresh sets it back to 1 and each load-more
     * increments it.
     */
    private int page = 1;
    /**
     * Used both as the "limit" sent and as the threshold for ending paging: a reply with fewer
     * than 10 orders is taken as the last page.
     */
    private final int pageSize = 10;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_order_refund_list);
    }

    @Override
    protected boolean getIntentData() {
        // The orders belong to the logged-in user.
        if (!UserUtil.getInstance().isLogin()) {
            showToast("请登录");
            startActivity(LoginActivity.class);
            finish();
            return false;
        }
        return true;
    }

    @Override
    protected void initView() {
        mRefreshLayout = findViewById(R.id.refresh_layout);
        mOrderRv = findViewById(R.id.order_refund_recycler_view);

        mRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Both parallel lists are cleared together and the adapter is told at once, so the
                // old rows disappear before the reply arrives and the callback appends page 1 onto
                // empty lists.
                page = 1;
                mOrderList.clear();
                mGoodAdapterList.clear();
                mOrderAdapter.notifyDataSetChanged();
                selectRefundOrderList();
            }
        });
        mOrderRv.setLayoutManager(new LinearLayoutManager(this));
        mOrderList = new ArrayList<>();
        mGoodAdapterList = new ArrayList<>();
        mOrderAdapter = new OrderRefundAdapter(mOrderList, mGoodAdapterList);
        mOrderAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // position is the order's index in mOrderList, whose order id selects the detail.
                OrderDetailActivity.goIntent(OrderRefundListActivity.this, mOrderList.get(position).getOrder_id());
            }
        });
        mOrderAdapter.setOnOrderGoodClickListener(new OrderRefundAdapter.OnOrderGoodClickListener() {
            @Override
            public void onClick(int orderIndex, int goodIndex) {
                // Tapping a good inside an order opens that order's detail; only orderIndex is
                // used to find it.
                OrderDetailActivity.goIntent(OrderRefundListActivity.this, mOrderList.get(orderIndex).getOrder_id());
            }
        });
        // page is advanced before the request, so the request asks for the next page.
        mOrderAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                page++;
                selectRefundOrderList();
            }
        });
        mOrderRv.setAdapter(mOrderAdapter);
        // Transparent 8dp gaps, including above the first and below the last card, space the order
        // cards apart.
        mOrderRv.addItemDecoration(new RecyclerViewDecoration.Builder(this)
                .mode(0)
                .color(Color.TRANSPARENT)
                .thickness((int) DisplayUtil.dp2px(8.0f))
                .firstLineVisible(true)
                .lastLineVisible(true)
                .create());
    }

    @Override
    protected void initTitle() {
        // Dark status-bar icons, to suit the white toolbar set just below.
        StatusBarUtils.setStatusBarDarkIcon(this, true);
        new NavigationBar.Builder(this)
                .setTitle("售后/退款")
                .setTitleTextColor(Color.BLACK)
                .setNavigationIcon(R.mipmap.ic_arrow_back_black)
                .setToolbarBack(R.color.white)
                .builder();
    }

    @Override
    protected void loadData() {
        // selectRefundOrderList dereferences mPresenter, so it has to exist before the first
        // request is sent.
        mPresenter = new OrderRefundListPresenterImpl(this);
        // The presenter dismisses but never shows the dialog, so the first load shows it here.
        showDialog();
        selectRefundOrderList();
    }

    /**
     * Every time loading ends, the refresh spinner is stopped too.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onGetOrderListCallback(List<OrderList> orderLists) {
        // A null reply is counted as 0 orders, which ends paging just like a short page.
        int size = 0;
        if (orderLists != null) {
            size = orderLists.size();
            for (OrderList order : orderLists) {
                mOrderList.add(order);
                // An order without cart info still gets an empty goods adapter, which keeps the
                // two lists index-aligned.
                List<OrderGoodInfo> goods = new ArrayList<>();
                if (order.getCartInfo() != null) {
                    goods.addAll(order.getCartInfo());
                }
                mGoodAdapterList.add(new OrderGoodAdapter(goods, false));
            }
        }
        mOrderAdapter.notifyDataSetChanged();
        // A short page ends paging.
        if (size < pageSize) {
            // With pageSize 10, a reply of 7 orders calls loadMoreEnd(false) and no further page
            // is requested; a reply of exactly 10 calls loadMoreComplete, so reaching the bottom
            // asks for page + 1.
            mOrderAdapter.getLoadMoreModule().loadMoreEnd(false);
        } else {
            mOrderAdapter.getLoadMoreModule().loadMoreComplete();
        }
        // At most one empty footer is ever attached.
        if (emptyView != null) {
            mOrderAdapter.removeFooterView(emptyView);
        }
        // The check covers the whole list, not this reply, so an empty later page leaves the
        // orders already shown without adding the footer.
        if (mOrderList.size() == 0) {
            emptyView = LayoutInflater.from(this).inflate(R.layout.view_error_page, mOrderRv, false);
            ImageView errorIcon = emptyView.findViewById(R.id.error_icon);
            errorIcon.setImageResource(R.mipmap.ic_empty_no_order);
            mOrderAdapter.addFooterView(emptyView);
        }
    }

    private void selectRefundOrderList() {
        // A fresh map is built for every call, carrying the current page, the page size and the
        // fixed refund type.
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("limit", String.valueOf(pageSize));
        params.put("type", REFUND_ORDER_TYPE);
        mPresenter.selectRefundOrderList(params);
    }
}
