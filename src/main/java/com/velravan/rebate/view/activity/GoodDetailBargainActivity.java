/*
 * Shows one bargain item's detail screen and runs its bargaining actions. Data loads as a chain:
 * each resume asks for user info, and each callback stores its result and requests the next piece
 * (item detail, then progress, then statistics, then participants). The fields mUserinfo,
 * mDetailData and mBargainProgress are shared by rendering and the click handler, and the handler
 * does nothing until all three are set. Whether the viewer started the bargain decides both the
 * operate button's label and what it does. A sticky EventBus string event redraws the countdown
 * from the item's stop time.
 */
package com.velravan.rebate.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.velravan.base.dialog.ApplicationDialog;
import com.velravan.base.utils.DisplayUtil;
import com.velravan.rebate.R;
import com.velravan.rebate.bean.AddCarInfo;
import com.velravan.rebate.bean.BargainGoodDetailData;
import com.velravan.rebate.bean.BargainParticipant;
import com.velravan.rebate.bean.BargainProgress;
import com.velravan.rebate.bean.BargainStatistics;
import com.velravan.rebate.bean.Userinfo;
import com.velravan.rebate.presenter.IGoodDetailBargainPresenter;
import com.velravan.rebate.presenter.impl.GoodDetailBargainPresenterImpl;
import com.velravan.rebate.utils.DateUtils;
import com.velravan.rebate.utils.HtmlUtil;
import com.velravan.rebate.utils.UserUtil;
import com.velravan.rebate.view.activity.iview.IGoodDetailBargainView;
import com.velravan.rebate.view.adapter.BargainParticipantAdapter;
import com.velravan.rebate.view.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GoodDetailBargainActivity extends BaseActivity implements IGoodDetailBargainView {

    /**
     * Key for the bargain id extra. goIntent writes it and getIntentData reads it back, with a
     * default of 0.
     */
    private static final String EXTRA_BARGAIN_GOOD_ID = "extra_bargain_good_id";

    @BindView(R.id.good_image)
    ImageView mGoodImageIv;
    @BindView(R.id.bargain_status_image)
    ImageView mBargainStatusImageIv;
    @BindView(R.id.invite_view)
    View mInviteV;
    @BindView(R.id.user_avatar)
    ImageView mUserAvatarIv;
    @BindView(R.id.nickname)
    TextView mNicknameTv;
    @BindView(R.id.good_name)
    TextView mGoodNameTv;
    @BindView(R.id.attribute)
    TextView mAttributeTv;
    @BindView(R.id.join_people)
    TextView mJoinPeopleNumberTv;

    @BindView(R.id.time_view)
    View mTimeV;
    @BindView(R.id.time_border)
    View mTimeBorderV;
    @BindView(R.id.timer_down)
    TextView mTimeDownTv;
    @BindView(R.id.web_view)
    WebView mWebView;
    @BindView(R.id.price)
    TextView mCurrentPriceTv;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.rules)
    TextView mRulesTv;

    @BindView(R.id.bargain_participant_recycler_view)
    RecyclerView mBargainParticipantRv;
    @BindView(R.id.bargain_price)
    TextView mBargainPriceTv;
    @BindView(R.id.surplus_price)
    TextView mSurplusPriceTv;
    @BindView(R.id.bargain_count)
    TextView mBargainCountTv;
    private BargainParticipantAdapter mBargainParticipantAdapter;

    @BindView(R.id.operate_button)
    TextView mOperateButtonTv;
    @BindView(R.id.help_success_view)
    View mHelpSuccessV;

    private IGoodDetailBargainPresenter mPresenter;

    @BindView(R.id.bargain_statistics)
    TextView mBargainStatisticsTv;

    /**
     * Nonzero once getIntentData has returned true. Every request sends it as bargainId.
     */
    private int bargainGoodId;
    /**
     * Null until the user info callback succeeds. The uid comparisons and the bargainUserUid
     * fallback depend on it.
     */
    private Userinfo mUserinfo;
    private BargainGoodDetailData mDetailData;
    private BargainProgress mBargainProgress;
    /**
     * The adapter holds this same list instance. It must be changed in place (clear/addAll) and
     * never reassigned, or the adapter would keep showing the old list.
     */
    private List<BargainParticipant> mBargainParticipantList;

    /**
     * Holds the last dialog built, so the confirm button can dismiss it. Each new cut result
     * replaces it.
     */
    private ApplicationDialog mBargainPriceSuccessDialog;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_good_detail_bargain);
    }

    /**
     * Entry gate. A logged-out user is sent to login, and a missing or zero id is rejected. Both
     * cases finish the activity and return false.
     */
    @Override
    protected boolean getIntentData() {
        if (!UserUtil.getInstance().isLogin()) {
            showToast("请登录");
            startActivity(LoginActivity.class);
            finish();
            return false;
        }
        // A missing extra falls back to 0, so it is rejected the same way as an explicit 0.
        bargainGoodId = getIntent().getIntExtra(EXTRA_BARGAIN_GOOD_ID, 0);
        if (bargainGoodId == 0) {
            showToast("参数错误");
            finish();
            return false;
        }
        return true;
    }

    @Override
    protected void initTitle() {
    }

    @Override
    protected void initView() {
        // Participants are shown as a plain vertical list. Nested scrolling is turned off, so the
        // list does not scroll as a separate nested child.
        mBargainParticipantRv.setLayoutManager(new LinearLayoutManager(this));
        mBargainParticipantRv.setHasFixedSize(true);
        mBargainParticipantRv.setNestedScrollingEnabled(false);
        mBargainParticipantList = new ArrayList<>();
        // The adapter is built over the field list, so later clear/addAll calls plus
        // notifyDataSetChanged refresh it.
        mBargainParticipantAdapter = new BargainParticipantAdapter(mBargainParticipantList);
        mBargainParticipantRv.setAdapter(mBargainParticipantAdapter);
    }

    @Override
    protected void loadData() {
        // Paired with unregister in onDestroy. The subscription is sticky, so the last timer event
        // arrives right after registering; it is ignored while mDetailData is still null.
        EventBus.getDefault().register(this);
        // onResume calls through mPresenter, so this assignment has to happen before the first
        // resume.
        mPresenter = new GoodDetailBargainPresenterImpl(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume restarts the whole load chain, so coming back from the poster or order
        // screen shows fresh progress.
        selectUserinfo();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Tears down the WebView before the activity goes: clears its chrome client, stops any
        // load, removes child views and destroys it.
        if (mWebView != null) {
            mWebView.setWebChromeClient(null);
            mWebView.stopLoading();
            mWebView.removeAllViews();
            mWebView.destroy();
        }
        super.onDestroy();
    }

    @OnClick({R.id.back_icon, R.id.good_avatar_view, R.id.snatch_more, R.id.operate_button})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_icon:
                finish();
                break;
            case R.id.good_avatar_view:
                // The item detail may not have arrived yet, and the product id comes from it.
                if (mDetailData == null) {
                    return;
                }
                GoodDetailActivity.goIntent(this, mDetailData.getBargain().getProduct_id());
                break;
            case R.id.snatch_more:
                startActivity(BargainGoodActivity.class);
                break;
            case R.id.operate_button:
                // 数据未加载完成时不处理
                if (mDetailData == null || mBargainProgress == null || mUserinfo == null) {
                    return;
                }
                // Same ownership test as in onGetBargainProgressCallback. A detail with no
                // initiator, or one whose initiator uid equals the viewer's, counts as the
                // viewer's own bargain. Both copies must stay in sync, or the label and the action
                // would disagree.
                if (mDetailData.getUserInfo() == null || mDetailData.getUserInfo().getUid() == mUserinfo.getUid()) {
                    // 自己发起的砍价
                    if (mBargainProgress.getPrice() > 0) {
                        // 未砍完价格
                        if (!mBargainProgress.isUserBargainStatus()) {
                            // 进入砍价海报页面
                            BargainPosterActivity.goIntent(this, bargainGoodId);
                        } else {
                            // Leaves the switch without sending a request. This matches the
                            // disabled background set when stock or quota is at or below zero.
                            if (mDetailData.getBargain().getAttr().getProduct_stock() <= 0 ||
                                    mDetailData.getBargain().getAttr().getQuota() <= 0) {
                                // 库存或限量不足，禁止砍价
                                break;
                            }
                            // 立即参与砍价
                            startBargain();
                        }
                    } else {
                        // 砍价减完，去支付，跳转下单页面
                        addShoppingCar();
                    }
                } else {
                    // 非自己发起的砍价
                    if (mDetailData.getUserBargainStatus() > 0) {
                        // 帮砍价
                        bargainPrice();
                    } else {
                        // 我也要参与，发起砍价
                        startBargain();
                    }
                }
                // For the viewer's own bargain: with price still left and isUserBargainStatus
                // false, it opens the poster; when true, it starts a bargain. With nothing left,
                // it adds to the cart. For someone else's bargain, getUserBargainStatus > 0 helps
                // cut and otherwise starts the viewer's own bargain.
                break;
            default:
                break;
        }
    }

    /**
     * Delivered on the main thread, so the TextView can be updated directly. Only the matching
     * event name is handled.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onTimerDown(String eventName) {
        if (TextUtils.equals("event_name_system_timer_down", eventName)) {
            if (mDetailData == null) {
                return;
            }
            // Stop time is in seconds, so the clock is divided by 1000. Example: stop 1,000,100
            // and now 1,000,000,000 ms (1,000,000 s) leave 100 s to format.
            long surplusTime = mDetailData.getBargain().getStop_time() - System.currentTimeMillis() / 1000L;
            mTimeDownTv.setText(DateUtils.secondToCountdown(surplusTime, true));
        }
    }

    @Override
    public void onGetUserinfoCallback(Userinfo userinfoInfo) {
        // A null result is treated as a failed fetch. The screen closes and the chain stops.
        if (userinfoInfo == null) {
            showToast("获取用户信息失败");
            finish();
            return;
        }
        mUserinfo = userinfoInfo;
        // Next link in the chain, once the uid needed for the ownership tests is stored.
        selectBargainGoodDetail();
    }

    @Override
    public void onGetGoodDetailCallback(BargainGoodDetailData detailData) {
        if (detailData == null) {
            dismiss();
            showToast("获取砍价失败");
            finish();
            return;
        }
        mDetailData = detailData;
        Glide.with(this).load(mDetailData.getBargain().getImage()).placeholder(R.drawable.image_placeholder).into(mGoodImageIv);
        // An own bargain shows the countdown and hides the invite header. Someone else's bargain
        // shows the initiator's avatar and nickname and hides the countdown.
        if (mDetailData.getUserInfo() == null || mDetailData.getUserInfo().getUid() == mUserinfo.getUid()) {
            // 自己发起的砍价
            mBargainStatusImageIv.setImageResource(R.mipmap.ic_bargain_good_detail_background);
            mInviteV.setVisibility(View.GONE);
            mTimeV.setVisibility(View.VISIBLE);
            mTimeBorderV.setVisibility(View.VISIBLE);
        } else {
            // 别人发起的砍价
            mBargainStatusImageIv.setImageResource(R.mipmap.ic_bargain_good_detail_request_help);
            mInviteV.setVisibility(View.VISIBLE);
            Glide.with(this).load(mDetailData.getUserInfo().getAvatar()).placeholder(R.mipmap.ic_default_avatar).into(mUserAvatarIv);
            mNicknameTv.setText(mDetailData.getUserInfo().getNickname());
            mTimeV.setVisibility(View.GONE);
            mTimeBorderV.setVisibility(View.GONE);
        }
        mGoodNameTv.setText(mDetailData.getBargain().getTitle());
        mAttributeTv.setText("属性：" + mDetailData.getBargain().getAttr().getSuk());
        mJoinPeopleNumberTv.setText("当前已有" + mDetailData.getBargainSumCount() + "人砍价成功");
        // The description HTML goes through HtmlUtil.appendCss, then the WebView renders it. The
        // rule HTML below is instead rendered inside a TextView by Html.fromHtml.
        String descriptionHtml = HtmlUtil.appendCss(mDetailData.getBargain().getDescription());
        mWebView.loadData(descriptionHtml, "text/html", "uft-8");
        mRulesTv.setText(Html.fromHtml(mDetailData.getBargain().getRule()));
        // 获取砍价进度
        selectBargainProgress();
    }

    @Override
    public void onGetBargainProgressCallback(BargainProgress bargainProgress) {
        // As in the other callbacks, a null result closes the screen.
        if (bargainProgress == null) {
            dismiss();
            showToast("获取砍价进度失败");
            finish();
            return;
        }
        mBargainProgress = bargainProgress;
        // Current price is the list price, parsed from a string, minus the amount already cut,
        // with a floor of zero. Example: "99.0" minus 30.5 shows 68.5; a cut of 120 would give -21
        // and shows 0.
        float currentPrice = Float.parseFloat(mDetailData.getBargain().getPrice()) - bargainProgress.getAlreadyPrice();
        if (currentPrice <= 0) {
            currentPrice = 0;
        }
        mCurrentPriceTv.setText(String.valueOf(currentPrice));
        mProgressBar.setProgress(bargainProgress.getPricePercent());
        mBargainPriceTv.setText("已经砍" + bargainProgress.getAlreadyPrice() + "元");
        mSurplusPriceTv.setText("还剩" + bargainProgress.getPrice() + "元");
        mBargainCountTv.setText("已有" + bargainProgress.getCount() + "位好友成功砍价");
        // Button state mirrors the click handler's decision tree, so each label matches the action
        // that onClick will take.
        if (mDetailData.getUserInfo() == null || mDetailData.getUserInfo().getUid() == mUserinfo.getUid()) {
            // 自己发起的砍价
            if (bargainProgress.getPrice() > 0) {
                // 未砍完价格
                mOperateButtonTv.setVisibility(View.VISIBLE);
                if (!bargainProgress.isUserBargainStatus()) {
                    // 邀请好友帮砍价
                    mOperateButtonTv.setBackgroundResource(R.drawable.bargain_invite_button_background);
                    mOperateButtonTv.setText("邀请好友帮砍价");
                } else {
                    // 立即参与砍价
                    mOperateButtonTv.setText("立即参与砍价");
                    // The label still says to join, but zero stock or quota gets the disabled
                    // background, and onClick ignores the tap.
                    if (mDetailData.getBargain().getAttr().getProduct_stock() <= 0 ||
                            mDetailData.getBargain().getAttr().getQuota() <= 0) {
                        // 库存或限量不足，禁止砍价
                        mOperateButtonTv.setBackgroundResource(R.drawable.clock_button_disable_background);
                    } else {
                        mOperateButtonTv.setBackgroundResource(R.drawable.bargain_invite_button_background);
                    }
                }
            } else {
                // 砍价减完，去支付
                if (bargainProgress.getStatus() != 3) {
                    mOperateButtonTv.setBackgroundResource(R.drawable.bargain_invite_button_background);
                    mOperateButtonTv.setText("立即支付");
                } else {
                    // 状态为3时不显示操作按钮
                    mOperateButtonTv.setVisibility(View.GONE);
                }
            }
            // The help-success view only appears for someone else's bargain that the viewer cannot
            // help with.
            mHelpSuccessV.setVisibility(View.GONE);
        } else {
            // 非自己发起的砍价
            if (mDetailData.getUserBargainStatus() > 0) {
                // 帮砍价
                mOperateButtonTv.setText("帮好友砍一刀");
                mOperateButtonTv.setBackgroundResource(R.drawable.bargain_invite_button_background);
                mHelpSuccessV.setVisibility(View.GONE);
            } else {
                // 我也要参与，发起砍价
                mHelpSuccessV.setVisibility(View.VISIBLE);
                mOperateButtonTv.setText("我也要参与");
                mOperateButtonTv.setBackgroundResource(R.drawable.bargain_invite_button_background);
            }
        }
        // 获取砍价统计信息
        selectBargainStatistics();
    }

    @Override
    public void onGetBargainStatisticsCallback(BargainStatistics statistics) {
        // A null result shows zero counts instead of failing. Either way the chain goes on to the
        // participant list.
        if (statistics != null) {
            mBargainStatisticsTv.setText(statistics.getLookCount() + "人查看  |  " + statistics.getShareCount() + "人分享  |  " + statistics.getUserCount() + "人参与");
        } else {
            mBargainStatisticsTv.setText("0人查看  |  0人分享  |  0人参与");
        }
        selectBargainParticipant();
    }

    @Override
    public void onGetBargainParticipantCallback(List<BargainParticipant> data) {
        // Clearing first means a null result leaves an empty list instead of stale rows.
        mBargainParticipantList.clear();
        if (data != null) {
            mBargainParticipantList.addAll(data);
        }
        mBargainParticipantAdapter.notifyDataSetChanged();
    }

    @Override
    public void onAddShoppingCarCallback(AddCarInfo addCarInfo) {
        // The cart id from the add-to-cart response opens the order page.
        PlaceOrderActivity.goIntent(this, addCarInfo.getCartId());
    }

    @Override
    public void onStartBargainCallback() {
        // Once a bargain is started, it cuts right away, using the same bargainUserUid rule as the
        // other requests.
        bargain();
    }

    @Override
    public void onBargainCallback() {
        showToast("砍价成功");
        // After a cut, it fetches the amount for the success dialog and reloads the detail, which
        // re-runs progress, statistics and participants.
        bargainPrice();
        selectBargainGoodDetail();
    }

    @Override
    public void onBargainPriceCallback(String price) {
        buildBargainPriceSuccessDialog(price);
    }

    private void selectUserinfo() {
        mPresenter.selectUserinfo();
    }

    private void selectBargainGoodDetail() {
        // The detail endpoint takes the bargain id as the last path segment.
        String url = "https://www.shop.example/api/bargain/detail/" + bargainGoodId;
        mPresenter.selectBargainGoodDetail(url);
    }

    private void selectBargainProgress() {
        Map<String, Object> data = new HashMap<>();
        data.put("bargainId", bargainGoodId);
        // bargainUserUid is the initiator's uid when the detail has one, else the viewer's own. It
        // needs mDetailData and mUserinfo, which the chain has set by this point.
        data.put("bargainUserUid", mDetailData.getUserInfo() == null ? mUserinfo.getUid() : mDetailData.getUserInfo().getUid());
        mPresenter.selectBargainProgress(data);
    }

    private void selectBargainStatistics() {
        Map<String, Object> data = new HashMap<>();
        data.put("bargainId", bargainGoodId);
        mPresenter.selectBargainStatistics(data);
    }

    private void selectBargainParticipant() {
        Map<String, Object> data = new HashMap<>();
        data.put("bargainId", bargainGoodId);
        data.put("bargainUserUid", mDetailData.getUserInfo() == null ? mUserinfo.getUid() : mDetailData.getUserInfo().getUid());
        // Asks for one page of up to 1000 participants, starting at offset 1. No further pages are
        // requested.
        data.put("offset", 1);
        data.put("limit", 1000);
        mPresenter.selectBargainParticipant(data);
    }

    private void addShoppingCar() {
        Map<String, Object> data = new HashMap<>();
        // Only the product id and bargain id vary. The other fields are fixed values, with a
        // quantity of one.
        data.put("productId", mDetailData.getBargain().getProduct_id());
        data.put("secKillId", 0);
        data.put("bargainId", bargainGoodId);
        data.put("combinationId", 0);
        data.put("cartNum", 1);
        data.put("uniqueId", "");
        data.put("new", 1);
        mPresenter.addShoppingCar(data);
    }

    private void startBargain() {
        // Unlike the map requests above, these three build string-valued maps, so the ids are
        // converted with String.valueOf.
        Map<String, String> data = new HashMap<>();
        data.put("bargainId", String.valueOf(bargainGoodId));
        mPresenter.startBargain(data);
    }

    private void bargainPrice() {
        Map<String, String> data = new HashMap<>();
        data.put("bargainId", String.valueOf(bargainGoodId));
        // Same uid rule as selectBargainProgress, so the cut goes to whichever bargain this screen
        // is showing.
        data.put("bargainUserUid", String.valueOf(mDetailData.getUserInfo() == null ? mUserinfo.getUid() : mDetailData.getUserInfo().getUid()));
        mPresenter.bargainPrice(data);
    }

    private void bargain() {
        Map<String, String> data = new HashMap<>();
        data.put("bargainId", String.valueOf(bargainGoodId));
        data.put("bargainUserUid", String.valueOf(mDetailData.getUserInfo() == null ? mUserinfo.getUid() : mDetailData.getUserInfo().getUid()));
        mPresenter.bargain(data);
    }

    /**
     * The cut amount is placed inside a colored font tag and rendered with Html.fromHtml. Confirm
     * closes the dialog if it is showing, then opens the poster page. The dialog is 270dp wide,
     * wraps its height and can be cancelled.
     */
    private void buildBargainPriceSuccessDialog(String price) {
        View v = LayoutInflater.from(this).inflate(R.layout.dialog_view_bargain_price_success, null);
        TextView contentTv = v.findViewById(R.id.content);
        String content = "您已砍掉<font color='#E93323'>" + price + "</font>元，听说分享次数越多砍价成功的机会越大哦";
        contentTv.setText(Html.fromHtml(content));
        v.findViewById(R.id.confirm).setOnClickListener(view -> {
            if (mBargainPriceSuccessDialog != null && mBargainPriceSuccessDialog.isShowing()) {
                mBargainPriceSuccessDialog.dismiss();
            }
            BargainPosterActivity.goIntent(this, bargainGoodId);
        });
        mBargainPriceSuccessDialog = new ApplicationDialog.Builder(this, R.style.dialog_scale_anim)
                .setContentView(v)
                .setWidthAndHeight((int) DisplayUtil.dp2px(270), ViewGroup.LayoutParams.WRAP_CONTENT)
                .setCancelAble(true)
                .show();
    }

    /**
     * Entry point for other screens. The id passed here must be nonzero, or getIntentData rejects
     * it.
     */
    public static void goIntent(Context context, int bargainId) {
        Intent intent = new Intent(context, GoodDetailBargainActivity.class);
        intent.putExtra(EXTRA_BARGAIN_GOOD_ID, bargainId);
        context.startActivity(intent);
    }
}
