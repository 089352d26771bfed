/*
 * Shows the user's profile page: avatar, nickname, phone, balance, points, coupon count,
 * per-status order badges, and a grid of service entries that each open an activity. loadData
 * registers for events, creates the presenter and calls refreshUserinfo. That method either
 * requests user info when logged in, or resets every view to a logged-out state. The userinfo
 * callback caches profile fields in UserUtil, posts "event_name_refresh_good", fills the views and
 * then requests the services. The service callback replaces the grid contents and falls back to
 * one customer-service entry when the list is empty. A posted "event_name_refresh_userinfo"
 * repeats the refresh.
 */
package com.velravan.rebate.view.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.velravan.rebate.R;
import com.velravan.rebate.bean.Service;
import com.velravan.rebate.bean.Userinfo;
import com.velravan.rebate.presenter.IMinePresenter;
import com.velravan.rebate.presenter.impl.MinePresenterImpl;
import com.velravan.rebate.utils.IntentUtil;
import com.velravan.rebate.utils.UserUtil;
import com.velravan.rebate.view.activity.CouponActivity;
import com.velravan.rebate.view.activity.IntegralActivity;
import com.velravan.rebate.view.activity.LoginActivity;
import com.velravan.rebate.view.activity.OrderActivity;
import com.velravan.rebate.view.activity.OrderRefundListActivity;
import com.velravan.rebate.view.activity.SettingsActivity;
import com.velravan.rebate.view.activity.UserinfoActivity;
import com.velravan.rebate.view.activity.WalletActivity;
import com.velravan.rebate.view.adapter.MineServiceAdapter;
import com.velravan.rebate.view.base.BaseFragment;
import com.velravan.rebate.view.fragment.iview.IMineView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseFragment implements IMineView {

    @BindView(R.id.avatar)
    ImageView mAvatarIv;
    @BindView(R.id.phone)
    TextView mPhoneTv;
    @BindView(R.id.nickname)
    TextView mNicknameTv;
    @BindView(R.id.integral)
    TextView mIntegralTv;
    @BindView(R.id.balance)
    TextView mBalanceTv;
    @BindView(R.id.coupon)
    TextView mCouponTv;
    @BindView(R.id.login)
    View mLoginV;
    @BindView(R.id.info_view)
    View mInfoV;

    /**
     * Placeholder view that initTitle hands to ImmersionBar so it matches the status bar height.
     */
    @BindView(R.id.status_bar_view)
    View mStatusBarV;

    /**
     * Order-count badges: each is shown only for a positive count and capped at "99", and
     * otherwise set INVISIBLE so the layout keeps its space.
     */
    @BindView(R.id.wait_pay_order_number)
    TextView mWaitPayOrderNumberTv;
    @BindView(R.id.wait_send_order_number)
    TextView mWaitSendOrderNumberTv;
    @BindView(R.id.wait_receive_order_number)
    TextView mWaitReceiveOrderNumberTv;
    @BindView(R.id.wait_comment_order_number)
    TextView mWaitCommentOrderNumberTv;

    @BindView(R.id.after_sale_order_number)
    TextView mAfterSaleOrderNumberTv;

    @BindView(R.id.my_service_recycler_view)
    RecyclerView mMineServiceRv;

    private MineServiceAdapter mServiceAdapter;

    /**
     * Backing list shared with mServiceAdapter; it is replaced in place so that a notify shows the
     * new items.
     */
    private List<Service> mServiceList;

    private IMinePresenter mPresenter;

    @Override
    protected View setContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_mine, container, false);
    }

    @Override
    protected boolean getIntentData() {
        // Needs no arguments, so setup always proceeds.
        return true;
    }

    @Override
    protected void initView() {
        // Four service entries per row.
        mMineServiceRv.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        mServiceList = new ArrayList<>();
        // Seeds the grid with the same customer-service entry that onGetUserServiceCallback uses
        // as its fallback, so the grid is never empty before the server list arrives.
        Service service;
        service = new Service();
        service.setName("联系客服");
        // android_url holds a fully qualified activity class name, which the item click passes to
        // IntentUtil.goIntent.
        service.setAndroid_url("com.velravan.rebate.view.activity.CustomerServiceActivity");
        service.setPlaceholder(R.mipmap.ic_mine_customer);
        mServiceList.add(service);

        mServiceAdapter = new MineServiceAdapter(mServiceList);
        mServiceAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Opens whatever android_url the clicked service carries, whether it comes from
                // the server or from the default entry.
                IntentUtil.goIntent(getActivity(), mServiceList.get(position).getAndroid_url());
            }
        });
        mMineServiceRv.setAdapter(mServiceAdapter);
    }

    @Override
    protected void initTitle() {
        // ImmersionBar sizes the placeholder view to the status bar height, so the content sits
        // below it.
        ImmersionBar.setStatusBarView(this, mStatusBarV);
    }

    @Override
    protected void loadData() {
        // Registering before refreshUserinfo means that if the latest sticky String is the refresh
        // message, it is delivered on registration and triggers a second refresh.
        EventBus.getDefault().register(this);
        mPresenter = new MinePresenterImpl(this);
        // The presenter is created first because refreshUserinfo may call selectUserinfo right
        // away.
        refreshUserinfo();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * One handler serves every id listed here; any other view never reaches this switch.
     */
    @OnClick({R.id.avatar, R.id.all_order, R.id.coupon_view, R.id.integral_view, R.id.login, R.id.settings,
            R.id.wait_pay_order, R.id.wait_send_order, R.id.wait_receive_order, R.id.wait_comment_order, R.id.after_sale_order,
            R.id.wallet_view})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.avatar:
                startActivity(UserinfoActivity.class);
                break;
            case R.id.all_order:
                startActivity(OrderActivity.class);
                break;
            case R.id.coupon_view:
                startActivity(CouponActivity.class);
                break;
            case R.id.wallet_view:
                startActivity(WalletActivity.class);
                break;
            case R.id.integral_view:
                startActivity(IntegralActivity.class);
                break;
            case R.id.wait_pay_order:
                // The four waiting states pass 0 to 3 in the order pay, send, receive, comment;
                // after-sale opens a separate refund list instead.
                OrderActivity.goIntent(getActivity(), 0);
                break;
            case R.id.wait_send_order:
                OrderActivity.goIntent(getActivity(), 1);
                break;
            case R.id.wait_receive_order:
                OrderActivity.goIntent(getActivity(), 2);
                break;
            case R.id.wait_comment_order:
                OrderActivity.goIntent(getActivity(), 3);
                break;
            case R.id.after_sale_order:
                startActivity(OrderRefundListActivity.class);
                break;
            case R.id.settings:
                startActivity(SettingsActivity.class);
                break;
            case R.id.login:
                startActivity(LoginActivity.class);
                break;
            default:
                break;
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(String msg) {
        // Other String events are ignored, including the goods refresh this class posts itself.
        if (TextUtils.equals("event_name_refresh_userinfo", msg)) {
            refreshUserinfo();
        }
    }

    @Override
    public void onGetUserinfoCallback(Userinfo userinfo) {
        // Profile fields are cached in UserUtil before the views are updated, so other code
        // reading UserUtil sees the fresh values.
        UserUtil.getInstance().setAvatar(userinfo.getAvatar());
        UserUtil.getInstance().setNickname(userinfo.getNickname());
        UserUtil.getInstance().setTelephone(userinfo.getPhone());
        UserUtil.getInstance().setUserId(userinfo.getUid());
        UserUtil.getInstance().setAgentLevel(userinfo.getUser_level());
        // A plain, non-sticky post, so only goods fragments registered at this moment reload from
        // page 1.
        EventBus.getDefault().post("event_name_refresh_good");
        Glide.with(this)
                .load(userinfo.getAvatar())
                .placeholder(R.mipmap.ic_launcher)
                .into(mAvatarIv);
        mNicknameTv.setText(userinfo.getNickname());
        mPhoneTv.setText(userinfo.getPhone());
        mBalanceTv.setText(userinfo.getNow_money());
        mIntegralTv.setText(userinfo.getIntegral());
        mCouponTv.setText(String.valueOf(userinfo.getCouponCount()));
        // Example: an unpaid count of 5 shows "5", 150 shows "99", and 0 or a null OrderStatusNum
        // hides the badge; the blocks below repeat this rule for their own counts.
        if (userinfo.getOrderStatusNum() != null && userinfo.getOrderStatusNum().getUnpaid_count() > 0) {
            mWaitPayOrderNumberTv.setVisibility(View.VISIBLE);
            if (userinfo.getOrderStatusNum().getUnpaid_count() > 99) {
                mWaitPayOrderNumberTv.setText("99");
            } else {
                mWaitPayOrderNumberTv.setText(String.valueOf(userinfo.getOrderStatusNum().getUnpaid_count()));
            }
        } else {
            mWaitPayOrderNumberTv.setVisibility(View.INVISIBLE);
        }
        if (userinfo.getOrderStatusNum() != null && userinfo.getOrderStatusNum().getUnshipped_count() > 0) {
            mWaitSendOrderNumberTv.setVisibility(View.VISIBLE);
            if (userinfo.getOrderStatusNum().getUnshipped_count() > 99) {
                mWaitSendOrderNumberTv.setText("99");
            } else {
                mWaitSendOrderNumberTv.setText(String.valueOf(userinfo.getOrderStatusNum().getUnshipped_count()));
            }
        } else {
            mWaitSendOrderNumberTv.setVisibility(View.INVISIBLE);
        }
        if (userinfo.getOrderStatusNum() != null && userinfo.getOrderStatusNum().getReceived_count() > 0) {
            mWaitReceiveOrderNumberTv.setVisibility(View.VISIBLE);
            if (userinfo.getOrderStatusNum().getReceived_count() > 99) {
                mWaitReceiveOrderNumberTv.setText("99");
            } else {
                mWaitReceiveOrderNumberTv.setText(String.valueOf(userinfo.getOrderStatusNum().getReceived_count()));
            }
        } else {
            mWaitReceiveOrderNumberTv.setVisibility(View.INVISIBLE);
        }
        if (userinfo.getOrderStatusNum() != null && userinfo.getOrderStatusNum().getEvaluated_count() > 0) {
            mWaitCommentOrderNumberTv.setVisibility(View.VISIBLE);
            if (userinfo.getOrderStatusNum().getEvaluated_count() > 99) {
                mWaitCommentOrderNumberTv.setText("99");
            } else {
                mWaitCommentOrderNumberTv.setText(String.valueOf(userinfo.getOrderStatusNum().getEvaluated_count()));
            }
        } else {
            mWaitCommentOrderNumberTv.setVisibility(View.INVISIBLE);
        }
        // The refund count drives the after-sale badge.
        if (userinfo.getOrderStatusNum() != null && userinfo.getOrderStatusNum().getRefund_count() > 0) {
            mAfterSaleOrderNumberTv.setVisibility(View.VISIBLE);
            if (userinfo.getOrderStatusNum().getRefund_count() > 99) {
                mAfterSaleOrderNumberTv.setText("99");
            } else {
                mAfterSaleOrderNumberTv.setText(String.valueOf(userinfo.getOrderStatusNum().getRefund_count()));
            }
        } else {
            mAfterSaleOrderNumberTv.setVisibility(View.INVISIBLE);
        }
        // Services are requested only after user info arrives; the logged-out path resets the grid
        // locally instead.
        selectUserService();
    }

    @Override
    public void onGetUserServiceCallback(List<Service> list) {
        // Clearing first makes each response replace the grid instead of appending to it, and a
        // null list counts as empty.
        mServiceList.clear();
        if (list != null) {
            mServiceList.addAll(list);
        }
        // Example: a null or empty response leaves exactly one customer-service entry in the grid.
        if (mServiceList.size() == 0) {
            Service service = new Service();
            service.setName("联系客服");
            service.setAndroid_url("com.velravan.rebate.view.activity.CustomerServiceActivity");
            service.setPlaceholder(R.mipmap.ic_mine_customer);
            mServiceList.add(service);
        }
        mServiceAdapter.notifyDataSetChanged();
    }

    private void selectUserinfo() {
        mPresenter.selectUserinfo();
    }

    private void selectUserService() {
        mPresenter.selectUserService();
    }

    private void refreshUserinfo() {
        // UserUtil's login flag decides whether to fetch user info or to show the logged-out
        // state.
        if (UserUtil.getInstance().isLogin()) {
            mInfoV.setVisibility(View.VISIBLE);
            mLoginV.setVisibility(View.GONE);
            selectUserinfo();
        } else {
            mInfoV.setVisibility(View.GONE);
            mLoginV.setVisibility(View.VISIBLE);
            // Resets every field the userinfo callback fills, so no values from a previous login
            // stay on screen.
            Glide.with(this).load(R.mipmap.ic_launcher).into(mAvatarIv);
            mNicknameTv.setText(null);
            mPhoneTv.setText(null);
            mBalanceTv.setText("0.00");
            mIntegralTv.setText("0.00");
            mCouponTv.setText("0");
            mWaitPayOrderNumberTv.setVisibility(View.INVISIBLE);
            mWaitSendOrderNumberTv.setVisibility(View.INVISIBLE);
            mWaitReceiveOrderNumberTv.setVisibility(View.INVISIBLE);
            mWaitCommentOrderNumberTv.setVisibility(View.INVISIBLE);
            mAfterSaleOrderNumberTv.setVisibility(View.INVISIBLE);
            // Passing null resets the grid to the single default entry without making a server
            // request.
            onGetUserServiceCallback(null);
        }
    }
}
