/*
 * Lets a logged-in user who has no agent level yet buy one of two levels, partner (合伙人) or agent
 * (代理人), either directly or through an inviter's code passed in the intent. On load it registers
 * for EventBus events and asks the presenter for level prices. The price callback fills partner
 * and agent, and when an invite code is present it then fetches the inviter's avatar and nickname.
 * Tapping a level stores it in choosedLevel and opens a payment sheet. The WeChat or Alipay order
 * then returns through presenter callbacks and goes to that SDK, and a successful payment by
 * either route calls applyAgent.
 */
package com.velravan.rebate.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.velravan.base.dialog.ApplicationDialog;
import com.velravan.rebate.R;
import com.velravan.rebate.bean.AgentInviteCode;
import com.velravan.rebate.bean.AgentLevel;
import com.velravan.rebate.bean.AliPayResult;
import com.velravan.rebate.bean.UserinfoOther;
import com.velravan.rebate.bean.WechatPayInfo;
import com.velravan.rebate.event.EventWechatPayResult;
import com.velravan.rebate.presenter.IExtensionPresenter;
import com.velravan.rebate.presenter.impl.ExtensionPresenterImpl;
import com.velravan.rebate.utils.UserUtil;
import com.velravan.rebate.utils.WechatUtils;
import com.velravan.rebate.view.activity.iview.IExtensionView;
import com.velravan.rebate.view.base.BaseActivity;
import com.velravan.rebate.view.widget.navigation.NavigationBar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExtensionActivity extends BaseActivity implements IExtensionView {

    /**
     * Intent extra key shared by goIntent, which writes the invite code, and getIntentData, which
     * reads it back.
     */
    private static final String EXTRA_INVITE_CODE = "extra_invite_code";

    @BindView(R.id.partner_price)
    TextView mPartnerPriceTv;

    @BindView(R.id.agent_price)
    TextView mAgentPriceTv;

    @BindView(R.id.brand_partner_view)
    View mBrandPartnerV;

    @BindView(R.id.brand_agent_view)
    View mBrandAgentV;

    @BindView(R.id.invite_view)
    View mInviteV;

    @BindView(R.id.slogan)
    TextView mSloganTv;

    @BindView(R.id.avatar)
    ImageView mAvatarIv;

    @BindView(R.id.nickname)
    TextView mNicknameTv;

    private IExtensionPresenter mPresenter;

    private AgentInviteCode mInviteCode;

    /**
     * Filled only by onGetAgentPriceCallback from the server's level list, so they stay null until
     * prices arrive.
     */
    private AgentLevel partner, agent;

    /**
     * Level picked by the last tap on a level button; wechatRecharge, aliRecharge and applyAgent
     * all read its price and level, so it must be set before any payment starts.
     */
    private AgentLevel choosedLevel;

    private ApplicationDialog mChoosePaymentDialog;

    /**
     * Message code that marks the Alipay result sent from the payment thread to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_extension);
    }

    @Override
    protected boolean getIntentData() {
        // Guests get a "please log in" toast and are sent to the login screen instead of this one.
        if (!UserUtil.getInstance().isLogin()) {
            showToast("请登录");
            startActivity(LoginActivity.class);
            finish();
            return false;
        }
        // A non-empty stored agent level means the user already holds a level, so they go straight
        // to the partner screen.
        if (!TextUtils.isEmpty(UserUtil.getInstance().getAgentLevel())) {
            startActivity(BrandPartnerActivity.class);
            finish();
            return false;
        }
        // Null when goIntent was given no invite code or the activity was started some other way;
        // initView and applyAgent both branch on this.
        mInviteCode = (AgentInviteCode) getIntent().getSerializableExtra(EXTRA_INVITE_CODE);
        return true;
    }

    @Override
    protected void initView() {
        if (mInviteCode != null) {
            // An invite code narrows the choice to the invited level: "合伙人" shows only the partner
            // option and "代理人" shows only the agent option. Any other level leaves both option
            // views as the layout defines them.
            if (TextUtils.equals("合伙人", mInviteCode.getLevel())) {
                mBrandPartnerV.setVisibility(View.VISIBLE);
                mBrandAgentV.setVisibility(View.GONE);
            } else if (TextUtils.equals("代理人", mInviteCode.getLevel())) {
                mBrandPartnerV.setVisibility(View.GONE);
                mBrandAgentV.setVisibility(View.VISIBLE);
            }
            mInviteV.setVisibility(View.VISIBLE);
            // The slogan ends with the invited level name, so it matches whichever option stays
            // visible.
            mSloganTv.setText("邀请您成为星河品牌" + mInviteCode.getLevel());
        } else {
            // Without an invite both levels are offered and the inviter block is hidden.
            mBrandPartnerV.setVisibility(View.VISIBLE);
            mBrandAgentV.setVisibility(View.VISIBLE);
            mInviteV.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initTitle() {
        new NavigationBar.Builder(this)
                .setTitle("品牌代理")
                .builder();
    }

    @Override
    protected void loadData() {
        // Registration comes before any payment can start. Because the WeChat subscriber is
        // sticky, a result event posted as sticky before this point is still delivered on
        // register.
        EventBus.getDefault().register(this);
        mPresenter = new ExtensionPresenterImpl(this);
        selectAgentPrice();
    }

    /**
     * Both buttons choose a level and open the same payment sheet; only the stored AgentLevel
     * differs.
     */
    @OnClick({R.id.brand_partner, R.id.brand_agent})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.brand_agent:
                choosedLevel = agent;
                buildChoosePaymentDialog();
                break;
            case R.id.brand_partner:
                choosedLevel = partner;
                buildChoosePaymentDialog();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so no EventBus delivery reaches a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Receives the WeChat payment outcome on the main thread; the payment itself is started by
     * wechatPay.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void event(EventWechatPayResult eventWechatPayResult) {
        // A null event counts as a failure and shows a "payment failed" toast instead of applying.
        if (eventWechatPayResult == null || !eventWechatPayResult.isSuccess()) {
            showToast("支付失败");
        } else {
            applyAgent();
        }
    }

    @Override
    public void onGetAgentPriceCallback(List<AgentLevel> agentLevelList) {
        // Matches entries by level name; entries with any other level are ignored, and if a level
        // appears twice the later entry wins.
        for (int i = 0; i < agentLevelList.size(); i++) {
            if (TextUtils.equals("合伙人", agentLevelList.get(i).getLevel())) {
                partner = agentLevelList.get(i);
            } else if (TextUtils.equals("代理人", agentLevelList.get(i).getLevel())) {
                agent = agentLevelList.get(i);
            }
        }

        // Each label reads "recharge N yuan, usable for purchases" with the level's price.
        mPartnerPriceTv.setText("充值" + partner.getPrice() + "元，可用于消费");
        mAgentPriceTv.setText("充值" + agent.getPrice() + "元，可用于消费");

        // With an invite code the load chain continues with the inviter's profile; otherwise
        // dismiss() is called here, ending the chain.
        if (mInviteCode != null) {
            selectUserinfo();
        } else {
            dismiss();
        }
    }

    @Override
    public void onGetOtherUserinfoCallback(UserinfoOther userinfoOther) {
        // Shows the default avatar while the inviter's image loads.
        Glide.with(this)
                .load(userinfoOther.getAvatar())
                .placeholder(R.mipmap.ic_default_avatar)
                .into(mAvatarIv);
        mNicknameTv.setText(userinfoOther.getNickname());
    }

    @Override
    public void onGetWechatRechargeCallback(WechatPayInfo wechatPayInfo) {
        // The payment result does not come back here; event() handles it once WeChat reports.
        wechatPay(wechatPayInfo);
    }

    @Override
    public void onGetAliRechargeCallback(String aliPayInfo) {
        alipay(aliPayInfo);
    }

    @Override
    public void onApplyAgentCallback() {
        // Tells other subscribers to reload user info, since the user now holds an agent level.
        EventBus.getDefault().post("event_name_refresh_userinfo");
        startActivity(BrandPartnerActivity.class);
        finish();
    }

    private void selectAgentPrice() {
        mPresenter.selectAgentPrice();
    }

    private void selectUserinfo() {
        // The inviter's profile is fetched from a fixed endpoint path with the invite code's uid
        // appended.
        mPresenter.selectUserinfo("https://www.shop.example/api/agent/random_user_info/" + mInviteCode.getUid());
    }

    private void wechatRecharge() {
        // Recharge order for WeChat: the "from" value names the channel and price comes from the
        // chosen level; type and rechar_id are always sent as 0.
        Map<String, Object> params = new HashMap<>();
        params.put("type", 0);
        params.put("from", "appwechatpay");
        params.put("price", choosedLevel.getPrice());
        params.put("rechar_id", 0);
        mPresenter.wechatRecharge(params);
    }

    private void aliRecharge() {
        // Same order as wechatRecharge, but the "from" value selects Alipay.
        Map<String, Object> params = new HashMap<>();
        params.put("type", 0);
        params.put("from", "appalipay");
        params.put("price", choosedLevel.getPrice());
        params.put("rechar_id", 0);
        mPresenter.aliRecharge(params);
    }

    private void applyAgent() {
        Map<String, Object> params = new HashMap<>();
        // The inviter's uid is sent as pid only when the user arrived through an invite code.
        if (mInviteCode != null) {
            params.put("pid", mInviteCode.getUid());
        }
        params.put("uid", UserUtil.getInstance().getUserId());
        params.put("level", choosedLevel.getLevel());
        params.put("price", choosedLevel.getPrice());
        mPresenter.applyAgent(params);
    }

    private void wechatPay(WechatPayInfo wechatPayInfo) {
        // Copies the server-signed order fields into a WeChat PayReq, with the package value taken
        // from getMpackage, and hands it to the WeChat API.
        PayReq request = new PayReq();
        request.appId = wechatPayInfo.getAppid();
        request.partnerId = wechatPayInfo.getPartnerid();
        request.prepayId = wechatPayInfo.getPrepayid();
        request.nonceStr = wechatPayInfo.getNoncestr();
        request.timeStamp = wechatPayInfo.getTimestamp();
        request.sign = wechatPayInfo.getSign();
        request.packageValue = wechatPayInfo.getMpackage();
        WechatUtils.getWechatApi().sendReq(request);
    }

    private void alipay(String orderInfo) {
        // PayTask.payV2 blocks until the Alipay flow ends, so it runs on a separate thread. Its
        // second argument, true, asks the SDK to show its loading view.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(ExtensionActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);

                // The result map is posted to mHandler so the status check and applyAgent run on
                // the main thread, not the payment thread.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                msg.setData(new Bundle());
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Created during field initialization on the thread that builds the activity, so its messages
     * are handled on that thread's looper.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    @SuppressWarnings("unchecked")
                    AliPayResult payResult = new AliPayResult((Map<String, String>) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    // "9000" is the Alipay status for a successful payment
                    if (TextUtils.equals(resultStatus, "9000")) {
                        applyAgent();
                    } else {
                        showToast("支付失败");
                    }
                    break;
            }
        }
    };

    private void buildChoosePaymentDialog() {
        // Reuses the shared payment layout, but hides the balance option and its divider so only
        // WeChat and Alipay remain.
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_view_choose_payment, null);
        dialogView.findViewById(R.id.balance_view).setVisibility(View.GONE);
        dialogView.findViewById(R.id.balance_line).setVisibility(View.GONE);
        dialogView.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mChoosePaymentDialog != null && mChoosePaymentDialog.isShowing()) {
                    mChoosePaymentDialog.dismiss();
                }
            }
        });
        dialogView.findViewById(R.id.wechat_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each payment choice closes the sheet first, then starts the recharge request for
                // choosedLevel.
                if (mChoosePaymentDialog != null && mChoosePaymentDialog.isShowing()) {
                    mChoosePaymentDialog.dismiss();
                }
                wechatRecharge();
            }
        });
        dialogView.findViewById(R.id.ali_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mChoosePaymentDialog != null && mChoosePaymentDialog.isShowing()) {
                    mChoosePaymentDialog.dismiss();
                }
                aliRecharge();
            }
        });

        // A new sheet is built on every level tap; mChoosePaymentDialog always points to the
        // latest, which the click handlers above dismiss.
        mChoosePaymentDialog = new ApplicationDialog.Builder(this, R.style.dialog_from_bottom_anim)
                .setContentView(dialogView)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .fromBottom(true)
                .show();
    }

    /**
     * Passing a null invite code opens the screen with both levels and no inviter block.
     */
    public static void goIntent(Context mContext, AgentInviteCode agentInviteCode) {
        Intent intent = new Intent(mContext, ExtensionActivity.class);
        intent.putExtra(EXTRA_INVITE_CODE, agentInviteCode);
        mContext.startActivity(intent);
    }

}
