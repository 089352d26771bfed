/*
 * Lets the user top up their wallet balance with WeChat Pay or Alipay. loadData registers for
 * WeChat result events and starts a chain of two requests: the user-info callback fills balance
 * and commission, then asks for recharge info, whose callback fills the preset amount grid and the
 * notes. The amount comes either from a checked preset, read through the adapter's checked index
 * where -1 means none, or from the typed field, and the two are kept mutually exclusive. The
 * recharge button opens a bottom dialog; each payment choice sends an order map to the presenter,
 * which returns SDK parameters. Both payment paths end in paySuccess, which reloads the wallet.
 */
package com.velravan.rebate.view.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.velravan.base.dialog.ApplicationDialog;
import com.velravan.base.utils.SoftKeyboardUtils;
import com.velravan.rebate.R;
import com.velravan.rebate.bean.AliPayResult;
import com.velravan.rebate.bean.RechargeInfo;
import com.velravan.rebate.bean.RechargeMeal;
import com.velravan.rebate.bean.Userinfo;
import com.velravan.rebate.bean.WechatPayInfo;
import com.velravan.rebate.event.EventWechatPayResult;
import com.velravan.rebate.presenter.IRechargePresenter;
import com.velravan.rebate.presenter.impl.RechargePresenterImpl;
import com.velravan.rebate.utils.WechatUtils;
import com.velravan.rebate.view.activity.iview.IRechargeView;
import com.velravan.rebate.view.adapter.RechargeMealAdapter;
import com.velravan.rebate.view.base.BaseActivity;
import com.velravan.rebate.view.widget.navigation.NavigationBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RechargeActivity extends BaseActivity implements IRechargeView {

    @BindView(R.id.balance)
    TextView mBalanceTv;
    @BindView(R.id.commission)
    TextView mCommissionTv;
    @BindView(R.id.attention_title)
    TextView mAttentionTitleTv;
    @BindView(R.id.attention)
    TextView mAttentionTv;
    @BindView(R.id.recharge)
    TextView mRechargeTv;
    @BindView(R.id.commission_view)
    View mCommissionV;
    @BindView(R.id.recharge_meal_recycler_view)
    RecyclerView mRechargeMealRv;
    @BindView(R.id.another_amount_text)
    View mAnotherAmountTextV;
    @BindView(R.id.amount_input)
    EditText mAmountInputEt;

    /**
     * Holds the most recently shown payment dialog so its buttons can dismiss it.
     */
    private ApplicationDialog mChoosePaymentDialog;
    private IRechargePresenter mPresenter;

    /**
     * The same list instance is given to the adapter in initView; callbacks change its contents in
     * place so the adapter sees them.
     */
    private List<RechargeMeal> mRechargeMealList;
    private RechargeMealAdapter mRechargeMealAdapter;

    @Override
    protected boolean getIntentData() {
        return true;
    }

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_recharge);
    }

    @Override
    protected void initView() {
        // Presets are laid out three per row.
        mRechargeMealRv.setLayoutManager(new GridLayoutManager(this, 3));
        mRechargeMealList = new ArrayList<>();
        mRechargeMealAdapter = new RechargeMealAdapter(mRechargeMealList);
        mRechargeMealAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Picking a preset wipes the typed amount. The resulting afterTextChanged sees
                // empty text and leaves the check alone, then the tapped preset is checked.
                mAmountInputEt.setText(null);
                if (SoftKeyboardUtils.isSoftShowing(RechargeActivity.this)) {
                    SoftKeyboardUtils.hideInput(RechargeActivity.this, mAmountInputEt);
                }
                mRechargeMealAdapter.setCheckedIndex(position);
            }
        });
        mRechargeMealRv.setAdapter(mRechargeMealAdapter);

        mAmountInputEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty input unchecks the preset, so typing overrides an earlier choice.
                // Clearing the text does not bring the old preset back.
                if (!TextUtils.isEmpty(s)) {
                    mRechargeMealAdapter.setCheckedIndex(-1);
                }
            }
        });
    }

    @Override
    protected void initTitle() {
        new NavigationBar.Builder(this)
                .setTitle("余额充值")
                .builder();
    }

    @Override
    protected void loadData() {
        // The subscriber is registered here and unregistered in onDestroy. A WeChat result is
        // posted plainly, so only one that comes while this screen is open reaches it; an earlier
        // payment's result is not delivered when registering.
        EventBus.getDefault().register(this);
        mPresenter = new RechargePresenterImpl(this);
        selectWalletInfo();
    }

    @Override
    protected void onDestroy() {
        // Unregistering here pairs with the register call in loadData, so the bus drops its
        // reference to this activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @OnClick(R.id.recharge)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.recharge:
                // A checked preset skips validation. Otherwise the text must parse to at least
                // 0.01: "" fails the empty check, "0.005" fails the minimum, and "abc" parses to 0
                // and fails too.
                if (mRechargeMealAdapter.getCheckedIndex() == -1) {
                    if (TextUtils.isEmpty(mAmountInputEt.getText()) ||
                            parseAmount(mAmountInputEt.getText().toString()) < 0.01) {
                        showToast("请选择或输入充值金额");
                        return;
                    }
                }
                buildChoosePaymentDialog();
                break;
        }
    }

    /**
     * Because the subscriber is declared sticky, registering also delivers the latest
     * EventWechatPayResult sent with postSticky, if any is held. Delivery happens on the main
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void event(EventWechatPayResult event) {
        // A null event is reported as a failed payment.
        if (event != null && event.isSuccess()) {
            paySuccess();
        } else {
            showToast("支付失败");
        }
    }

    @Override
    public void onGetUserinfoCallback(Userinfo userinfo) {
        // Without user info the screen cannot show a balance, so it closes.
        if (userinfo == null) {
            showToast("获取钱包信息失败");
            finish();
            return;
        }
        // Recharge info is requested only after user info succeeds, so the preset grid always
        // loads second.
        mBalanceTv.setText(userinfo.getNow_money());
        mCommissionTv.setText("￥" + userinfo.getCommissionCount());
        selectRechargeInfo();
    }

    @Override
    public void onGetRechargeInfoCallback(RechargeInfo rechargeInfo) {
        // A null response or null quota list leaves the grid empty and unchecked items gone.
        mRechargeMealList.clear();
        if (rechargeInfo != null && rechargeInfo.getRecharge_quota() != null) {
            mRechargeMealList.addAll(rechargeInfo.getRecharge_quota());
        }
        mRechargeMealAdapter.notifyDataSetChanged();

        // Each note is followed by a newline, so notes "a" and "b" give "a\nb\n". No notes leaves
        // the buffer empty, and both the title and the body are hidden.
        StringBuffer attentionSB = new StringBuffer();
        if (rechargeInfo != null && rechargeInfo.getRecharge_attention() != null) {
            for (int i = 0; i < rechargeInfo.getRecharge_attention().size(); i++) {
                attentionSB.append(rechargeInfo.getRecharge_attention().get(i) + "\n");
            }
        }
        if (!TextUtils.isEmpty(attentionSB)) {
            mAttentionTv.setText(attentionSB.toString());
            mAttentionTv.setVisibility(View.VISIBLE);
            mAttentionTitleTv.setVisibility(View.VISIBLE);
        } else {
            mAttentionTv.setVisibility(View.GONE);
            mAttentionTitleTv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGetWechatRechargeCallback(WechatPayInfo wechatPayInfo) {
        wechatPay(wechatPayInfo);
    }

    @Override
    public void onGetAliRechargeCallback(String aliPayInfo) {
        alipay(aliPayInfo);
    }

    private void selectWalletInfo() {
        mPresenter.selectUserinfo();
    }

    private void selectRechargeInfo() {
        mPresenter.selectRechargeInfo();
    }

    /**
     * Non-numeric text returns 0, which the 0.01 minimum in onClick then rejects.
     */
    private static float parseAmount(String text) {
        try {
            return Float.parseFloat(text);
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    /**
     * A checked preset supplies both its price and its id. A typed amount is sent as the raw text
     * with rechar_id 0.
     */
    private void wechatRecharge() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", 0);
        map.put("from", "appwechatpay");
        if (mRechargeMealAdapter.getCheckedIndex() != -1) {
            map.put("price", mRechargeMealList.get(mRechargeMealAdapter.getCheckedIndex()).getPrice());
            map.put("rechar_id", mRechargeMealList.get(mRechargeMealAdapter.getCheckedIndex()).getId());
        } else {
            map.put("price", mAmountInputEt.getText().toString());
            map.put("rechar_id", 0);
        }
        mPresenter.wechatRecharge(map);
    }

    /**
     * Builds the same order as wechatRecharge except for the "from" value.
     */
    private void aliRecharge() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", 0);
        map.put("from", "appalipay");
        if (mRechargeMealAdapter.getCheckedIndex() != -1) {
            map.put("price", mRechargeMealList.get(mRechargeMealAdapter.getCheckedIndex()).getPrice());
            map.put("rechar_id", mRechargeMealList.get(mRechargeMealAdapter.getCheckedIndex()).getId());
        } else {
            map.put("price", mAmountInputEt.getText().toString());
            map.put("rechar_id", 0);
        }
        mPresenter.aliRecharge(map);
    }

    /**
     * Message code that tags Alipay results handed back to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * The handler is created while the activity is constructed, so it runs on the main thread,
     * where paySuccess and the toasts touch views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    @SuppressWarnings("unchecked")
                    AliPayResult aliPayResult = new AliPayResult((Map<String, String>) msg.obj);
                    String resultStatus = aliPayResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        paySuccess();
                    } else {
                        showToast("支付失败");
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * payV2 blocks until the Alipay flow ends, so it runs on a new thread and passes its result
     * back through mHandler.
     */
    private void alipay(final String aliInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(RechargeActivity.this);
                Map<String, String> result = alipay.payV2(aliInfo, true);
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
     * Copies the server-issued fields one to one into the SDK request; mpackage maps to
     * packageValue. The outcome arrives later as an EventWechatPayResult, not here.
     */
    private void wechatPay(WechatPayInfo wechatPayInfo) {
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

    /**
     * Shared by both payment paths. It posts a refresh notice for other subscribers and unchecks
     * the preset. It then reloads user info, which in turn reloads recharge info and rebuilds the
     * grid. Typed text is left as it was.
     */
    public void paySuccess() {
        showToast("充值成功");
        EventBus.getDefault().post("event_name_refresh_userinfo");
        mRechargeMealAdapter.setCheckedIndex(-1);
        selectWalletInfo();
    }

    /**
     * The content view is inflated fresh on each tap, and a new dialog replaces the field each
     * time.
     */
    private void buildChoosePaymentDialog() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_view_choose_payment, null);
        // 充值时隐藏余额支付
        contentView.findViewById(R.id.balance_view).setVisibility(View.GONE);
        // The divider is hidden along with the balance row so no stray line remains.
        contentView.findViewById(R.id.balance_line).setVisibility(View.GONE);
        contentView.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing checks the dialog still exists and is showing before dismissing it.
                if (mChoosePaymentDialog != null && mChoosePaymentDialog.isShowing()) {
                    mChoosePaymentDialog.dismiss();
                }
            }
        });
        contentView.findViewById(R.id.wechat_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mChoosePaymentDialog != null && mChoosePaymentDialog.isShowing()) {
                    mChoosePaymentDialog.dismiss();
                }
                // The dialog is dismissed before the order is sent, so a slow request leaves no
                // open sheet to tap again.
                wechatRecharge();
            }
        });
        contentView.findViewById(R.id.ali_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mChoosePaymentDialog != null && mChoosePaymentDialog.isShowing()) {
                    mChoosePaymentDialog.dismiss();
                }
                aliRecharge();
            }
        });
        mChoosePaymentDialog = new ApplicationDialog.Builder(this, R.style.dialog_from_bottom_anim)
                .setContentView(contentView)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .fromBottom(true)
                .show();
    }

}
