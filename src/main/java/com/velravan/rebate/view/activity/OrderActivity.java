/*
 * Shows the signed-in user's orders split over five status tabs, with a summary line and a
 * per-status count in the header. getIntentData checks login and reads the starting tab. initView
 * builds one OrderListFragment per tab and opens the requested one. loadData registers for bus
 * events, creates the presenter and requests the statistics, which onGetConsumeStatisticsCallback
 * writes into the header. Tab index is the shared key: header clicks, pager pages and
 * setMenuSelect all use 0 wait_pay, 1 wait_send, 2 wait_receive, 3 wait_comment and 4 completed. A
 * page change restyles the header through onPageSelected.
 */
package com.velravan.rebate.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.velravan.base.adapter.FragmentAdapter;
import com.velravan.rebate.R;
import com.velravan.rebate.bean.ConsumeStatistics;
import com.velravan.rebate.presenter.IOrderPresenter;
import com.velravan.rebate.presenter.impl.OrderPresenterImpl;
import com.velravan.rebate.utils.UserUtil;
import com.velravan.rebate.view.activity.iview.IOrderView;
import com.velravan.rebate.view.base.BaseActivity;
import com.velravan.rebate.view.fragment.OrderListFragment;
import com.velravan.rebate.view.widget.navigation.NavigationBar;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderActivity extends BaseActivity implements IOrderView {
    /**
     * Intent key for the starting tab index; if the extra is absent, tab 0 is used.
     */
    private static final String EXTRA_POSITION = "extra_position";

    /**
     * Summary line showing the total order count and total spending.
     */
    @BindView(R.id.consume_statistics)
    TextView mConsumeStatisticsTv;
    /**
     * Each status column has three views: a count, a label and an indicator view that is visible
     * only for the selected tab. setMenuSelect styles all columns together.
     */
    @BindView(R.id.wait_pay_order_number)
    TextView mWaitPayOrderNumberTv;
    @BindView(R.id.wait_pay_text)
    TextView mWaitPayTextTv;
    @BindView(R.id.wait_pay_tab)
    View mWaitPayTabV;
    @BindView(R.id.wait_send_order_number)
    TextView mWaitSendOrderNumberTv;
    @BindView(R.id.wait_send_text)
    TextView mWaitSendTextTv;
    @BindView(R.id.wait_send_tab)
    View mWaitSendTabV;
    @BindView(R.id.wait_receive_order_number)
    TextView mWaitReceiveOrderNumberTv;
    @BindView(R.id.wait_receive_text)
    TextView mWaitReceiveTextTv;
    @BindView(R.id.wait_receive_tab)
    View mWaitReceiveTabV;
    @BindView(R.id.wait_comment_order_number)
    TextView mWaitCommentOrderNumberTv;
    @BindView(R.id.wait_comment_text)
    TextView mWaitCommentTextTv;
    @BindView(R.id.wait_comment_tab)
    View mWaitCommentTabV;
    @BindView(R.id.completed_order_number)
    TextView mCompletedOrderNumberTv;
    @BindView(R.id.completed_text)
    TextView mCompletedTextTv;
    @BindView(R.id.completed_tab)
    View mCompletedTabTv;

    /**
     * Hosts the five order-list pages in tab-index order.
     */
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    /**
     * Starting tab from the intent. The page listener and setMenuSelect take their own position
     * parameters, which hide this field inside them.
     */
    private int position;
    private IOrderPresenter mPresenter;
    /**
     * Filled once in initView; list index equals tab index.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_order);
    }

    @Override
    protected boolean getIntentData() {
        // Without a login the screen shows a toast, opens LoginActivity, finishes itself and
        // returns false; this is the only path that returns false.
        if (!UserUtil.getInstance().isLogin()) {
            showToast("请登录");
            startActivity(LoginActivity.class);
            finish();
            return false;
        }
        position = getIntent().getIntExtra(EXTRA_POSITION, 0);
        return true;
    }

    @Override
    protected void initView() {
        // The argument to setArgument is the tab index, so page n is built with the same index as
        // header column n.
        mFragments.add(OrderListFragment.setArgument(0));
        mFragments.add(OrderListFragment.setArgument(1));
        mFragments.add(OrderListFragment.setArgument(2));
        mFragments.add(OrderListFragment.setArgument(3));
        mFragments.add(OrderListFragment.setArgument(4));
        FragmentAdapter adapter = new FragmentAdapter(mFragments, getSupportFragmentManager());
        mViewPager.setAdapter(adapter);
        // ViewPager keeps up to this many pages on each side of the current one. With five pages
        // and a limit of 5, no page is destroyed while switching tabs.
        mViewPager.setOffscreenPageLimit(mFragments.size());
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Fires for swipes and for setCurrentItem calls from header clicks, which keeps
                // the header styling in step with the visible page.
                setMenuSelect(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The listener is already attached, so a nonzero start tab is restyled through
        // onPageSelected. The explicit setMenuSelect covers tab 0: the pager is already on that
        // page and reports no selection change.
        mViewPager.setCurrentItem(position);
        setMenuSelect(position);
    }

    @Override
    protected void initTitle() {
        new NavigationBar.Builder(this)
                .setTitle("我的订单")
                .builder();
    }

    @Override
    protected void loadData() {
        // Pairs with the unregister in onDestroy. The subscriber is sticky, so a matching String
        // posted as sticky before this point is also delivered on registration.
        EventBus.getDefault().register(this);
        mPresenter = new OrderPresenterImpl(this);
        selectConsumeStatistics();
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops the bus from holding or calling into the
        // destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @OnClick({R.id.wait_pay, R.id.wait_send, R.id.wait_receive, R.id.wait_comment, R.id.completed})
    public void onClick(View v) {
        // Header clicks only move the pager; the restyling follows from onPageSelected. Clicking
        // the tab already shown changes nothing.
        switch (v.getId()) {
            case R.id.wait_pay:
                mViewPager.setCurrentItem(0);
                break;
            case R.id.wait_send:
                mViewPager.setCurrentItem(1);
                break;
            case R.id.wait_receive:
                mViewPager.setCurrentItem(2);
                break;
            case R.id.wait_comment:
                mViewPager.setCurrentItem(3);
                break;
            case R.id.completed:
                mViewPager.setCurrentItem(4);
                break;
        }
    }

    /**
     * Delivered on the main thread. Only the exact tag event_name_refresh_order refetches the
     * header statistics; any other String is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(String tag) {
        if (TextUtils.equals("event_name_refresh_order", tag)) {
            selectConsumeStatistics();
        }
    }

    @Override
    public void onGetConsumeStatisticsCallback(ConsumeStatistics consumeStatistics) {
        // Order count, then four spaces, then the summed price after the ￥ sign. For example, a
        // count of 12 and a price of 345.6 give 消费订单：12    总消费：￥345.6.
        mConsumeStatisticsTv.setText("消费订单：" + consumeStatistics.getOrder_count() +
                "    总消费：￥" + consumeStatistics.getSum_price());
        // Counts map to columns in tab order: unpaid, unshipped, received, evaluated and complete.
        mWaitPayOrderNumberTv.setText(String.valueOf(consumeStatistics.getUnpaid_count()));
        mWaitSendOrderNumberTv.setText(String.valueOf(consumeStatistics.getUnshipped_count()));
        mWaitReceiveOrderNumberTv.setText(String.valueOf(consumeStatistics.getReceived_count()));
        mWaitCommentOrderNumberTv.setText(String.valueOf(consumeStatistics.getEvaluated_count()));
        mCompletedOrderNumberTv.setText(String.valueOf(consumeStatistics.getComplete_count()));
    }

    /**
     * Shared by loadData and the refresh event, so both go through the presenter the same way.
     */
    private void selectConsumeStatistics() {
        mPresenter.selectConsumeStatistics();
    }

    /**
     * Restyles all five columns for one selected tab. The selected column gets a fake-bold label,
     * black label and count text, and a visible indicator. The other four get normal weight,
     * color_333333 and an INVISIBLE indicator, which keeps its layout space so the header does not
     * shift. Each case sets every column, so the result never depends on the previous selection.
     * Values outside 0 to 4 match no case and leave the styling unchanged.
     */
    private void setMenuSelect(int position) {
        // Fake bold is set on each label's TextPaint, so it affects only the label views, not the
        // counts.
        TextPaint  payText = mWaitPayTextTv.getPaint();
        TextPaint  sendText = mWaitSendTextTv.getPaint();
        TextPaint  receiveText = mWaitReceiveTextTv.getPaint();
        TextPaint  commentText = mWaitCommentTextTv.getPaint();
        TextPaint  completedText = mCompletedTextTv.getPaint();

        switch (position) {
            // Tab 0: the wait_pay column is highlighted and the other four are reset.
            case 0:
                payText.setFakeBoldText(true);
                mWaitPayTextTv.setTextColor(Color.BLACK);
                mWaitPayOrderNumberTv.setTextColor(Color.BLACK);
                mWaitPayTabV.setVisibility(View.VISIBLE);

                sendText.setFakeBoldText(false);
                mWaitSendTextTv.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
                mWaitSendOrderNumberTv.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
                mWaitSendTabV.setVisibility(View.INVISIBLE);

                receiveText.setFakeBoldText(false);
                mWaitReceiveTextTv.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
                mWaitReceiveOrderNumberTv.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
                mWaitReceiveTabV.setVisibility(View.INVISIBLE);

                commentText.setFakeBoldText(false);
                mWaitCommentTextTv.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
                mWaitCommentOrderNumberTv.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
                mWaitCommentTabV.setVisibility(View.INVISIBLE);

                completedText.setFakeBoldText(false);
                mCompletedTextTv.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
                mCompletedOrderNumberTv.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
                mCompletedTabTv.setVisibility(View.INVISIBLE);
                break;
            // Tab 1: the wait_send column is highlighted and the rest are reset.
            case 1:
                payText.setFakeBoldText(false);
                mWaitPayTextTv.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
                mWaitPayOrderNumberTv.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
                mWaitPayTabV.setVisibility(View.INVISIBLE);

                sendText.setFakeBoldText(true);
                mWaitSendTextTv.setTextColor(Color.BLACK);
                mWaitSendOrderNumberTv.setTextColor(Color.BLACK);
                mWaitSendTabV.setVisibility(View.VISIBLE);

                receiveText.setFakeBoldText(false);
                mWaitReceiveTextTv.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
                mWaitReceiveOrderNumberTv.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
                mWaitReceiveTabV.setVisibility(View.INVISIBLE);

                commentText.setFakeBoldText(false);
                mWaitCommentTextTv.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
                mWaitCommentOrderNumberTv.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
                mWaitCommentTabV.setVisibility(View.INVISIBLE);

                completedText.setFakeBoldText(false);
                mCompletedTextTv.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
                mCompletedOrderNumberTv.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
                mCompletedTabTv.setVisibility(View.INVISIBLE);
                break;
            // Tab 2, e.g. after a swipe to the third page: wait_receive gets bold black text and a
            // visible indicator, and all other columns are reset.
            case 2:
                payText.setFakeBoldText(false);
                mWaitPayTextTv.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
                mWaitPayOrderNumberTv.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
                mWaitPayTabV.setVisibility(View.INVISIBLE);

                sendText.setFakeBoldText(false);
                mWaitSendTextTv.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
                mWaitSendOrderNumberTv.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
                mWaitSendTabV.setVisibility(View.INVISIBLE);

                receiveText.setFakeBoldText(true);
                mWaitReceiveTextTv.setTextColor(Color.BLACK);
                mWaitReceiveOrderNumberTv.setTextColor(Color.BLACK);
                mWaitReceiveTabV.setVisibility(View.VISIBLE);

                commentText.setFakeBoldText(false);
                mWaitCommentTextTv.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
                mWaitCommentOrderNumberTv.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
                mWaitCommentTabV.setVisibility(View.INVISIBLE);

                completedText.setFakeBoldText(false);
                mCompletedTextTv.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
                mCompletedOrderNumberTv.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
                mCompletedTabTv.setVisibility(View.INVISIBLE);
                break;
            // Tab 3: the wait_comment column is highlighted and the rest are reset.
            case 3:
                payText.setFakeBoldText(false);
                mWaitPayTextTv.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
                mWaitPayOrderNumberTv.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
                mWaitPayTabV.setVisibility(View.INVISIBLE);

                sendText.setFakeBoldText(false);
                mWaitSendTextTv.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
                mWaitSendOrderNumberTv.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
                mWaitSendTabV.setVisibility(View.INVISIBLE);

                receiveText.setFakeBoldText(false);
                mWaitReceiveTextTv.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
                mWaitReceiveOrderNumberTv.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
                mWaitReceiveTabV.setVisibility(View.INVISIBLE);

                commentText.setFakeBoldText(true);
                mWaitCommentTextTv.setTextColor(Color.BLACK);
                mWaitCommentOrderNumberTv.setTextColor(Color.BLACK);
                mWaitCommentTabV.setVisibility(View.VISIBLE);

                completedText.setFakeBoldText(false);
                mCompletedTextTv.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
                mCompletedOrderNumberTv.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
                mCompletedTabTv.setVisibility(View.INVISIBLE);
                break;
            // Tab 4: the completed column is highlighted and the rest are reset.
            case 4:
                payText.setFakeBoldText(false);
                mWaitPayTextTv.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
                mWaitPayOrderNumberTv.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
                mWaitPayTabV.setVisibility(View.INVISIBLE);

                sendText.setFakeBoldText(false);
                mWaitSendTextTv.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
                mWaitSendOrderNumberTv.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
                mWaitSendTabV.setVisibility(View.INVISIBLE);

                receiveText.setFakeBoldText(false);
                mWaitReceiveTextTv.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
                mWaitReceiveOrderNumberTv.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
                mWaitReceiveTabV.setVisibility(View.INVISIBLE);

                commentText.setFakeBoldText(false);
                mWaitCommentTextTv.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
                mWaitCommentOrderNumberTv.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
                mWaitCommentTabV.setVisibility(View.INVISIBLE);

                completedText.setFakeBoldText(true);
                mCompletedTextTv.setTextColor(Color.BLACK);
                mCompletedOrderNumberTv.setTextColor(Color.BLACK);
                mCompletedTabTv.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Opens the screen at the given tab index. The login check runs in the opened activity's
     * getIntentData, not here.
     */
    public static final void goIntent(Context context, int position) {
        Intent intent = new Intent(context, OrderActivity.class);
        intent.putExtra(EXTRA_POSITION, position);
        context.startActivity(intent);
    }
}
