/*
 * Runs the settings screen: it shows the cache size, opens the agreement screens, and asks for
 * confirmation before clearing the cache or logging out. Cache size and clearing go through an
 * ISettingPresenter, whose callbacks update the label and re-query the size after a clear. The
 * screen requires a logged-in user and redirects to login otherwise.
 */
package com.velravan.rebate.view.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velravan.base.dialog.ApplicationDialog;
import com.velravan.base.utils.DisplayUtil;
import com.velravan.base.utils.StatusBarUtils;
import com.velravan.rebate.R;
import com.velravan.rebate.presenter.ISettingPresenter;
import com.velravan.rebate.presenter.impl.SettingPresenterImpl;
import com.velravan.rebate.utils.UserUtil;
import com.velravan.rebate.view.activity.iview.ISettingsView;
import com.velravan.rebate.view.base.BaseActivity;
import com.velravan.rebate.view.widget.navigation.NavigationBar;

import org.greenrobot.eventbus.EventBus;

public class SettingsActivity extends BaseActivity implements ISettingsView {
    @BindView(R.id.cache_size)
    TextView mCacheSizeTv;

    private ApplicationDialog mConfirmDialog;
    private ISettingPresenter mPresenter;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_settings);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initTitle() {
        StatusBarUtils.setStatusBarDarkIcon(this, true);
        new NavigationBar.Builder(this)
                .setTitle("设置")
                .setTitleTextColor(Color.BLACK)
                .setNavigationIcon(R.mipmap.ic_arrow_back_black)
                .setToolbarBack(R.color.white)
                .showBottomShadow(0)
                .builder();
    }

    @Override
    protected void loadData() {
        mPresenter = new SettingPresenterImpl(this);
        selectCacheSize();
    }

    /**
     * Dispatches on the clicked view's id; clear_cache and logout open a confirmation dialog,
     * while the other two start activities directly.
     */
    @OnClick({R.id.clear_cache, R.id.logout, R.id.agreement, R.id.private_agreement})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.clear_cache:
                buildConfirmDialog(1);
                break;
            case R.id.logout:
                buildConfirmDialog(2);
                break;
            case R.id.agreement:
                startActivity(AgreementActivity.class);
                break;
            case R.id.private_agreement:
                startActivity(PrivateAgreementActivity.class);
                break;
        }
    }

    @Override
    public void onGetCacheSizeSuccess(String size) {
        mCacheSizeTv.setText(size);
    }

    @Override
    public void onClearCacheSuccess() {
        // Re-queries the size so the label shows the value after clearing rather than the old one.
        selectCacheSize();
    }

    @Override
    protected boolean getIntentData() {
        // Without a login, the screen shows a toast, opens LoginActivity and finishes itself,
        // returning false.
        if (!UserUtil.getInstance().isLogin()) {
            showToast("请登录");
            startActivity(LoginActivity.class);
            finish();
            return false;
        }
        return true;
    }

    private void selectCacheSize() {
        mPresenter.selectCacheSize();
    }

    private void clearCache() {
        mPresenter.clearCache();
    }

    /**
     * Logs the user out, posts the two string events named for refreshing user info and goods on
     * the default EventBus, then closes the screen.
     */
    public void logout() {
        UserUtil.getInstance().logout();
        EventBus.getDefault().post("event_name_refresh_userinfo");
        EventBus.getDefault().post("event_name_refresh_good");
        finish();
    }

    /**
     * type selects only the message text and the confirm action; the same dialog layout is reused
     * with its labels replaced.
     */
    private void buildConfirmDialog(int type) {//1：清除缓存  2：退出登录
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_view_not_bind_phone, null);
        TextView titleTv = dialogView.findViewById(R.id.title);
        TextView contentTv = dialogView.findViewById(R.id.content);
        TextView iKnowTv = dialogView.findViewById(R.id.i_know);
        TextView bindPhoneTv = dialogView.findViewById(R.id.bind_phone);

        titleTv.setText("提示");
        if (type == 1){
            contentTv.setText("确定清除缓存吗？");
        } else {
            contentTv.setText("确定退出登录吗？");
        }
        iKnowTv.setText("取消");
        bindPhoneTv.setText("确定");

        iKnowTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mConfirmDialog is assigned only after these listeners are set, but they run on a
                // click, by which time show() has returned.
                mConfirmDialog.dismiss();
            }
        });
        bindPhoneTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mConfirmDialog.dismiss();
                // A type other than 1 or 2 shows the logout text, but confirming does nothing
                // beyond dismissing the dialog.
                if (type == 1){
                    clearCache();
                } else if (type == 2){
                    logout();
                }
            }
        });

        // Not cancelable, so the dialog closes only through its two buttons; the width is 270dp
        // converted to pixels.
        mConfirmDialog = new ApplicationDialog.Builder(this, R.style.dialog_scale_anim)
                .setContentView(dialogView)
                .setWidthAndHeight((int) DisplayUtil.dp2px(270), ViewGroup.LayoutParams.WRAP_CONTENT)
                .setCancelAble(false)
                .show();
    }

}
