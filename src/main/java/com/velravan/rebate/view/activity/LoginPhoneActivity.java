/*
 * Phone-number login. The user requests an SMS code and then submits the phone and code, both sent
 * through LoginPhonePresenterImpl as string maps. A successful code request disables the button
 * and starts a 60-second Timer, which shows the remaining seconds and re-enables the button at the
 * end. A successful login stores the token with a bearer prefix, posts a refresh string over
 * EventBus and opens MainActivity.
 */
package com.velravan.rebate.view.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.velravan.rebate.R;
import com.velravan.rebate.presenter.ILoginPhonePresenter;
import com.velravan.rebate.presenter.impl.LoginPhonePresenterImpl;
import com.velravan.rebate.utils.UserUtil;
import com.velravan.rebate.view.activity.iview.ILoginPhoneView;
import com.velravan.rebate.view.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class LoginPhoneActivity extends BaseActivity implements ILoginPhoneView {

    @BindView(R.id.get_code)
    TextView mGetCodeTv;
    @BindView(R.id.telephone)
    EditText mTelephoneEt;
    @BindView(R.id.password)
    EditText mPasswordEt;

    private ILoginPhonePresenter mPresenter;

    @Override
    protected boolean getIntentData() {
        return true;
    }

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_phone_login);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initTitle() {
        ImmersionBar.with(this).init();
    }

    @Override
    protected void loadData() {
        // 60 000 ms in total with ticks every 1 000 ms, so the label counts down from about 60
        // seconds.
        mTimer = new Timer(60000, 1000);
        mPresenter = new LoginPhonePresenterImpl(this);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks from touching the views after the activity is destroyed.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;

        }
        super.onDestroy();
    }

    @OnClick({R.id.get_code, R.id.login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.get_code:
                getCode();
                break;
            case R.id.login:
                login();
                break;
            default:
                break;
        }
    }

    @Override
    public void onGetSMSCallback() {
        // The button is disabled only once the presenter reports the code was sent, so a failed
        // request leaves it usable.
        mGetCodeTv.setEnabled(false);
        // Uses the timer created in loadData, which must already have run.
        mTimer.start();
    }

    @Override
    public void onLoginCallback(String token) {
        UserUtil.getInstance().setToken("Bearer " + token);
        showToast("登录成功");
        EventBus.getDefault().post("event_name_refresh_userinfo");
        startActivity(MainActivity.class);
        finish();
    }

    private void getCode() {
        // Checks only that the field is empty, not the number's format.
        if (TextUtils.isEmpty(mTelephoneEt.getText())) {
            showToast("请输入手机号");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("phone", mTelephoneEt.getText().toString());
        map.put("type", "login");

        mPresenter.getCode(map);
    }


    private void login() {
        // Both fields must be non-empty before anything is sent. Each empty field gets its own
        // toast.
        if (TextUtils.isEmpty(mTelephoneEt.getText())) {
            showToast("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(mPasswordEt.getText())) {
            showToast("请输入验证码");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("phone", mTelephoneEt.getText().toString());
        map.put("captcha", mPasswordEt.getText().toString());
        map.put("spread", "login");

        mPresenter.phoneLogin(map);
    }


    /**
     * Set in loadData and nulled in onDestroy.
     */
    private Timer mTimer;

    // Countdown shown on the button before a new code can be requested
    private class Timer extends CountDownTimer {
        public Timer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {
            // Integer division of the remaining milliseconds; for example, 59 400 ms left shows
            // 59.
            mGetCodeTv.setText("剩余" + l / 1000 + "s");

        }

        @Override
        public void onFinish() {
            // Makes the button usable again and restores its original label when the countdown
            // ends.
            mGetCodeTv.setEnabled(true);
            mGetCodeTv.setText("获取验证码");
        }
    }
}
