/*
 * Shows a fixed confirmation screen after a withdrawal: it sets a layout and a title, accepts any
 * intent, and loads no data.
 */
package com.velravan.rebate.view.activity;

import android.os.Bundle;

import com.velravan.rebate.R;
import com.velravan.rebate.view.base.BaseActivity;
import com.velravan.rebate.view.widget.navigation.NavigationBar;

public class WithdrawSuccessActivity extends BaseActivity {

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_withdraw_success);
    }

    @Override
    protected void initTitle() {
        new NavigationBar.Builder(this).setTitle("提现成功").builder();
    }

    @Override
    protected boolean getIntentData() {
        // Reads no intent extras and returns true unconditionally.
        return true;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void loadData() {

    }
}
