/*
 * Shows the outcome of a payment, first from the result code and message the caller passed through
 * goIntent, then from the order's own paid flag once the presenter returns the order detail.
 * showPayResult is the one place that turns a paid flag and resultCode into the headline, so the
 * passed resultCode still chooses between the two failure texts after the detail arrives. Both
 * buttons leave for another screen and finish this one.
 */
package com.velravan.rebate.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.velravan.rebate.R;
import com.velravan.rebate.view.widget.BottomNavigationBar;
import com.velravan.rebate.bean.OrderDetail;
import com.velravan.rebate.presenter.IPayOrderResultPresenter;
import com.velravan.rebate.presenter.impl.PayOrderResultPresenterImpl;
import com.velravan.rebate.view.activity.iview.IPayOrderResultView;
import com.velravan.rebate.view.base.BaseActivity;
import com.velravan.rebate.view.widget.navigation.NavigationBar;

/**
 * Title：PayOrderResultActivity
 * <p>
 * Description：支付结果。先按下单页传来的结果显示，再以订单详情的 paid 为准。
 * <p>
 */
public class PayOrderResultActivity extends BaseActivity implements IPayOrderResultView, View.OnClickListener {

    /**
     * Extra keys shared by goIntent and getIntentData; the two must use the same keys for the
     * values to arrive.
     */
    private static final String EXTRA_ORDER_ID = "extra_order_id";
    /**
     * 1 when the balance was not enough (PAY_DEFICIENCY), otherwise 0.
     */
    private static final String EXTRA_RESULT_CODE = "extra_result_code";
    private static final String EXTRA_MSG = "extra_msg";

    private String orderId;
    private int resultCode;
    private String msg;

    private TextView mPayResultTv;
    private TextView mPayResultMsgTv;
    private TextView mOrderIdTv;
    private TextView mPayPriceTv;
    private TextView mPayTypeTv;

    private IPayOrderResultPresenter mPresenter;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pay_order_result);
    }

    @Override
    protected boolean getIntentData() {
        orderId = getIntent().getStringExtra(EXTRA_ORDER_ID);
        // A missing extra reads as 0, which is not treated as the insufficient-balance case.
        resultCode = getIntent().getIntExtra(EXTRA_RESULT_CODE, 0);
        msg = getIntent().getStringExtra(EXTRA_MSG);
        return true;
    }

    @Override
    protected void initView() {
        mPayResultTv = findViewById(R.id.pay_result);
        mPayResultMsgTv = findViewById(R.id.pay_result_msg);
        mOrderIdTv = findViewById(R.id.order_id);
        mPayPriceTv = findViewById(R.id.pay_price);
        mPayTypeTv = findViewById(R.id.pay_type);
        findViewById(R.id.look_order).setOnClickListener(this);
        findViewById(R.id.back_home).setOnClickListener(this);

        // Until the order is loaded, the result is the one the order screen passed in.
        showPayResult(resultCode == 0 && TextUtils.equals("支付成功", msg));
        // An empty or missing message hides the message line rather than showing blank text.
        if (TextUtils.isEmpty(msg)) {
            mPayResultMsgTv.setVisibility(View.GONE);
        } else {
            mPayResultMsgTv.setText(msg);
        }
        mOrderIdTv.setText(orderId);
    }

    @Override
    protected void initTitle() {
        new NavigationBar.Builder(this)
                .setTitle("支付结果")
                .builder();
    }

    @Override
    protected void loadData() {
        mPresenter = new PayOrderResultPresenterImpl(this);
        selectOrderDetail();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.look_order:
                // 查看订单
                OrderDetailActivity.goIntent(this, orderId);
                // Finishing takes this screen off the back stack, so going back from the order
                // detail skips the result screen.
                finish();
                break;
            case R.id.back_home:
                // 返回首页
                MainActivity.goIntent(this, BottomNavigationBar.HOME);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onGetOrderDetailCallback(OrderDetail orderDetail) {
        // The order's paid flag decides the result shown.
        showPayResult(orderDetail.getPaid() == 1);
        mOrderIdTv.setText(orderDetail.getOrder_id());
        // The price is shown as received from the detail, prefixed with the yuan sign.
        mPayPriceTv.setText("￥" + orderDetail.getPay_price());
        mPayTypeTv.setText(orderDetail.get_status().get_payType());
    }

    /**
     * 支付成功; otherwise 支付失败 when the balance was not enough, else 订单未支付.
     */
    private void showPayResult(boolean paid) {
        // For example, paid false with resultCode 1 shows 支付失败, and paid false with resultCode 0
        // shows 订单未支付.
        if (paid) {
            mPayResultTv.setText("支付成功");
        } else if (resultCode == 1) {
            mPayResultTv.setText("支付失败");
        } else {
            mPayResultTv.setText("订单未支付");
        }
    }

    private void selectOrderDetail() {
        // The order id is passed in the path.
        mPresenter.selectOrderDetail("https://www.shop.example/api/order/detail/" + orderId);
    }

    /**
     * resultCode is 1 when the balance was not enough, otherwise 0; msg is the result text shown
     * under the result (e.g. 支付成功 / 支付失败 / 订单待支付 / the server's message).
     */
    public static void goIntent(Context context, String orderId, int resultCode, String msg) {
        // The three values travel as extras and are read back in getIntentData.
        Intent intent = new Intent(context, PayOrderResultActivity.class);
        intent.putExtra(EXTRA_ORDER_ID, orderId);
        intent.putExtra(EXTRA_RESULT_CODE, resultCode);
        intent.putExtra(EXTRA_MSG, msg);
        context.startActivity(intent);
    }
}
