/*
 * Shows the wallet of a logged-in user. loadData registers for EventBus events, creates the
 * presenter and asks for three things: user info, activity switches, and the first four
 * recommended goods. Each answer arrives in its own callback, which fills the views for it.
 * Afterwards, the refresh string posted by other screens reloads only the user info. onClick sends
 * the tiles to other screens, and onDestroy unregisters the activity from EventBus.
 */
package com.velravan.rebate.view.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.velravan.base.utils.StatusBarUtils;
import com.velravan.rebate.R;
import com.velravan.rebate.bean.ActivityStatus;
import com.velravan.rebate.bean.HotGood;
import com.velravan.rebate.bean.Userinfo;
import com.velravan.rebate.presenter.IWalletPresenter;
import com.velravan.rebate.presenter.impl.WalletPresenterImpl;
import com.velravan.rebate.utils.UserUtil;
import com.velravan.rebate.view.activity.iview.IWalletView;
import com.velravan.rebate.view.adapter.SupportAdapter;
import com.velravan.rebate.view.base.BaseActivity;
import com.velravan.rebate.view.fragment.BillListFragment;
import com.velravan.rebate.view.widget.navigation.NavigationBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Wallet: balance figures, bill and recharge entries, entries to the points, check-in, coupon and
 * activity screens, and a block of recommended goods.
 */
public class WalletActivity extends BaseActivity implements IWalletView {

    @BindView(R.id.support_good_recycler_view)
    RecyclerView mSupportGoodRv;
    @BindView(R.id.group)
    TextView mGroupTv;
    @BindView(R.id.seckill)
    TextView mSeckillTv;
    @BindView(R.id.bargain)
    TextView mBargainTv;
    @BindView(R.id.support_title)
    View mSupportTitleV;
    @BindView(R.id.balance)
    TextView mBalanceTv;
    @BindView(R.id.recharge_money)
    TextView mRechargeMoneyTv;
    @BindView(R.id.consume_total)
    TextView mConsumeTotalTv;

    private IWalletPresenter mPresenter;

