/*
 * Commission withdrawal form. It shows the withdrawable balance from the AgentInfo passed through
 * goIntent, checks the amount, Alipay name and Alipay account, and hands them to
 * WithdrawPresenterImpl. The presenter is created in loadData and reports success through
 * onWithdrawApplyCallback. That callback posts a refresh event on EventBus, opens
 * WithdrawSuccessActivity and finishes this screen.
 */
package com.velravan.rebate.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velravan.rebate.R;
import com.velravan.rebate.bean.AgentInfo;
import com.velravan.rebate.presenter.IWithdrawPresenter;
import com.velravan.rebate.presenter.impl.WithdrawPresenterImpl;
import com.velravan.rebate.view.activity.iview.IWithdrawView;
import com.velravan.rebate.view.base.BaseActivity;
import com.velravan.rebate.view.widget.navigation.NavigationBar;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**提现界面*/
public class WithdrawActivity extends BaseActivity implements IWithdrawView {
    private static final String EXTRA_AGENT_INFO = "extra_agent_info";

    @BindView(R.id.current_balance)
    TextView mCurrentBalanceTv;
    @BindView(R.id.number_input)
    EditText mNumberInputEt;
    @BindView(R.id.ali_name)
    EditText mAliNameEt;
    @BindView(R.id.ali_account)
    EditText mAliAccountEt;

    private AgentInfo agentInfo;
    private IWithdrawPresenter mPresenter;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_withdraw);
    }

    @Override
    protected boolean getIntentData() {
        // Always returns true; agentInfo comes from the serializable extra that goIntent sets.
        agentInfo = (AgentInfo) getIntent().getSerializableExtra(EXTRA_AGENT_INFO);
        return true;
    }

    @Override
    protected void initView() {
        mCurrentBalanceTv.setText("当前可提现金额" + agentInfo.getBrokerage_price() + "元");
    }

    @Override
    protected void initTitle() {
        new NavigationBar.Builder(this)
                .setTitle("佣金提现")
                .builder();
    }

    @Override
    protected void loadData() {
        mPresenter = new WithdrawPresenterImpl(this);
    }

    /**
     * Both buttons share this handler. withdraw_all copies the full brokerage string into the
     * amount field without validating it.
     */
    @OnClick({R.id.confirm_withdraw, R.id.withdraw_all})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.confirm_withdraw:
                applyWithdraw();
                break;
            case R.id.withdraw_all:
                mNumberInputEt.setText(agentInfo.getBrokerage_price());
                break;
        }
    }

    @Override
    public void onWithdrawApplyCallback() {
        // Posts the plain string event so that any subscriber to it can reload user info before
        // this screen closes.
        EventBus.getDefault().post("event_name_refresh_userinfo");
        startActivity(WithdrawSuccessActivity.class);
        finish();
    }

    private void applyWithdraw(){
        // Checks run in order (amount, balance, name, account), and the first one that fails shows
        // a toast and stops. Text that does not parse becomes 0 and is reported as a missing
        // amount, e.g. "abc" gives 0 and the "enter amount" toast.
        float amount;
        try {
            amount = Float.parseFloat(mNumberInputEt.getText().toString());
        } catch (NumberFormatException e) {
            amount = 0;
        }
        if (TextUtils.isEmpty(mNumberInputEt.getText()) ||
                (amount <= 0)) {
            showToast("请输入提现金额");
            return;
        }
        // Compares as floats, e.g. input "150" against a balance of "100.00" is rejected, while
        // "100" passes.
        if (amount > Float.parseFloat(agentInfo.getBrokerage_price())) {
            showToast("提现金额大于佣金余额");
            return;
        }

        if (TextUtils.isEmpty(mAliNameEt.getText())) {
            showToast("请输入支付宝名");
            return;
        }

        if (TextUtils.isEmpty(mAliAccountEt.getText())) {
            showToast("请输入支付宝账号");
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("alipay_code", mAliAccountEt.getText().toString()); //支付宝账号
        params.put("extract_type", "alipay"); //提现类型
        // Sends the amount exactly as typed, not the parsed float, so "12.50" goes out as "12.50".
        params.put("money", mNumberInputEt.getText().toString()); //提现金额
        params.put("name", mAliNameEt.getText().toString());
        mPresenter.applyWithdraw(params);
    }

    public static void goIntent(Context context, AgentInfo agentInfo) {
        Intent intent = new Intent(context, WithdrawActivity.class);
        intent.putExtra(EXTRA_AGENT_INFO, agentInfo);
        context.startActivity(intent);
    }
}
