/*
 * Splash screen that gates entry to MainActivity behind a privacy agreement dialog and a runtime
 * permission request, then waits two seconds. loadData creates the timer, then either shows the
 * agreement dialog, when the user has not agreed, or asks at once for camera, audio and storage
 * permissions. Tapping agree in the dialog asks for the permissions too, while close finishes the
 * activity. The timer starts when all four permissions are held, when a denial is not permanent,
 * or on return from the settings screen with all granted. Its onFinish opens MainActivity and
 * finishes; onDestroy cancels it.
 */
package com.velravan.rebate.view.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.velravan.base.dialog.ApplicationDialog;
import com.velravan.base.utils.DisplayUtil;
import com.velravan.rebate.R;
import com.velravan.rebate.utils.UserUtil;
import com.velravan.rebate.view.base.BaseActivity;

import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class WelcomeActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    /**
     * One request code serves both the permission request and the AppSettingsDialog, so
     * onActivityResult can tell when the user comes back from settings.
     */
    private static final int REQUEST_CODE_PERMISSIONS = 0x11;
    private Timer mTimer;
    /**
     * hasPermissions on this array is true only when all four are granted.
     */
    private String[] mPerms = {
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};
    private ApplicationDialog mPrivateAgreementDialog;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_welcome);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initTitle() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    @Override
    protected void loadData() {
        UserUtil.getInstance().log("fsw--");
        // Counts 2000 ms with 1000 ms ticks. It is created before isShowPrivateAgreement because
        // any path that calls startTimer uses mTimer.
        mTimer = new Timer(2000, 1000);
        isShowPrivateAgreement();
    }

    @Override
    protected boolean getIntentData() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back from the settings screen: go on if everything is now granted, or ask again for the
        // full set.
        if (requestCode == REQUEST_CODE_PERMISSIONS) {
            if (EasyPermissions.hasPermissions(this, mPerms)) {
                startTimer();
            } else {
                //如果有权限没有被同意，继续动态申请
                EasyPermissions.requestPermissions(this,
                        "为了您能够更好的使用我们的产品，我们须获取您设备的一些必要权限!",
                        REQUEST_CODE_PERMISSIONS, mPerms);
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which calls onPermissionsGranted and
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // The granted list may cover only part of the set, so all four are checked again before
        // starting.
        if (EasyPermissions.hasPermissions(this, mPerms)) {
            startTimer();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // A permanent denial opens the settings dialog with the same request code. Any other
        // denial still starts the timer and goes on without those permissions.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .setTitle("申请权限")
                    .setRationale("由于您拒绝了一些我们必须的权限，请在设置中授权！")
                    .setRequestCode(requestCode).build().show();
        } else {
            startTimer();
        }
    }

    private void startTimer() {
        mTimer.start();
    }

    /**
     * finish removes the splash, so going back from MainActivity does not return here.
     */
    private void goMain() {
        startActivity(MainActivity.class);
        finish();
    }

    /**是否展示隐私政策*/
    private void isShowPrivateAgreement(){
        if (!UserUtil.getInstance().isAgree()) {
            buildPrivateAgreementDialog();
        } else {
            EasyPermissions.requestPermissions(this, "为了您能够更好的使用我们的产品，我们须获取您设备的一些必要权限!", REQUEST_CODE_PERMISSIONS, mPerms);
        }
    }

    /**
     * The dialog text is built from five appended pieces: a plain lead, a clickable blue user
     * agreement link, a joining word, a clickable blue privacy link, and a closing sentence.
     */
    private void buildPrivateAgreementDialog() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_view_agree_use_agreement, null);
        TextView content = dialogView.findViewById(R.id.content);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("请您务必审慎阅读、充分理解“用户协议”和“隐私政策”各条款，包括但不限于；为了向您提供选择头像、保存图片等功能，我们需要向您获取手机储存权限。您可以在“设置”中查看、变更和删除对本应用的授权。\n" +
                "您可阅读");
        content.append(builder);

        SpannableStringBuilder builderUseAgreement = new SpannableStringBuilder();
        ForegroundColorSpan colorSpanUseAgreement = new ForegroundColorSpan(Color.parseColor("#1FB3E2"));
        builderUseAgreement.append("《用户协议》");
        ClickableSpan use = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startActivity(AgreementActivity.class);
            }
        };
        // Both spans cover the whole piece, 0 to length. With EXCLUSIVE_EXCLUSIVE, text appended
        // after it does not take on the link or the colour.
        builderUseAgreement.setSpan(use, 0, builderUseAgreement.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builderUseAgreement.setSpan(colorSpanUseAgreement, 0, builderUseAgreement.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.append(builderUseAgreement);

        builder = new SpannableStringBuilder();
        builder.append("和");
        content.append(builder);

        SpannableStringBuilder builderPrivacy = new SpannableStringBuilder();
        ForegroundColorSpan colorSpanPrivacy = new ForegroundColorSpan(Color.parseColor("#1FB3E2"));
        builderPrivacy.append("《隐私政策》");
        ClickableSpan privacy = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startActivity(PrivateAgreementActivity.class);
            }
        };
        builderPrivacy.setSpan(privacy, 0, builderPrivacy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builderPrivacy.setSpan(colorSpanPrivacy, 0, builderPrivacy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.append(builderPrivacy);

        builder = new SpannableStringBuilder();
        builder.append("了解详细信息，如您同意，请点击“同意”开始使用并接受我们的服务。");
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans.
        content.setMovementMethod(LinkMovementMethod.getInstance());
        content.append(builder);
        dialogView.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing the dialog ends the activity without asking for any permission.
                if (mPrivateAgreementDialog != null && mPrivateAgreementDialog.isShowing()) mPrivateAgreementDialog.dismiss();
                finish();
            }
        });
        dialogView.findViewById(R.id.agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mPrivateAgreementDialog != null && mPrivateAgreementDialog.isShowing()) mPrivateAgreementDialog.dismiss();
                EasyPermissions.requestPermissions(WelcomeActivity.this, "为了您能够更好的使用我们的产品，我们须获取您设备的一些必要权限!", REQUEST_CODE_PERMISSIONS, mPerms);
            }
        });
        // The width is 270 dp converted to pixels, and the height wraps the text.
        mPrivateAgreementDialog = new ApplicationDialog.Builder(this, R.style.dialog_scale_anim)
                .setContentView(dialogView)
                .setWidthAndHeight((int) DisplayUtil.dp2px(270), ViewGroup.LayoutParams.WRAP_CONTENT)
                .setCancelAble(false)
                .show();
    }

    /**
     * Only onFinish acts: when the countdown ends it moves on to MainActivity.
     */
    private class Timer extends CountDownTimer {
        public Timer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            goMain();
        }
    }
}
