/*
 * Keeps one static, non-cancelable loading dialog that build shows and dismiss closes. build does
 * nothing for a finishing activity. It does not create a second dialog while one is showing, so
 * repeated builds before a dismiss show a single dialog.
 */
package com.velravan.rebate.view.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velravan.base.dialog.ApplicationDialog;
import com.velravan.base.utils.DisplayUtil;
import com.velravan.rebate.R;

public class LoadingDialog {

    private static ApplicationDialog requestDialog;
    private static Activity mActivity;

    public static void build(Activity activity) {
        mActivity = activity;
        //防止窗口泄露闪退
        if (activity.isFinishing()) {
            return;
        }
        // A null or hidden dialog is replaced with a new one, while a showing one is left as it
        // is.
        if (requestDialog == null || !requestDialog.isShowing()) {
            View view = LayoutInflater.from(activity).inflate(R.layout.dialog_view_loading, null);
            requestDialog = new ApplicationDialog.Builder(activity, R.style.dialog_scale_anim).setContentView(view).setWidthAndHeight((int) DisplayUtil.dp2px(200), ViewGroup.LayoutParams.WRAP_CONTENT).setCancelAble(false).show();
        }
    }

    public static void dismiss() {
        // Acts on the activity from the last build call. Does nothing if that activity is missing;
        // a finishing activity still has its dialog dismissed.
        if (mActivity == null) {
            return;
        }
        if (requestDialog != null && requestDialog.isShowing()) {
            requestDialog.dismiss();
            // Clearing the reference makes the next build create a fresh dialog.
            requestDialog = null;
        }
    }
}