    /**
     * The item click handler looks up a good in this list by adapter position, so the list must
     * hold the goods the grid shows, in the same order.
     */
    private List<HotGood> mSupportList;
    private SupportAdapter mSupportAdapter;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_wallet);
    }

    @Override
    protected boolean getIntentData() {
        // A logged-out user is sent to the login screen and this screen finishes, with false
        // returned to the base class.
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
        // Two columns, so the four goods requested in selectSupportGood fill at most two rows.
        mSupportGoodRv.setLayoutManager(new GridLayoutManager(this, 2));
        // Turns off nested scrolling so the grid does not scroll on its own as a nested scroll
        // child.
        mSupportGoodRv.setNestedScrollingEnabled(false);
        mSupportList = new ArrayList<>();
        mSupportAdapter = new SupportAdapter(mSupportList);
        mSupportAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                // Position i is used as an index into mSupportList, which onGetHotGoodCallback
                // keeps in step with the adapter.
                GoodDetailActivity.goIntent(WalletActivity.this, mSupportList.get(i).getId());
            }
        });
        mSupportGoodRv.setAdapter(mSupportAdapter);
    }

    @Override
    protected void initTitle() {
        StatusBarUtils.setStatusBarDarkIcon(this, true);
        new NavigationBar.Builder(this)
                .setTitle("我的钱包")
                .setTitleTextColor(Color.BLACK)
                .setNavigationIcon(R.mipmap.ic_arrow_back_black)
                .setToolbarBack(R.color.white)
                .showBottomShadow(0)
                .builder();
    }

    @Override
    protected void loadData() {
        // A recharge posts the refresh event, which reloads the balance here.
        EventBus.getDefault().register(this);
        // The three requests run independently. Each answer comes to its own callback, so the
        // order they finish in does not matter.
        mPresenter = new WalletPresenterImpl(this);
        mPresenter.selectUserinfo();
        mPresenter.selectActivityStatus();
        selectSupportGood();
    }

    @Override
    protected void onDestroy() {
        // Unregisters before destruction so no refresh event reaches views that are being torn
        // down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(String eventName) {
        // Other string events are ignored. TextUtils.equals also handles a null name without
        // throwing.
        if (TextUtils.equals("event_name_refresh_userinfo", eventName)) {
            mPresenter.selectUserinfo();
        }
    }

    @OnClick({R.id.group, R.id.seckill, R.id.bargain, R.id.recharge, R.id.all_bill, R.id.consume_bill,
            R.id.recharge_bill, R.id.integral_view, R.id.clock_view, R.id.coupon_view})
    public void onClick(View view) {
        // Every id listed in @OnClick has a case. The three bill ids open the same screen and
        // differ only by bill type.
        switch (view.getId()) {
            case R.id.recharge:
                startActivity(RechargeActivity.class);
                break;
            case R.id.all_bill:
                BillListActivity.goIntent(this, BillListFragment.BILL_TYPE_ALL);
                break;
            case R.id.consume_bill:
                BillListActivity.goIntent(this, BillListFragment.BILL_TYPE_CONSUME);
                break;
            case R.id.recharge_bill:
                BillListActivity.goIntent(this, BillListFragment.BILL_TYPE_RECHARGE);
                break;
            case R.id.integral_view:
                startActivity(IntegralActivity.class);
                break;
            case R.id.clock_view:
                startActivity(ClockActivity.class);
                break;
            case R.id.coupon_view:
                startActivity(CouponActivity.class);
                break;
            case R.id.group:
                startActivity(PinkGoodActivity.class);
                break;
            case R.id.seckill:
                startActivity(SeckillGoodActivity.class);
                break;
            case R.id.bargain:
                startActivity(BargainGoodActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void onGetUserinfoCallback(Userinfo userinfo) {
        // Runs on the first load and again after each refresh event, so these three figures are
        // overwritten each time.
        mBalanceTv.setText(userinfo.getNow_money());
        mRechargeMoneyTv.setText(userinfo.getRecharge());
        mConsumeTotalTv.setText(userinfo.getOrderStatusSum());
    }

    @Override
    public void onGetActivityStatusCallback(ActivityStatus activityStatus) {
        // Each activity entry shows only while its activity is switched on.
        if (activityStatus != null) {
            // A null status skips this block, and the three entries keep the visibility set in the
            // layout.
            mGroupTv.setVisibility(activityStatus.isIs_pink() ? View.VISIBLE : View.GONE);
            mSeckillTv.setVisibility(activityStatus.isIs_seckill() ? View.VISIBLE : View.GONE);
            mBargainTv.setVisibility(activityStatus.isIs_bargin() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onGetHotGoodCallback(List<HotGood> hotGoods) {
        // The list is cleared first so that a reload replaces the goods rather than adding to
        // them, and a null answer counts as empty.
        mSupportList.clear();
        if (hotGoods != null) {
            mSupportList.addAll(hotGoods);
        }
        mSupportAdapter.notifyDataSetChanged();

        // The section title and the grid are shown or hidden together, so a page with no goods
        // shows no empty heading.
        if (mSupportList.size() > 0) {
            mSupportTitleV.setVisibility(View.VISIBLE);
            mSupportGoodRv.setVisibility(View.VISIBLE);
        } else {
            mSupportTitleV.setVisibility(View.GONE);
            mSupportGoodRv.setVisibility(View.GONE);
        }
    }

    private void selectSupportGood() {
        Map<String, String> map = new HashMap<>();
        // The values are strings because the request map is String to String. Page 1 with a limit
        // of 4 requests just enough goods to fill two grid rows.
        map.put("page", "1");
        map.put("limit", "4");
        mPresenter.selectSupportGood(map);
    }
}
