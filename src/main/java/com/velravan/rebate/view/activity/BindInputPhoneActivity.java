/*
 * Asks for a phone number as the first step of phone binding and hands it, with the token from the
 * intent, to BindInputVerifyActivity. This screen only passes the token along; it never uses or
 * stores it.
 */
package com.velravan.rebate.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.velravan.base.utils.StatusBarUtils;
import com.velravan.rebate.R;
import com.velravan.rebate.view.base.BaseActivity;
import com.velravan.rebate.view.widget.navigation.NavigationBar;

/**
 * Step 1 of binding a phone after a WeChat login: enter the phone number. The WeChat login token
 * ("Bearer …", not stored yet) is passed on with the phone to BindInputVerifyActivity.
 */
public class BindInputPhoneActivity extends BaseActivity {

    private static final String EXTRA_TOKEN = "extra_token";

    private EditText mTelephoneEt;

    /**
     * Null if the screen was opened without the extra; it is forwarded as it is.
     */
    private String token;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_bind_input_phone);
    }

    @Override
    protected boolean getIntentData() {
        token = getIntent().getStringExtra(EXTRA_TOKEN);
        return true;
    }

    @Override
    protected void initView() {
        mTelephoneEt = findViewById(R.id.telephone);
        findViewById(R.id.next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                next();
            }
        });
    }

    @Override
    protected void initTitle() {
        StatusBarUtils.setStatusBarDarkIcon(this, true);
        new NavigationBar.Builder(this)
                .setTitle("绑定手机号")
                .setTitleTextColor(Color.BLACK)
                .setNavigationIcon(R.mipmap.ic_arrow_back_black)
                .setToolbarBack(R.color.white)
                .showBottomShadow(0)
                .builder();
    }

    @Override
    protected void loadData() {

    }

    private void next() {
        // Only empty input is rejected; the number's format is not checked here.
        if (TextUtils.isEmpty(mTelephoneEt.getText())) {
            showToast("请输入手机号");
            return;
        }
        // This screen is not finished, so it stays under the verify screen and going back returns
        // to the typed number.
        BindInputVerifyActivity.goIntent(this, mTelephoneEt.getText().toString(), token);
    }

    /**
     * @param token the WeChat login token, already prefixed with "Bearer "
     */
    public static void goIntent(Context context, String token) {
        // The token travels under EXTRA_TOKEN and is read back in getIntentData.
        Intent intent = new Intent(context, BindInputPhoneActivity.class);
        intent.putExtra(EXTRA_TOKEN, token);
        context.startActivity(intent);
    }
}
