/*
 * Opens the customer service flow through UserUtil, then finishes at once; it sets no layout, no
 * title and loads no data.
 */
package com.velravan.rebate.view.activity;

import android.os.Bundle;

import com.velravan.rebate.utils.UserUtil;
import com.velravan.rebate.view.base.BaseActivity;

public class CustomerServiceActivity extends BaseActivity {

    @Override
    protected boolean getIntentData() {
        return true;
    }

    @Override
    protected void initView() {

        UserUtil.getInstance().goCustomer(this);
        // Finishing right after the hand-off keeps this empty screen out of the back stack.
        finish();
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void setContentView(Bundle savedInstanceState) {

    }
}
