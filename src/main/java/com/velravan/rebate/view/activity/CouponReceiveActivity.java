/*
 * Shows a paged list of coupons for a logged-in user, with pull-to-refresh and load-more, and lets
 * the user claim one. getIntentData sends users who are not logged in to login. initView builds
 * the list and its listeners. loadData creates the presenter and asks for page 1. The presenter
 * answers through onGetCouponCallback, which appends the page and decides whether more can load,
 * and through onReceiveCouponCallback, which marks a row as claimed. page and mCouponList are
 * shared by refresh, load-more and both callbacks.
 */
package com.velravan.rebate.view.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.velravan.base.recyclerview.RecyclerViewDecoration;
import com.velravan.base.utils.DisplayUtil;
import com.velravan.base.utils.StatusBarUtils;
import com.velravan.rebate.R;
import com.velravan.rebate.bean.Coupon;
import com.velravan.rebate.presenter.IReceiveCouponPresenter;
import com.velravan.rebate.presenter.impl.ReceiveCouponPresenterImpl;
import com.velravan.rebate.utils.UserUtil;
import com.velravan.rebate.view.activity.iview.IReceiveCouponView;
import com.velravan.rebate.view.adapter.CouponAdapter;
import com.velravan.rebate.view.base.BaseActivity;
import com.velravan.rebate.view.widget.navigation.NavigationBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CouponReceiveActivity extends BaseActivity implements IReceiveCouponView {

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.coupon_recycler_view)
    RecyclerView mCouponRv;
    private View emptyView;
    private CouponAdapter mCouponAdapter;
    private List<Coupon> mCouponList;


    private IReceiveCouponPresenter mPresenter;

    /**
     * 1-based page number: refresh resets it to 1 and load-more increments it before each request.
     */
    private int page = 1;
    /**
     * Rows requested per page; a reply shorter than this is read as the last page.
     */
    private final int pageSize = 15;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_coupon);
    }

    @Override
    protected boolean getIntentData() {
        // When not logged in, shows the login prompt, opens LoginActivity, finishes this screen
        // and returns false.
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

        mRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                // Clearing before the request makes the reply to page 1 replace the list;
                // onGetCouponCallback only ever appends.
                mCouponList.clear();
                mCouponAdapter.notifyDataSetChanged();
                selectCanReceiveCoupon();
            }
        });

        mCouponRv.setLayoutManager(new LinearLayoutManager(this));
        // mCouponList is the list handed to the adapter; the callbacks change it and then notify
        // the adapter.
        mCouponAdapter = new CouponAdapter(mCouponList = new ArrayList<>());
        mCouponAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                page++;
                selectCanReceiveCoupon();
            }
        });
        mCouponAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {

            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                switch (view.getId()) {
                    case R.id.receive:
                        // A tap first checks login; is_use "true" gives the already-claimed
                        // message and "2" the all-gone message; any other value sends a claim
                        // request.
                        if (!UserUtil.getInstance().isLogin()) {
                            showToast("请登录");
                            startActivity(LoginActivity.class);
                        } else if (TextUtils.equals("true", mCouponList.get(position).getIs_use())) {
                            showToast("已领过啦");
                        } else if (TextUtils.equals("2", mCouponList.get(position).getIs_use())) {
                            showToast("来迟了，已领完");
                        } else {
                            receiveCoupon(position);
                        }
                        break;
                }

            }
        });
        mCouponRv.setAdapter(mCouponAdapter);
        mCouponRv.addItemDecoration(new RecyclerViewDecoration.Builder(this)
                .mode(0)
                .color(ContextCompat.getColor(this, R.color.transparent))
                .thickness((int) DisplayUtil.dp2px(10))
                .firstLineVisible(true)
                .lastLineVisible(true)
                .create());

    }

    @Override
    protected void initTitle() {
        StatusBarUtils.setStatusBarDarkIcon(this, true);
        new NavigationBar.Builder(this)
                .setTitle("领取优惠券")
                .setTitleTextColor(Color.BLACK)
                .setNavigationIcon(R.mipmap.ic_arrow_back_black)
                .setToolbarBack(R.color.white)
                .builder();
    }

    @Override
    protected void loadData() {
        // mPresenter is set only here, so selectCanReceiveCoupon works only after loadData has
        // run, refresh and load-more included.
        mPresenter = new ReceiveCouponPresenterImpl(this);
        selectCanReceiveCoupon();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Also stops the pull-to-refresh spinner; the null check covers a call after the views are
        // cleared.
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onGetCouponCallback(List<Coupon> data) {
        // size stays 0 for null data, so a null reply ends load-more. With 15 rows
        // loadMoreComplete allows another page; with 7 rows loadMoreEnd(false) stops it.
        int size = 0;
        if (data != null) {
            size = data.size();
            mCouponList.addAll(data);
        }
        mCouponAdapter.notifyDataSetChanged();
        if (size < pageSize) {
            mCouponAdapter.getLoadMoreModule().loadMoreEnd(false);
        } else {
            mCouponAdapter.getLoadMoreModule().loadMoreComplete();
        }
        // The old empty view is removed first, so at most one is attached and it goes away once
        // rows exist.
        if (emptyView != null) {
            mCouponAdapter.removeFooterView(emptyView);
        }
        if (mCouponList.size() == 0) {
            // Inflated with the list as parent but not attached; addFooterView attaches it.
            emptyView = LayoutInflater.from(this).inflate(R.layout.view_error_page, mCouponRv, false);
            ImageView emptyImg = emptyView.findViewById(R.id.error_icon);
            emptyImg.setImageResource(R.mipmap.ic_empty);
            mCouponAdapter.addFooterView(emptyView);
        }
    }

    @Override
    public void onReceiveCouponCallback(int pos) {
        // Posts a string event for other subscribers, then sets is_use to "true" so a second tap
        // on this row shows the already-claimed message.
        EventBus.getDefault().post("event_name_refresh_userinfo");
        showToast("领取成功");
        mCouponList.get(pos).setIs_use("true");
        mCouponAdapter.notifyItemChanged(pos);
    }

    private void selectCanReceiveCoupon() {
        Map<String, String> params = new HashMap<>();
        // Both values are sent as strings, e.g. page 2 with limit 15 becomes "2" and "15".
        params.put("page", String.valueOf(page));
        params.put("limit", String.valueOf(pageSize));
        mPresenter.selectCanReceiveCoupon(params);
    }

    private void receiveCoupon(int position) {
        Map<String, Object> params = new HashMap<>();
        params.put("couponId", mCouponList.get(position).getId());
        // The row position goes along with the request so onReceiveCouponCallback can update that
        // same row.
        mPresenter.receiveCoupon(params, position);
    }
}
