package com.velravan.rebate;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.velravan.rebate.utils.UserUtil;
import com.velravan.rebate.view.activity.LoginActivity;
import com.velravan.rebate.view.activity.LoginPhoneActivity;
import com.velravan.rebate.view.activity.MainActivity;
import com.velravan.rebate.view.activity.SettingsActivity;
import com.velravan.rebate.wxapi.WXPayEntryActivity;

import org.robolectric.shadows.ShadowDialog;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** What a user does with the app under Robolectric: wait for the server, open screens, read them. */
final class Ui {

    private Ui() {
    }

    /**
     * Runs the main thread (and the server's replies posted to it) until the condition holds. While
     * it waits, its clock moves on with the real one, so frames are drawn (lists lay out the rows
     * they were handed) as on a device.
     */
    static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        shadowOf(Looper.getMainLooper()).idle();
        while (true) {
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /**
     * Lets the app's requests and their callbacks finish: before a tap that needs what they load,
     * and after each test, so none runs on the next test's screens.
     */
    static void settle() {
        okhttp3.Dispatcher calls = com.lzy.okgo.OkGo.getInstance().getOkHttpClient().dispatcher();
        until(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0
                && shadowOf(Looper.getMainLooper()).isIdle());
    }

    /** Lets the given time pass on the main thread's clock (timers, countdowns). */
    static void pass(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /** Opens the screen that the app started last, as the system would, once it has loaded. */
    static <T extends Activity> T next(Class<T> cls) {
        until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        return activity;
    }

    /** Taps a view of the activity by its id and runs what follows on the main thread. */
    static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Logs in from the Mine tab with the app's own phone login, reading the SMS code as the user
     * would off the phone (the server stand-in's log), and comes back to the main screen.
     */
    static void login(MainActivity main, String phone) {
        tap(main, R.id.mine);
        tap(main, R.id.login);
        LoginActivity login = next(LoginActivity.class);
        ShadowDialog.getLatestDialog().findViewById(R.id.read).performClick();
        tap(login, R.id.login_type_phone);
        LoginPhoneActivity phoneLogin = next(LoginPhoneActivity.class);
        type(phoneLogin, R.id.telephone, phone);
        tap(phoneLogin, R.id.get_code);
        until(() -> TestApp.server.smsCode(phone) != null);
        type(phoneLogin, R.id.password, TestApp.server.smsCode(phone));
        tap(phoneLogin, R.id.login);
        until(() -> UserUtil.getInstance().isLogin());
        // Both login screens close; the main screen (single task) comes back to the front.
        until(phoneLogin::isFinishing);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /** Logs out from the Mine tab's settings, confirming. */
    static void logout(MainActivity main) {
        tap(main, R.id.mine);
        tap(main, R.id.settings);
        SettingsActivity settings = next(SettingsActivity.class);
        tap(settings, R.id.logout);
        ShadowDialog.getLatestDialog().findViewById(R.id.bind_phone).performClick();
        until(() -> !UserUtil.getInstance().isLogin());
    }

    /** WeChat's answer to a payment (errCode 0 is paid), delivered as the WeChat app does. */
    static void wechatPays(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        String content = "weixin://sendresp";
        int sdk = Build.SDK_INT;
        // WeChat signs its answer with the SDK's checksum of content, SDK version and package.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class).putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sdk)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdk, "com.tencent.mm"));
        Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of the visible views under root, in order. */
    static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(Activity activity) {
        return String.join(" | ", texts(activity.getWindow().getDecorView()));
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }
}
