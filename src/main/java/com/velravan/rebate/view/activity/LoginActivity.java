/*
 * Login screen with WeChat login, a switch to phone login, links to the two agreement screens and
 * a consent checkbox whose state is held in UserUtil. A WeChat tap sends an auth request through
 * WechatUtils. The response arrives later as an EventBus event, and its code is handed to
 * LoginPresenterImpl, which reports back through onLoginCallback. That callback either stores the
 * token and opens MainActivity, or offers to bind a phone when the account has none. The activity
 * registers with EventBus in loadData and unregisters in onDestroy.
 */
package com.velravan.rebate.view.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.velravan.base.dialog.ApplicationDialog;
import com.velravan.base.utils.DisplayUtil;
import com.velravan.rebate.R;
import com.velravan.rebate.bean.LoginInfo;
import com.velravan.rebate.presenter.ILoginPresenter;
import com.velravan.rebate.presenter.impl.LoginPresenterImpl;
import com.velravan.rebate.utils.UserUtil;
import com.velravan.rebate.utils.WechatUtils;
import com.velravan.rebate.view.activity.iview.ILoginView;
import com.velravan.rebate.view.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseActivity implements ILoginView {

    /**
     * An ImageView despite its name. Its image shows the stored consent flag, and tapping it
     * toggles that flag.
     */
    @BindView(R.id.checkbox)
    ImageView mCheckBoxTv;

    private ILoginPresenter mPresenter;

    /**
     * Dialogs are kept in fields so their button listeners, which are created before show()
     * returns the dialog, can dismiss them later.
     */
    private ApplicationDialog mNotBindPhoneDialog;
    private ApplicationDialog mPrivateAgreementDialog;


    @Override
    protected boolean getIntentData() {
        return true;
    }

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_login);
    }

    @Override
    protected void initView() {
        setCheckbox();
        // The consent dialog is built only while UserUtil reports that the user has not agreed.
        if (!UserUtil.getInstance().isAgree()) {
            buildPrivateAgreementDialog();
        }
    }

    @Override
    protected void initTitle() {
        ImmersionBar.with(this).init();
    }

    @Override
    protected void loadData() {
        // Registering here is what lets the WeChat response arrive. Because the subscriber is
        // sticky, a response posted before registration is still delivered.
        EventBus.getDefault().register(this);
        // The presenter gets this view so it can call onLoginCallback with the result.
        mPresenter = new LoginPresenterImpl(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops events from reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * The generated LoginActivity_ViewBinding wires these clicks to this method.
     */
    @OnClick({R.id.login_type_wechat, R.id.login_type_phone, R.id.agreement, R.id.private_agreement, R.id.checkbox})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_type_wechat:
                wechatSendReq();
                break;
            case R.id.login_type_phone:
                startActivity(LoginPhoneActivity.class);
                break;
            case R.id.agreement:
                startActivity(AgreementActivity.class);
                break;
            case R.id.private_agreement:
                startActivity(PrivateAgreementActivity.class);
                break;
            case R.id.checkbox:
                // Flips the stored flag first, so setCheckbox redraws the icon from the new value.
                UserUtil.getInstance().setAgree(!UserUtil.getInstance().isAgree());
                setCheckbox();
                break;
            default:
                break;
        }
    }

    /**
     * Runs on the main thread, because the handler touches the UI and calls the presenter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void event(SendAuth.Resp s) {
        // A null response is treated as a failure to launch WeChat.
        if (s != null) {
            wechatLogin(s);
        } else {
            showToast("调起微信失败");
        }
    }

    @Override
    public void onLoginCallback(LoginInfo loginInfo) {
        // Three outcomes. Token and phone both present means logged in. Token alone means the
        // account has no phone, so the bind dialog is offered. No token shows a failure toast.
        if (!TextUtils.isEmpty(loginInfo.getToken()) && !TextUtils.isEmpty(loginInfo.getPhone())) {
            // The token is stored with the "Bearer " prefix already added. The no-phone branch
            // passes on the same prefixed form.
            UserUtil.getInstance().setToken("Bearer " + loginInfo.getToken());
            showToast("登录成功");
            // This plain string event tells other subscribers to reload user info before this
            // screen finishes.
            EventBus.getDefault().post("event_name_refresh_userinfo");
            startActivity(MainActivity.class);
            finish();
        } else if (!TextUtils.isEmpty(loginInfo.getToken())) {
            buildNotBindPhoneDialog("Bearer " + loginInfo.getToken());
        } else {
            showToast("登录失败");
        }
    }

    private void wechatSendReq() {
        // Without the client app installed the request cannot be sent, so the method shows a toast
        // and stops.
        if (!WechatUtils.isWeiXinAppInstall()) {
            showToast("请先安装微信客户端");
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        // Requests the snsapi_userinfo scope. The state is a fixed value that this screen never
        // checks in the response.
        req.scope = "snsapi_userinfo";
        req.state = "1";
        WechatUtils.getWechatApi().sendReq(req);
    }

    private void wechatLogin(SendAuth.Resp resp) {
        Map<String, String> map = new HashMap<>();
        // Only the auth code from the response is sent to the server, through the presenter.
        map.put("code", resp.code);
        mPresenter.wechatLogin(map);
    }

    private void setCheckbox() {
        if (UserUtil.getInstance().isAgree()) {
            mCheckBoxTv.setImageResource(R.mipmap.ic_login_checkbox_checked);
        } else {
            mCheckBoxTv.setImageResource(R.mipmap.ic_login_checkbox_normal);
        }
    }

    /**
     * Builds a non-cancelable dialog. The first button only dismisses it. The second opens
     * BindInputPhoneActivity with the prefixed token. This path never stores the token in
     * UserUtil.
     */
    public void buildNotBindPhoneDialog(final String token) {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_view_not_bind_phone, null);
        view.findViewById(R.id.i_know).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mNotBindPhoneDialog.dismiss();
            }
        });
        view.findViewById(R.id.bind_phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mNotBindPhoneDialog.dismiss();
                BindInputPhoneActivity.goIntent(LoginActivity.this, token);
            }
        });
        // Width is 270dp converted to pixels, and height wraps the content.
        mNotBindPhoneDialog = new ApplicationDialog.Builder(this, R.style.dialog_scale_anim)
                .setContentView(view)
                .setWidthAndHeight((int) DisplayUtil.dp2px(270), ViewGroup.LayoutParams.WRAP_CONTENT)
                .setCancelAble(false)
                .show();
    }


    /**
     * Shows the bundled privacy text in a WebView inside a non-cancelable dialog. "read" records
     * consent and refreshes the checkbox. "close" only dismisses, so consent stays unset.
     */
    private void buildPrivateAgreementDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_view_private_agreement, null);
        final WebView mWebView = view.findViewById(R.id.web_view);
        mWebView.loadUrl("file:///android_asset/private_agreement.html");
        view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null and isShowing checks avoid dismissing a dialog that is absent or
                // already closed.
                if (mPrivateAgreementDialog != null && mPrivateAgreementDialog.isShowing()) {
                    mPrivateAgreementDialog.dismiss();
                }
            }
        });
        view.findViewById(R.id.read).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPrivateAgreementDialog != null && mPrivateAgreementDialog.isShowing()) {
                    mPrivateAgreementDialog.dismiss();
                }
                UserUtil.getInstance().setAgree(true);
                setCheckbox();
            }
        });
        // Width is the screen width minus 160 raw pixels, not dp; for example, 1080 gives 920.
        mPrivateAgreementDialog = new ApplicationDialog.Builder(this, R.style.dialog_scale_anim)
                .setContentView(view)
                .setWidthAndHeight(DisplayUtil.getDisplayMetrics(this).widthPixels - 160, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setCancelAble(false)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Every dismissal tears down the WebView, including one from "read" or
                        // "close", since each call of this method inflates a new one.
                        if (mWebView != null) {
                            mWebView.setWebChromeClient(null);
                            mWebView.stopLoading();
                            mWebView.removeAllViews();
                            mWebView.destroy();
                        }
                    }
                }).show();
    }

}
