package com.velravan.base.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    /**
     * Short toast with the given text.
     */
    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
