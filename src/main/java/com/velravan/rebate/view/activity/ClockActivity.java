/*
 * Shows the signed-in user's check-in screen: a seven-column grid of day entries, the user's
 * avatar, nickname and points, a four-digit total of check-in days, a check-in button and the
 * three latest records. Loading is a chain: loadData asks the presenter for the day configuration,
 * that callback requests the user's check-in info, and the info callback requests the records, so
 * each step starts only after the previous one returned data. An empty configuration or null info
 * shows a toast and finishes the activity. A tap on the button reaches the presenter's clock only
 * when info has loaded and is_day_sgin is false; the success callback reloads the info, and with
 * it the records, then opens a dialog with a rotating view and the points earned.
 */
package com.velravan.rebate.view.activity;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.velravan.base.dialog.ApplicationDialog;
import com.velravan.base.utils.DisplayUtil;
import com.velravan.rebate.R;
import com.velravan.rebate.bean.ClockDay;
import com.velravan.rebate.bean.ClockInfo;
import com.velravan.rebate.bean.ClockRecord;
import com.velravan.rebate.presenter.IClockPresenter;
import com.velravan.rebate.presenter.impl.ClockPresenterImpl;
import com.velravan.rebate.utils.UserUtil;
import com.velravan.rebate.view.activity.iview.IClockView;
import com.velravan.rebate.view.adapter.ClockAdapter;
import com.velravan.rebate.view.adapter.ClockDayAdapter;
import com.velravan.rebate.view.base.BaseActivity;
import com.velravan.rebate.view.widget.navigation.NavigationBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ClockActivity extends BaseActivity implements IClockView {

    @BindView(R.id.clock_day_recycler_view) RecyclerView mClockDayRv;
    @BindView(R.id.avatar) ImageView mAvatarIv;
    @BindView(R.id.nickname) TextView mNicknameTv;
    @BindView(R.id.integral) TextView mIntegralTv;
    @BindView(R.id.clock) TextView mClockTv;
    @BindView(R.id.thousand_bit) TextView mThousandBitTv;
    @BindView(R.id.hundred_bit) TextView mHundredBitTv;
    @BindView(R.id.ten_bit) TextView mTenBitTv;
    @BindView(R.id.bit) TextView mBitTv;
    @BindView(R.id.record_list_view) View mRecordListV;
    @BindView(R.id.clock_record_recycler_view) RecyclerView mClockRecordRv;
    @BindView(R.id.load_more_view) View mLoadMoreV;

    /**
     * Created in loadData, so every request method here relies on loadData having run first.
     */
    private IClockPresenter mPresenter;

    /**
     * The lists are created once in initView and handed to their adapters, so the callbacks clear
     * and refill these same instances and then notify, rather than replacing them.
     */
    private List<ClockDay> mClockDayList;
    private ClockDayAdapter mDayAdapter;
    private List<ClockRecord> mClockRecordList;
    private ClockAdapter mClockAdapter;

    /**
     * Null until the first info callback succeeds; onClick ignores the check-in button until then,
     * and a successful check-in replaces it through a fresh info request.
     */
    private ClockInfo mClockInfo;
    private ApplicationDialog mClockSuccessDialog;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_clock);
    }

    @Override
    protected boolean getIntentData() {
        // With no logged-in user, opens LoginActivity, finishes this screen and returns false;
        // otherwise returns true.
        if (!UserUtil.getInstance().isLogin()) {
            startActivity(LoginActivity.class);
            finish();
            return false;
        }
        return true;
    }

    @Override
    protected void initView() {
        // Seven columns, so the day entries wrap into rows of seven.
        mClockDayRv.setLayoutManager(new GridLayoutManager(this, 7));
        mClockDayList = new ArrayList<>();
        mDayAdapter = new ClockDayAdapter(mClockDayList);
        mClockDayRv.setAdapter(mDayAdapter);

        mClockRecordRv.setLayoutManager(new LinearLayoutManager(this));
        mClockRecordRv.setNestedScrollingEnabled(false);
        mClockRecordList = new ArrayList<>();
        mClockAdapter = new ClockAdapter(mClockRecordList);
        mClockRecordRv.setAdapter(mClockAdapter);
    }

    @Override
    protected void initTitle() {
        new NavigationBar.Builder(this)
                .setTitle("签到")
                .builder();
    }

    @Override
    protected void loadData() {
        // The presenter must exist before the first request; only the configuration is requested
        // here, and each later request is made from the previous callback.
        mPresenter = new ClockPresenterImpl(this);

        selectClockConfig();
    }

    @OnClick({R.id.clock, R.id.load_more_view, R.id.record_view})
    public void onClick(View view) {
        // One handler for the three bound views and for the success dialog's confirm button, which
        // buildClockSuccessDialog wires here by hand.
        switch (view.getId()) {
            case R.id.clock:
                // Taps before the info has loaded do nothing; once it has loaded, is_day_sgin true
                // only shows a toast, so clock() runs only for a user who has not checked in
                // today.
                if (mClockInfo == null) break;
                if (mClockInfo.isIs_day_sgin()) {
                    showToast("您今日已签到!");
                } else {
                    clock();
                }
                break;
            case R.id.confirm://签到成功
                if (mClockSuccessDialog != null) mClockSuccessDialog.dismiss();
                break;
            // Both the more link and the record area open the full paged record screen.
            case R.id.load_more_view:
            case R.id.record_view:
                startActivity(ClockRecordActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void onGetClockDayCallback(List<ClockDay> clockDays) {
        // A null list is treated as empty.
        mClockDayList.clear();
        if (clockDays != null) mClockDayList.addAll(clockDays);
        mDayAdapter.notifyDataSetChanged();

        // An empty configuration shows a toast and finishes the screen without making any further
        // request; otherwise the info request is chained from here.
        if (mClockDayList.size() == 0) {
            dismiss();
            showToast("获取签到配置失败");
            finish();
        } else {
            selectClockInfo();
        }
    }

    /**
     * 获取签到详情
     */
    @Override
    public void onGetClockInfoCallback(ClockInfo clockInfo) {
        // Null info ends the screen; a successful response is stored in mClockInfo, fills the
        // header and then triggers the record request.
        if (clockInfo == null) {
            dismiss();
            showToast("获取签到信息失败");
            finish();
        } else {
            mClockInfo = clockInfo;
            Glide.with(this)
                    .load(mClockInfo.getAvatar())
                    .placeholder(R.mipmap.ic_default_avatar)
                    .into(mAvatarIv);
            mNicknameTv.setText(clockInfo.getNickname());
            mIntegralTv.setText("积分：" + clockInfo.getIntegral());
            mDayAdapter.setClockCount(clockInfo.getSign_num());
            // Splits the total days into four single-digit strings, thousands first, one for each
            // digit box.
            String[] clockNums = getBit(clockInfo.getSum_sgin_day());
            mThousandBitTv.setText(clockNums[0]);
            mHundredBitTv.setText(clockNums[1]);
            mTenBitTv.setText(clockNums[2]);
            mBitTv.setText(clockNums[3]);
            // The background shows whether the button can still be used today; onClick checks the
            // same flag.
            if (clockInfo.isIs_day_sgin()) {
                mClockTv.setBackgroundResource(R.drawable.clock_button_disable_background);
            } else {
                mClockTv.setBackgroundResource(R.drawable.color_primary_round_button_background);
            }

            selectClockRecord();
        }
    }

    @Override
    public void onGetClockRecordCallback(List<ClockRecord> clockRecords) {
        mClockRecordList.clear();
        if (clockRecords != null) mClockRecordList.addAll(clockRecords);
        mClockAdapter.notifyDataSetChanged();
        // The list area is hidden when no records come back; the more link shows only when exactly
        // three arrive, matching the limit in selectClockRecord, so one or two records hide it.
        if (mClockRecordList.size() > 0) {
            mRecordListV.setVisibility(View.VISIBLE);
            if (mClockRecordList.size() == 3) {
                mLoadMoreV.setVisibility(View.VISIBLE);
            } else {
                mLoadMoreV.setVisibility(View.GONE);
            }
        } else {
            mRecordListV.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClockCallback(String integralNumber) {
        // After a successful check-in, posts the refresh string on the default EventBus, fetches
        // the info again so the button, counters and records update, and then opens the success
        // dialog.
        EventBus.getDefault().post("event_name_refresh_userinfo");
        selectClockInfo();
        buildClockSuccessDialog(integralNumber);
    }

    /**
     * 获取签到配置
     */
    private void selectClockConfig() {
        mPresenter.selectClockConfig();
    }

    /**
     * 获取签到详情
     */
    private void selectClockInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("sign", 1);
        mPresenter.selectClockInfo(params);
    }

    /**
     * 获取签到记录
     */
    private void selectClockRecord() {
        // Only the first page of three records is requested; the full history is on
        // ClockRecordActivity.
        Map<String, String> params = new HashMap<>();
        params.put("page", "1");
        params.put("limit", "3");
        mPresenter.selectClockRecord(params);
    }

    private void clock() {
        mPresenter.clock();
    }

    /**
     * Pads the count with leading zeros to four digits and splits it into characters: 57 becomes
     * "0057" and then {"0","0","5","7"}. Zero or less gives all zeros, and 9999 or more gives all
     * nines, so 12345 shows as 9999 and the array always has four entries.
     */
    private String[] getBit(int clockNum) {
        String[] clockNums = new String[4];
        if (clockNum <= 0) {
            clockNums[0] = "0";
            clockNums[1] = "0";
            clockNums[2] = "0";
            clockNums[3] = "0";
            return clockNums;
        } else if (clockNum >= 9999) {
            clockNums[0] = "9";
            clockNums[1] = "9";
            clockNums[2] = "9";
            clockNums[3] = "9";
            return clockNums;
        } else {
            String clockNumStr = String.valueOf(clockNum);
            StringBuffer fitNumStrBf = new StringBuffer();
            if (clockNumStr.length() < 4) {
                for (int i = 0; i < 4 - clockNumStr.length(); i++) {
                    fitNumStrBf.append("0");
                }
            }
            fitNumStrBf.append(clockNumStr);
            char[] numChars = fitNumStrBf.toString().toCharArray();
            List<String> numList = new ArrayList<>();
            for (int i = 0; i < numChars.length; i++) {
                numList.add(String.valueOf(numChars[i]));
            }
            for (int i = 0; i < 4; i++) {
                clockNums[i] = numList.get(i);
            }
            return clockNums;
        }
    }

    private void buildClockSuccessDialog(String integralNumber) {
        // Inflated with a null root, so the layout's root parameters are not applied; the builder
        // instead sets a fixed size of 300 by 300 dp.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_view_clock_success, null);
        View animationV = view.findViewById(R.id.animation_view);
        TextView integralTv = view.findViewById(R.id.integral);
        startRotateAnim(animationV);
        integralTv.setText("获得" + integralNumber + "积分");
        // The confirm button routes to onClick, whose confirm case dismisses the dialog held in
        // mClockSuccessDialog.
        view.findViewById(R.id.confirm).setOnClickListener(this::onClick);
        // Each check-in builds a new dialog and replaces the stored reference.
        mClockSuccessDialog = new ApplicationDialog.Builder(this, R.style.dialog_scale_anim)
                .setContentView(view)
                .setWidthAndHeight((int) DisplayUtil.dp2px(300), (int) DisplayUtil.dp2px(300))
                .show();
    }

    /**
     * One full turn every 8 seconds at constant speed, repeating until the view leaves the window.
     */
    private void startRotateAnim(View view) {
        ObjectAnimator rotateAnim = ObjectAnimator.ofFloat(view, "rotation", 0f, 360f);
        rotateAnim.setDuration(8000);
        rotateAnim.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnim.setRepeatMode(ValueAnimator.RESTART);
        rotateAnim.setInterpolator(new LinearInterpolator());//匀速旋转
        rotateAnim.start();
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                rotateAnim.cancel();
            }
        });
    }

}
