/*
 * Shows the logged-in user's coupons in a pull-to-refresh list. loadData creates the presenter,
 * and both the first load and a pull gesture call selectMyCoupon(0), which appends the number to
 * the request address. The callback replaces the list contents in place and shows an empty-state
 * footer when nothing came back. dismiss is extended so that the refresh spinner stops whenever it
 * runs.
 */
package com.velravan.rebate.view.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.velravan.base.recyclerview.RecyclerViewDecoration;
import com.velravan.base.utils.DisplayUtil;
import com.velravan.base.utils.StatusBarUtils;
import com.velravan.rebate.R;
import com.velravan.rebate.bean.CouponMine;
import com.velravan.rebate.presenter.ICouponPresenter;
import com.velravan.rebate.presenter.impl.CouponPresenterImpl;
import com.velravan.rebate.utils.UserUtil;
import com.velravan.rebate.view.activity.iview.ICouponView;
import com.velravan.rebate.view.adapter.CouponMineAdapter;
import com.velravan.rebate.view.base.BaseActivity;
import com.velravan.rebate.view.widget.navigation.NavigationBar;

import java.util.ArrayList;
import java.util.List;

public class CouponActivity extends BaseActivity implements ICouponView {

    @BindView(R.id.refresh_layout) SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.coupon_recycler_view) RecyclerView mCouponRv;

    private ICouponPresenter mPresenter;
    private List<CouponMine> mCouponList;
    private CouponMineAdapter mCouponAdapter;
    private View emptyView;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_coupon);
    }

    @Override
    protected boolean getIntentData() {
        // With no logged-in user, asks the user to log in, opens LoginActivity, finishes and
        // returns false.
        if (!UserUtil.getInstance().isLogin()){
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
                // A refresh reloads the same selection as the first load and replaces the current
                // list.
                selectMyCoupon(0);
            }
        });
        mCouponRv.setLayoutManager(new LinearLayoutManager(this));
        mCouponList = new ArrayList<>();
        mCouponAdapter = new CouponMineAdapter(mCouponList);
        mCouponRv.setAdapter(mCouponAdapter);
        // Transparent 10 dp dividers, with the first and last lines visible, leave equal gaps
        // above the first coupon, between coupons and below the last one.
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
                .setTitle("我的优惠券")
                .setTitleTextColor(0xFF000000)
                .setNavigationIcon(R.mipmap.ic_arrow_back_black)
                .setToolbarBack(R.color.white)
                .builder();
    }

    @Override
    protected void loadData() {
        mPresenter = new CouponPresenterImpl(this);

        selectMyCoupon(0);
    }

    /**
     * Also stops the refresh spinner; the null check covers a call made before the layout is
     * bound.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (mRefreshLayout != null) mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onGetCouponCallback(List<CouponMine> couponMines) {
        // A null result is treated as empty; the list is cleared first, so each response fully
        // replaces the previous one.
        mCouponList.clear();
        if (couponMines != null) mCouponList.addAll(couponMines);
        mCouponAdapter.notifyDataSetChanged();
        // The old empty footer is removed before the check, so at most one is attached.
        if (emptyView != null) mCouponAdapter.removeFooterView(emptyView);
        if (mCouponList.size() == 0) {
            emptyView = LayoutInflater.from(this).inflate(R.layout.view_error_page, mCouponRv, false);
            ImageView errorIcon = emptyView.findViewById(R.id.error_icon);
            errorIcon.setImageResource(R.mipmap.ic_empty_no_coupon);
            mCouponAdapter.addFooterView(emptyView);
        }
    }

    /**
     * used is appended as the last path segment of the request address; every call here passes 0.
     */
    private void selectMyCoupon(int used) {
        mPresenter.selectMyCoupon("https://www.rebate.example/api/coupons/user/" + used);
    }
}
