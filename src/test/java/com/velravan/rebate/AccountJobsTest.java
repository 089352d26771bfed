/*
 * Robolectric tests drive the app's screens through its account flows: the start-up agreement and
 * permissions, the agreement pages, WeChat and phone login, profile editing, logout, cache
 * clearing and customer service. They then check rules about merging accounts on bind, an unknown
 * token and the SMS countdown. Tests start the app, tap views by id, and check toasts, dialogs,
 * started activities and the stored user state. Private helpers play the parts outside the app:
 * agreeAndRefuse answers the permission request, installWechat registers WeChat with the package
 * manager, and wechatLogin sends WeChat's reply back to the app. Dialogs are read as the latest
 * one shown, so each check must come right after the step that opened it.
 */
package com.velravan.rebate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.meiqia.meiqiasdk.activity.MQConversationActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.velravan.rebate.utils.UserUtil;
import com.velravan.rebate.view.activity.AddressActivity;
import com.velravan.rebate.view.activity.AgreementActivity;
import com.velravan.rebate.view.activity.BindInputPhoneActivity;
import com.velravan.rebate.view.activity.BindInputVerifyActivity;
import com.velravan.rebate.view.activity.CustomerServiceActivity;
import com.velravan.rebate.view.activity.LoginActivity;
import com.velravan.rebate.view.activity.LoginPhoneActivity;
import com.velravan.rebate.view.activity.MainActivity;
import com.velravan.rebate.view.activity.PrivateAgreementActivity;
import com.velravan.rebate.view.activity.SettingsActivity;
import com.velravan.rebate.view.activity.UserinfoActivity;
import com.velravan.rebate.view.activity.WelcomeActivity;
import com.velravan.rebate.wxapi.WXEntryActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Account and app jobs, then the token-invalid and SMS-countdown rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * JUnit makes a fresh folder for each test and removes it afterwards; the avatar test writes
     * its picked image file here.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @After
    public void settle() {
        Ui.settle();
    }

    // ------------------------------------------------------------------ jobs

    /**
     * The agreement dialog (close ends the app); agree, permissions refused: on without them
     * after two seconds; refused for good: the settings, then on once they are granted there.
     */
    @Test
    public void agreementAndPermissionsLeadToTheHomeTab() {
        // setup runs the lifecycle, so the start dialog is already showing and is the latest
        // dialog.
        WelcomeActivity declined = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertTrue(text(agreement).contains("《用户协议》和《隐私政策》"));
        // Closing the agreement without agreeing ends the welcome screen.
        agreement.findViewById(R.id.close).performClick();
        assertTrue(declined.isFinishing());

        // Every permission is refused for good (askAgain false, none granted), so the app opens
        // the settings screen instead of moving on.
        WelcomeActivity welcome = agreeAndRefuse(false, 0);
        Intent settings = shadowOf(welcome).getNextStartedActivity();
        assertTrue(settings.getComponent().getClassName().endsWith("AppSettingsDialogHolderActivity"));
        // Three seconds later the welcome screen is still open, so a refusal for good does not
        // fall through to the timed start used for a refusal for now.
        Ui.pass(Duration.ofSeconds(3));
        assertFalse(welcome.isFinishing());
        // The permissions are granted before the settings result is delivered, so they are in
        // place when the settings screen reports back, even with a cancelled result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(StartApp.PERMISSIONS);
        shadowOf(welcome).receiveResult(settings, Activity.RESULT_CANCELED, null);
        Ui.pass(Duration.ofSeconds(3));
        MainActivity main = Ui.next(MainActivity.class);
        Ui.until(() -> Ui.text(main).contains("无线蓝牙耳机"));

        // Refused for now: at one second the screen is still open, and at three seconds the home
        // screen has started and the welcome screen finishes, which pins the two-second wait
        // between those bounds.
        WelcomeActivity refused = agreeAndRefuse(true, 0);
        Ui.pass(Duration.ofSeconds(1));
        assertFalse(refused.isFinishing());
        Ui.pass(Duration.ofSeconds(2));
        Ui.next(MainActivity.class);
        assertTrue(refused.isFinishing());

        // Some granted and one refused: on once.
        agreeAndRefuse(true, 1);
        // Clears the start queue so the check below counts only starts after this point; a second
        // MainActivity start would fail the assertNull.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Ui.pass(Duration.ofSeconds(3));
        Ui.next(MainActivity.class);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** The user agreement and the privacy policy, from the start dialog and the login screen. */
    @Test
    public void agreementPagesOpenFromTheStartDialogAndTheLoginScreen() throws IOException {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.content);
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        // Spans come in text order: the first link is the user agreement and the second is the
        // privacy policy.
        links[0].onClick(content);
        assertPage(Ui.next(AgreementActivity.class), "用户协议", "user_agreement.html");
        links[1].onClick(content);
        assertPage(Ui.next(PrivateAgreementActivity.class), "隐私政策", "private_agreement.html");

        MainActivity main = StartApp.launch();
        Ui.tap(main, R.id.mine);
        Ui.tap(main, R.id.login);
        LoginActivity login = Ui.next(LoginActivity.class);
        // Not agreed yet: the policy comes up first; reading it ticks the agreement box.
        Dialog policy = ShadowDialog.getLatestDialog();
        assertEquals("file:///android_asset/private_agreement.html",
                shadowOf((WebView) policy.findViewById(R.id.web_view)).getLastLoadedUrl());
        policy.findViewById(R.id.read).performClick();
        assertTrue(UserUtil.getInstance().isAgree());
        Ui.tap(login, R.id.agreement);
        assertPage(Ui.next(AgreementActivity.class), "用户协议", "user_agreement.html");
        Ui.tap(login, R.id.private_agreement);
        assertPage(Ui.next(PrivateAgreementActivity.class), "隐私政策", "private_agreement.html");
        // Agreed: the next start has no dialog.
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        // The policy dialog from the login screen is still the latest dialog and has been
        // dismissed; a new start dialog would be the latest one and showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * WeChat login: without WeChat the app says so; a new WeChat account binds a phone first (SMS
     * code), then it is logged in; after logging out, WeChat alone logs it in.
     */
    @Test
    public void wechatLoginBindsAPhoneThenLogsInByWechatAlone() throws IOException {
        MainActivity main = StartApp.launch();
        // WeChat is not installed yet, so the app answers with a toast instead of opening WeChat.
        Ui.tap(openLogin(main), R.id.login_type_wechat);
        assertEquals("请先安装微信客户端", ShadowToast.getTextOfLatestToast());
        installWechat();
        // Returns with the SMS code typed in, while the phone is not yet bound and nobody is
        // logged in.
        BindInputVerifyActivity verify = bindAfterWechat(main, "wx-openid-new", "13900000003");
        assertTrue(Ui.text(verify).contains("验证码将发送至 13900000003"));
        Ui.tap(verify, R.id.bind);
        Ui.until(() -> UserUtil.getInstance().isLogin());
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertTrue(verify.isFinishing());
        // After binding, the app sends the user back to the home screen.
        Intent back = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        Ui.until(() -> Ui.text(main).contains("13900000003"));

        logout(main);
        LoginActivity login = openLogin(main);
        // The WeChat answer already used does not start a login on its own.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Uses the same openid as at binding, so this account is already known and no bind dialog
        // is expected.
        wechatLogin(login, "wx-openid-new");
        Ui.until(() -> UserUtil.getInstance().isLogin());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(login.isFinishing());
        Ui.until(() -> Ui.text(main).contains("13900000003"));
    }

    /** A login refused in WeChat (no code) signs nobody in and makes no account. */
    @Test
    public void wechatLoginRefusedSignsNobodyIn() throws IOException {
        MainActivity main = StartApp.launch();
        installWechat();
        // Account count before the refused login; an unchanged count afterwards shows that no
        // account was made.
        int accounts = TestApp.server.accounts();
        // A null openid makes wechatLogin send a denied response with no code.
        wechatLogin(openLogin(main), null);
        Ui.until(() -> "微信授权失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(UserUtil.getInstance().isLogin());
        assertEquals(accounts, TestApp.server.accounts());
    }

    /** The phone login: a wrong SMS code is refused, the right one logs in. */
    @Test
    public void phoneLoginWithTheSmsCode() {
        MainActivity main = StartApp.launch();
        LoginActivity login = openLogin(main);
        Ui.tap(login, R.id.login_type_phone);
        LoginPhoneActivity phone = Ui.next(LoginPhoneActivity.class);
        // With the phone field empty, the request is refused at once.
        Ui.tap(phone, R.id.get_code);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // A five-digit number gets its own toast, distinct from the empty-field one.
        Ui.type(phone, R.id.telephone, "12345");
        Ui.tap(phone, R.id.get_code);
        Ui.until(() -> "请输入正确的手机号".equals(ShadowToast.getTextOfLatestToast()));
        Ui.type(phone, R.id.telephone, "13800000005");
        Ui.tap(phone, R.id.get_code);
        // Waits until the server holds a code for the number, so the SMS request has reached it.
        Ui.until(() -> TestApp.server.smsCode("13800000005") != null);
        // Types a code that is sure to differ from the real one: if the server's code is "000000"
        // the test types "111111", otherwise "000000".
        Ui.type(phone, R.id.password, "000000".equals(TestApp.server.smsCode("13800000005")) ? "111111" : "000000");
        Ui.tap(phone, R.id.login);
        Ui.until(() -> "验证码不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(UserUtil.getInstance().isLogin());
        Ui.type(phone, R.id.password, TestApp.server.smsCode("13800000005"));
        Ui.tap(phone, R.id.login);
        Ui.until(() -> UserUtil.getInstance().isLogin());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(phone.isFinishing());
        // The profile shows the phone and a nickname whose digits are the phone's last four,
        // "用户0005" for 13800000005.
        Ui.until(() -> Ui.text(main).contains("13800000005") && Ui.text(main).contains("用户0005"));
    }

    /** The Mine page shows the profile and the server's services, which open their screens. */
    @Test
    public void minePageShowsTheProfileAndOpensTheServices() {
        MainActivity main = StartApp.launch();
        Ui.tap(main, R.id.mine);
        // Even while logged out, the Mine page already lists customer service.
        assertTrue(Ui.text(main).contains("联系客服"));
        Ui.login(main, "13800000006");
        // The service list fills in after login; "地址管理" is one of its entries.
        Ui.until(() -> Ui.text(main).contains("用户0006") && Ui.text(main).contains("地址管理"));
        assertEquals("13800000006", ((TextView) main.findViewById(R.id.phone)).getText().toString());
        assertEquals("500.00", ((TextView) main.findViewById(R.id.balance)).getText().toString());
        assertEquals("100", ((TextView) main.findViewById(R.id.integral)).getText().toString());
        assertEquals("13800000006", UserUtil.getInstance().getTelephone());
        RecyclerView services = main.findViewById(R.id.my_service_recycler_view);
        // The server supplies twenty services; position 1 opens the address screen.
        assertEquals(20, services.getAdapter().getItemCount());
        item(services, 1).performClick();
        Ui.next(AddressActivity.class);
        Ui.tap(main, R.id.settings);
        Ui.next(SettingsActivity.class);
    }

    /** A new avatar from the picker is uploaded and saved; the nickname is saved. */
    @Test
    public void editAvatarAndNickname() throws IOException {
        MainActivity main = StartApp.launch();
        Ui.login(main, "13800000007");
        Ui.until(() -> Ui.text(main).contains("用户0007"));
        Ui.tap(main, R.id.avatar);
        UserinfoActivity info = Ui.next(UserinfoActivity.class);
        assertTrue(Ui.text(info).contains("用户0007"));

        // Tapping the avatar opens the picture selector, and the test answers in its place.
        Ui.tap(info, R.id.avatar_view);
        Intent picker = shadowOf(info).getNextStartedActivity();
        assertEquals("com.luck.picture.lib.PictureSelectorActivity", picker.getComponent().getClassName());
        File photo = temp.newFile("face.png");
        // A small file of fixed bytes is enough content for the picker result and the upload.
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 0, 0, 0, 13});
        LocalMedia chosen = new LocalMedia();
        chosen.setPath(photo.getPath());
        // Marked as compressed, with the compress path set to the same file, so both the original
        // and the compressed path point at the written file.
        chosen.setCompressed(true);
        chosen.setCompressPath(photo.getPath());
        chosen.setMimeType("image/png");
        // putIntentResult builds the result intent for the chosen list, which is delivered as
        // RESULT_OK to the pending picker request.
        shadowOf(info).receiveResult(picker, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(chosen))));
        // Picking the avatar saves it at once, without a tap on save.
        Ui.until(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));

        // A nickname of spaces only is refused; the toast is checked without waiting.
        Ui.type(info, R.id.nickname, "  ");
        Ui.tap(info, R.id.save);
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        Ui.type(info, R.id.nickname, "小王");
        // Clears the avatar save's "保存成功" toast, so only the nickname save can meet the wait
        // below.
        ShadowToast.reset();
        Ui.tap(info, R.id.save);
        Ui.until(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        Ui.until(() -> Ui.text(main).contains("小王"));
        // The stored avatar now holds the server path of the uploaded file.
        assertTrue(UserUtil.getInstance().getAvatar().contains("/uploads/"));
    }

    /** Logging out from the settings, after confirming. */
    @Test
    public void logoutAfterConfirming() {
        MainActivity main = StartApp.launch();
        Ui.login(main, "13800000008");
        Ui.until(() -> Ui.text(main).contains("用户0008"));
        Ui.tap(main, R.id.settings);
        SettingsActivity settings = Ui.next(SettingsActivity.class);
        // On the first logout tap, dismissing with i_know leaves the user logged in.
        Ui.tap(settings, R.id.logout);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(text(confirm).contains("确定退出登录吗？"));
        confirm.findViewById(R.id.i_know).performClick();
        assertTrue(UserUtil.getInstance().isLogin());
        Ui.tap(settings, R.id.logout);
        // On the second tap, the bind_phone button confirms: it logs out, clears the stored phone
        // and closes the settings.
        ShadowDialog.getLatestDialog().findViewById(R.id.bind_phone).performClick();
        assertFalse(UserUtil.getInstance().isLogin());
        assertNull(UserUtil.getInstance().getTelephone());
        assertTrue(settings.isFinishing());
        Ui.until(() -> main.findViewById(R.id.login).getVisibility() == View.VISIBLE);
        assertFalse(Ui.text(main).contains("用户0008"));
        // Logged out, the settings ask for the login first.
        Ui.tap(main, R.id.settings);
        assertTrue(Ui.next(SettingsActivity.class).isFinishing());
        assertEquals("请登录", ShadowToast.getTextOfLatestToast());
        Ui.next(LoginActivity.class);
    }

    /** The settings show the cache size, and clearing it after confirming empties it. */
    @Test
    public void clearTheCache() throws IOException {
        MainActivity main = StartApp.launch();
        Ui.login(main, "13800000009");
        Application app = RuntimeEnvironment.getApplication();
        // Writes 3 × 1024 × 1024 = 3,145,728 zero bytes into the cache dir, so the shown size
        // starts with "3." and ends in "MB" even if other small files are cached.
        try (FileOutputStream out = new FileOutputStream(new File(app.getCacheDir(), "cached.bin"))) {
            out.write(new byte[3 * 1024 * 1024]);
        }
        Ui.tap(main, R.id.settings);
        SettingsActivity settings = Ui.next(SettingsActivity.class);
        TextView size = settings.findViewById(R.id.cache_size);
        Ui.until(() -> size.getText().toString().startsWith("3."));
        assertTrue(size.getText().toString().endsWith("MB"));
        Ui.tap(settings, R.id.clear_cache);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(text(confirm).contains("确定清除缓存吗？"));
        // bind_phone is the confirm button here too; afterwards the size reads "0K" and the file
        // is gone.
        confirm.findViewById(R.id.bind_phone).performClick();
        Ui.until(() -> "0K".equals(size.getText().toString()));
        assertFalse(new File(app.getCacheDir(), "cached.bin").exists());
    }

    /** Customer service from the Mine page, logged out and logged in. */
    @Test
    public void customerServiceGetsTheClientInfo() {
        MainActivity main = StartApp.launch();
        Ui.tap(main, R.id.mine);
        RecyclerView services = main.findViewById(R.id.my_service_recycler_view);
        // Position 0 while logged out; with no user, the chat shows "(无 / none)" as the nickname.
        item(services, 0).performClick();
        MQConversationActivity chat = openChat();
        // The screen text is used as the failure message, so a mismatch shows what the chat did
        // display.
        assertTrue(Ui.text(chat), Ui.text(chat).contains("昵称 / Name: (无 / none)"));

        Ui.login(main, "13800000010");
        Ui.until(() -> Ui.text(main).contains("联系客服") && Ui.text(main).contains("用户0010"));
        // Once logged in, customer service is taken as the last item of the list.
        item(services, services.getAdapter().getItemCount() - 1).performClick();
        chat = openChat();
        String screen = Ui.text(chat);
        assertTrue(screen, screen.contains("昵称 / Name: 用户0010") && screen.contains("电话 / Tel: 13800000010")
                && screen.contains("头像 / Avatar: https://"));
    }

    // ------------------------------------------------------------------ rules

    /**
     * Binding a phone that has its own account: the user agrees to merge and is logged in to it; a
     * phone already bound to another WeChat is refused.
     */
    @Test
    public void bindingAPhoneWithAnAccountMergesIntoItOnce() throws IOException {
        MainActivity main = StartApp.launch();
        installWechat();
        // Logging in by phone first makes an account for 13800000012; logging out leaves that
        // account for the WeChat bind to find.
        Ui.login(main, "13800000012");
        Ui.until(() -> Ui.text(main).contains("用户0012"));
        logout(main);
        BindInputVerifyActivity verify = bindAfterWechat(main, "wx-openid-a", "13800000012");
        Ui.tap(verify, R.id.bind);
        Ui.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog merge = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(text(merge).contains("该手机号已注册，是否将微信绑定到该账号？"));
        // Agreeing to merge logs in to the existing phone account, which shows up by its nickname.
        merge.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Ui.until(() -> UserUtil.getInstance().isLogin());
        Ui.until(() -> Ui.text(main).contains("用户0012"));

        logout(main);
        // A second WeChat account on the same phone is refused with a toast, and nobody is logged
        // in.
        verify = bindAfterWechat(main, "wx-openid-b", "13800000012");
        Ui.tap(verify, R.id.bind);
        Ui.until(() -> "该手机号已绑定其他微信，无法多次绑定".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(UserUtil.getInstance().isLogin());
    }

    /** A token the server no longer knows: logged out locally, and the dialog leads to login. */
    @Test
    public void anUnknownTokenLogsOutAndLeadsToTheLogin() {
        MainActivity main = StartApp.launch();
        // Left from an earlier run of the server, which has forgotten it.
        UserUtil.getInstance().setToken("Bearer 0123456789abcdef");
        // Opening Mine with that token brings up the expiry dialog; the wait needs an AlertDialog
        // that is showing, because the latest dialog may still be an earlier one.
        Ui.tap(main, R.id.mine);
        Ui.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(text(dialog).contains("登录已失效，请重新登录"));
        // By the time the dialog shows, the local login is already cleared and the login button is
        // visible.
        assertFalse(UserUtil.getInstance().isLogin());
        assertEquals(View.VISIBLE, main.findViewById(R.id.login).getVisibility());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Ui.until(() -> !dialog.isShowing());
        Ui.next(LoginActivity.class);
    }

    /** The get-code button counts down 60 s after the SMS is sent, then can be used again. */
    @Test
    public void theGetCodeButtonCountsDownThenWorksAgain() {
        MainActivity main = StartApp.launch();
        Ui.tap(openLogin(main), R.id.login_type_phone);
        LoginPhoneActivity phone = Ui.next(LoginPhoneActivity.class);
        TextView getCode = phone.findViewById(R.id.get_code);
        Ui.type(phone, R.id.telephone, "13800000011");
        Ui.tap(phone, R.id.get_code);
        // The button is disabled once the SMS is sent, which starts the countdown.
        Ui.until(() -> !getCode.isEnabled());
        String first = TestApp.server.smsCode("13800000011");
        // 10.5 s into a 60 s countdown leaves 49.5 s, so the label reads 49 or 50 depending on how
        // the ticks fall.
        Ui.pass(Duration.ofMillis(10500));
        assertTrue(getCode.getText().toString(), getCode.getText().toString().matches("剩余(49|50)s"));
        // Another 50 s brings the total to 60.5 s, past the 60 s countdown, so the button is
        // enabled again with its first label.
        Ui.pass(Duration.ofSeconds(50));
        assertTrue(getCode.isEnabled());
        assertEquals("获取验证码", getCode.getText().toString());
        // A second request after the countdown disables the button again, and a code exists for
        // the number.
        Ui.tap(phone, R.id.get_code);
        Ui.until(() -> !getCode.isEnabled());
        assertNotNull(TestApp.server.smsCode("13800000011"));
    }

    // ------------------------------------------------------------------ helpers

    private static LoginActivity openLogin(MainActivity main) {
        // Reaches the login screen through the Mine tab; only while the agreement is not yet
        // accepted does the policy dialog open over it, and "read" accepts it so later steps meet
        // no dialog.
        Ui.tap(main, R.id.mine);
        Ui.tap(main, R.id.login);
        LoginActivity login = Ui.next(LoginActivity.class);
        if (!UserUtil.getInstance().isAgree()) {
            ShadowDialog.getLatestDialog().findViewById(R.id.read).performClick();
        }
        return login;
    }

    /**
     * Refuses the permissions after agreeing, all but the first {@code granted}: for now (rationale
     * to be shown) or for good.
     */
    private static WelcomeActivity agreeAndRefuse(boolean askAgain, int granted) {
        // Rationale flags are cleared before the welcome screen starts and are set to askAgain
        // only after the request, so they only shape how the refusal is judged.
        for (String p : StartApp.PERMISSIONS) {
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                    .setShouldShowRequestPermissionRationale(p, false);
        }
        // Denies every permission, then grants the first granted of them; with granted 0, copyOf
        // gives an empty array and all stay denied.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(StartApp.PERMISSIONS);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Arrays.copyOf(StartApp.PERMISSIONS, granted));
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.agree).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The app must request every permission in StartApp.PERMISSIONS in one request.
        String[] perms = shadowOf(welcome).getLastRequestedPermission().requestedPermissions;
        assertEquals(StartApp.PERMISSIONS.length, perms.length);
        // A new int array is all zeros, which is PERMISSION_GRANTED, so only the fill below marks
        // refusals.
        int[] denied = new int[perms.length];
        for (String p : perms) {
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                    .setShouldShowRequestPermissionRationale(p, askAgain);
        }
        // Marks indexes from granted to the end as PERMISSION_DENIED; for example, granted 1 with
        // three permissions gives {GRANTED, DENIED, DENIED}.
        Arrays.fill(denied, granted, perms.length, PackageManager.PERMISSION_DENIED);
        // Calls the result callback directly with the app's own request code, as the system would
        // once the user answers.
        welcome.onRequestPermissionsResult(shadowOf(welcome).getLastRequestedPermission().requestCode, perms, denied);
        return welcome;
    }

    /** WeChat login of a new account, then its phone up to the SMS code typed in (not bound yet). */
    private static BindInputVerifyActivity bindAfterWechat(MainActivity main, String openid, String phone) {
        wechatLogin(openLogin(main), openid);
        // The unbound-phone dialog comes after the WeChat answer; the user stays logged out until
        // the phone is bound.
        Ui.until(() -> ShadowDialog.getLatestDialog().isShowing()
                && text(ShadowDialog.getLatestDialog()).contains("未绑定手机号"));
        Dialog bind = ShadowDialog.getLatestDialog();
        assertFalse(UserUtil.getInstance().isLogin());
        // bind_phone on this dialog leads to the phone input.
        bind.findViewById(R.id.bind_phone).performClick();
        BindInputPhoneActivity inputPhone = Ui.next(BindInputPhoneActivity.class);
        Ui.type(inputPhone, R.id.telephone, phone);
        Ui.tap(inputPhone, R.id.next);
        BindInputVerifyActivity verify = Ui.next(BindInputVerifyActivity.class);
        Ui.tap(verify, R.id.get_code);
        // The disabled get-code button shows the code was sent, so the server has one to read.
        Ui.until(() -> !verify.findViewById(R.id.get_code).isEnabled());
        Ui.type(verify, R.id.verify_code, TestApp.server.smsCode(phone));
        return verify;
    }

    private static void logout(MainActivity main) {
        Ui.logout(main);
        // The login button becoming visible on the home screen marks the logout as done.
        Ui.until(() -> main.findViewById(R.id.login).getVisibility() == View.VISIBLE);
    }

    /**
     * Taps WeChat login; WeChat (played by the test) gets the SendAuth request, and its user, the
     * account named by openid, agrees (a null openid: refuses, no code): WeChat answers to the
     * app's WXEntryActivity.
     */
    private static void wechatLogin(LoginActivity login, String openid) {
        Ui.tap(login, R.id.login_type_wechat);
        // The app's request to WeChat is the next started activity, and its extras hold the
        // SendAuth request.
        Intent toWechat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.tencent.mm", toWechat.getComponent().getPackageName());
        SendAuth.Req req = new SendAuth.Req(toWechat.getExtras());
        assertEquals("snsapi_userinfo", req.scope);

        SendAuth.Resp resp = new SendAuth.Resp();
        // The openid is sent as the authorization code; a null openid leaves the code empty and
        // marks the answer as denied.
        resp.code = openid;
        resp.errCode = openid == null ? SendAuth.Resp.ErrCode.ERR_AUTH_DENIED : SendAuth.Resp.ErrCode.ERR_OK;
        // Copies the request's state back so the answer carries the same state the app sent.
        resp.state = req.state;
        Bundle answer = new Bundle();
        resp.toBundle(answer);
        answer.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = login.getPackageName();
        args.content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        args.bundle = answer;
        // The sending context reports WeChat's package name, so the message goes out under
        // WeChat's package.
        MMessageActV2.send(new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        }, args);
        // The app's WXEntryActivity receives the answer and is already finishing once it has
        // handled it.
        WXEntryActivity entry = Ui.next(WXEntryActivity.class);
        assertTrue(entry.isFinishing());
    }

    /** Makes WeChat known to the package manager, signed with the certificate the SDK checks. */
    private static void installWechat() throws IOException {
        // Resource path of the SDK's WXApiImplComm class file, built from WXAPIFactory's package.
        String sdkClass = "/" + WXAPIFactory.class.getPackage().getName().replace('.', '/') + "/WXApiImplComm.class";
        String certificate;
        try (InputStream in = WXAPIFactory.class.getResourceAsStream(sdkClass)) {
            // Reading the bytes as ISO-8859-1 gives one char per byte, so the hex text inside
            // survives unchanged; the first run of lowercase hex that starts with the fixed prefix
            // and has at least 100 more digits is taken.
            Matcher m = Pattern.compile("308202eb[0-9a-f]{100,}")
                    .matcher(new String(in.readAllBytes(), StandardCharsets.ISO_8859_1));
            assertTrue(m.find());
            certificate = m.group();
        }
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.applicationInfo = new ApplicationInfo();
        wechat.applicationInfo.packageName = wechat.packageName;
        // A signature built from that hex string, so the installed WeChat carries the signature
        // the SDK compares against.
        wechat.signatures = new Signature[]{new Signature(certificate)};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
    }

    private static MQConversationActivity openChat() {
        // Customer service passes through CustomerServiceActivity first, then the chat activity
        // starts.
        Ui.next(CustomerServiceActivity.class);
        return Ui.next(MQConversationActivity.class);
    }

    private static void assertPage(Activity page, String title, String asset) throws IOException {
        assertTrue(Ui.text(page).contains(title));
        assertEquals("file:///android_asset/" + asset,
                shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
        // The asset file itself must contain the page title, not only the screen around it.
        try (InputStream in = page.getAssets().open(asset)) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains(title));
        }
    }

    private static View item(RecyclerView list, int position) {
        // Measures and lays out the list at 1080×4000 so its items get bound; without a layout
        // pass the RecyclerView has no view holders and the lookup returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(Dialog dialog) {
        // Joins every text under the dialog's decor view with " | ", so contains checks can match
        // text in any of its views.
        return String.join(" | ", Ui.texts(dialog.getWindow().getDecorView()));
    }
}
