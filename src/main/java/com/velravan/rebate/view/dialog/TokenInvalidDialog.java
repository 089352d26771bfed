package com.velravan.rebate.view.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.velravan.rebate.view.activity.LoginActivity;

/**
 * Shown when the server answers 410000/410001: the stored token is no longer valid (the caller has
 * already logged out locally). The user can go to the login screen or stay.
 */
public class TokenInvalidDialog {

    private static AlertDialog tokenDialog;
    private static Activity mActivity;

    /**
     * Several requests of one screen usually fail together, so while the dialog is showing on the
     * same activity further calls do nothing.
     */
    public static void build(final Activity activity) {
        // A fragment's request can end after it is detached, when its activity is null.
        //防止窗口泄露闪退
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (tokenDialog != null && tokenDialog.isShowing() && mActivity == activity) {
            return;
        }
        mActivity = activity;
        tokenDialog = new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage("登录已失效，请重新登录")
                .setCancelable(false)
                .setNegativeButton("取消", null)
                .setPositiveButton("去登录", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.startActivity(new Intent(activity, LoginActivity.class));
                    }
                })
                .create();
        tokenDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (tokenDialog == dialog) {
                    tokenDialog = null;
                    mActivity = null;
                }
            }
        });
        tokenDialog.show();
    }
}
