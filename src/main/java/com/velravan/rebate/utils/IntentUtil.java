package com.velravan.rebate.utils;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.velravan.rebate.view.activity.WebViewActivity;

/**
 * Opens the screen named by a server-sent android_url (home banners, menus, activity images and
 * the "my services" grid).
 */
public class IntentUtil {

    private static final String TAG = "IntentUtil";

    /**
     * An http or https address opens WebViewActivity on it (its title falls back to the URL).
     * Anything else is taken as the full class name of an activity of this app, e.g.
     * "com.velravan.rebate.view.activity.CustomerServiceActivity", and started without extras.
     * An empty value or an unknown class does nothing.
     */
    public static void goIntent(Activity activity, String androidUrl) {
        if (activity == null || TextUtils.isEmpty(androidUrl)) {
            return;
        }
        String url = androidUrl.trim();
        if (url.startsWith("http://") || url.startsWith("https://")) {
            WebViewActivity.goIntent(activity, null, url);
            return;
        }
        try {
            Class<?> cls = Class.forName(url);
            activity.startActivity(new Intent(activity, cls));
        } catch (ClassNotFoundException e) {
            Log.e(TAG, "no activity for android_url " + url);
        }
    }
}
