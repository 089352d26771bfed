/*
 * Binds a phone number to a WeChat login using an SMS code. goIntent passes in the phone and
 * WeChat token, getIntentData reads them back, and the two clicks send requests through the
 * presenter: getCode asks for the code and bindPhone sends the entered captcha with the token. The
 * presenter answers through three view callbacks. onGetSMSCallback locks the button and starts the
 * countdown. onMergeWechatWithPhoneCallback asks whether to merge and, on OK, resends the bind
 * with step=1. onBindPhoneCallback stores the token and leaves. loadData creates mTimer and
 * mPresenter, and the clicks and callbacks use both, so they rely on loadData having run first.
 */
package com.velravan.rebate.view.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.velravan.base.utils.StatusBarUtils;
import com.velravan.rebate.R;
import com.velravan.rebate.presenter.IBindInputVerifyPresenter;
import com.velravan.rebate.presenter.impl.BindInputVerifyPresenterImpl;
import com.velravan.rebate.utils.UserUtil;
import com.velravan.rebate.view.activity.iview.IBindInputVerifyView;
import com.velravan.rebate.view.base.BaseActivity;
import com.velravan.rebate.view.widget.navigation.NavigationBar;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Step 2 of binding a phone after a WeChat login: request the SMS code (60 s resend countdown),
 * enter it and bind with the WeChat token. When the phone already has an account the user may
 * merge the WeChat login into it. Once bound, the token is stored as the login and the app
 * returns to MainActivity.
 */
public class BindInputVerifyActivity extends BaseActivity implements IBindInputVerifyView {

    /**
     * Intent extra keys that goIntent writes and getIntentData reads; the two must stay identical.
     */
    private static final String EXTRA_PHONE = "extra_phone";
    private static final String EXTRA_TOKEN = "extra_token";

    private TextView mGetCodeTv;
    private EditText mVerifyCodeEt;

    private IBindInputVerifyPresenter mPresenter;

    private String phone;
    private String token;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_bind_input_verify);
    }

    @Override
    protected boolean getIntentData() {
        // Both are null when the screen is started without these extras, yet getIntentData still
        // returns true.
        phone = getIntent().getStringExtra(EXTRA_PHONE);
        token = getIntent().getStringExtra(EXTRA_TOKEN);
        return true;
    }

    @Override
    protected void initView() {
        TextView phoneTv = findViewById(R.id.phone);
        phoneTv.setText("验证码将发送至 " + phone);
        mGetCodeTv = findViewById(R.id.get_code);
        mVerifyCodeEt = findViewById(R.id.verify_code);
        mGetCodeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCode();
            }
        });
        findViewById(R.id.bind).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bindPhone(false);
            }
        });
    }

    @Override
    protected void initTitle() {
        StatusBarUtils.setStatusBarDarkIcon(this, true);
        new NavigationBar.Builder(this)
                .setTitle("输入验证码")
                .setTitleTextColor(Color.BLACK)
                .setNavigationIcon(R.mipmap.ic_arrow_back_black)
                .setToolbarBack(R.color.white)
                .showBottomShadow(0)
                .builder();
    }

    @Override
    protected void loadData() {
        // A 60 000 ms countdown ticking every 1 000 ms; it is created here so onGetSMSCallback can
        // start it.
        mTimer = new Timer(60000, 1000);
        mPresenter = new BindInputVerifyPresenterImpl(this);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops later onTick/onFinish calls from touching views of a destroyed screen.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onGetSMSCallback() {
        // Disabled so no second code is requested until Timer.onFinish enables the button again.
        mGetCodeTv.setEnabled(false);
        mTimer.start();
    }

    @Override
    public void onBindPhoneCallback() {
        // The WeChat token becomes the stored login, as after a phone login.
        UserUtil.getInstance().setToken(token);
        showToast("绑定成功");
        // The plain string is the event; subscribers receive it as a String event and must match
        // this exact text.
        EventBus.getDefault().post("event_name_refresh_userinfo");
        // Back to the app, closing the login and binding screens above MainActivity.
        Intent intent = new Intent(this, MainActivity.class);
        // SINGLE_TOP together with CLEAR_TOP keeps an existing MainActivity instance, which gets
        // onNewIntent instead of being recreated.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void onMergeWechatWithPhoneCallback() {
        // Cancel does nothing, so the user stays here with the code still entered; OK repeats the
        // bind as a merge.
        new AlertDialog.Builder(this)
                .setMessage("该手机号已注册，是否将微信绑定到该账号？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        bindPhone(true);
                    }
                })
                .show();
    }

    private void getCode() {
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        // The code request carries only the phone and the fixed type "binding".
        map.put("type", "binding");
        mPresenter.getCode(map);
    }

    /**
     * @param merge true after the user agreed to merge the WeChat login into the phone's account
     */
    private void bindPhone(boolean merge) {
        // The check also applies to the merge retry, which rereads the field rather than reusing
        // the first request.
        if (TextUtils.isEmpty(mVerifyCodeEt.getText())) {
            showToast("请输入验证码");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("captcha", mVerifyCodeEt.getText().toString());
        // Only the merge retry adds step=1; a first attempt sends phone and captcha, and the token
        // travels as a separate presenter argument.
        if (merge) {
            map.put("step", "1");
        }
        mPresenter.bindPhone(map, token);
    }

    /**
     * Created in loadData and set to null in onDestroy.
     */
    private Timer mTimer;

    // Countdown shown on the button before a new code can be requested
    private class Timer extends CountDownTimer {
        public Timer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {
            // Whole seconds left, truncated: l = 45 800 shows "剩余45s".
            mGetCodeTv.setText("剩余" + l / 1000 + "s");
        }

        @Override
        public void onFinish() {
            // Unlocks the button that onGetSMSCallback disabled, so a new code can be requested.
            mGetCodeTv.setEnabled(true);
            mGetCodeTv.setText("获取验证码");
        }
    }

    /**
     * Callers supply the phone and WeChat token that this screen then binds.
     */
    public static void goIntent(Context context, String phone, String token) {
        Intent intent = new Intent(context, BindInputVerifyActivity.class);
        intent.putExtra(EXTRA_PHONE, phone);
        intent.putExtra(EXTRA_TOKEN, token);
        context.startActivity(intent);
    }
}
