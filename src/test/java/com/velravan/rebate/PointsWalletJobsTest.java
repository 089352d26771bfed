/*
 * Robolectric tests walk the app's UI through daily check-in, points, member center, wallet,
 * bills, recharge, agent signup and QR scanning, each starting from a MainActivity launched by
 * StartApp. Most tests log in with the shared PHONE account, tap views, wait with Ui.until for
 * text to appear, then assert on screen text, toasts, dialogs and the activities started. Private
 * helpers do four things: open a "my services" entry by name, click RecyclerView rows after
 * forcing a layout, drive the payment dialog, and hand a picked image back to CaptureActivity as
 * the picture selector's result. Two helpers use reflection to reach the test server's private
 * state and mark fee orders paid, which the app itself has no call for.
 */
package com.velravan.rebate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.velravan.rebate.bean.AgentInviteCode;
import com.velravan.rebate.bean.Service;
import com.velravan.rebate.utils.UserUtil;
import com.velravan.rebate.view.activity.BillListActivity;
import com.velravan.rebate.view.activity.BrandPartnerActivity;
import com.velravan.rebate.view.activity.CaptureActivity;
import com.velravan.rebate.view.activity.ClockActivity;
import com.velravan.rebate.view.activity.ClockRecordActivity;
import com.velravan.rebate.view.activity.ExtensionActivity;
import com.velravan.rebate.view.activity.IntegralActivity;
import com.velravan.rebate.view.activity.LoginActivity;
import com.velravan.rebate.view.activity.LoginPhoneActivity;
import com.velravan.rebate.view.activity.MainActivity;
import com.velravan.rebate.view.activity.MemberCenterActivity;
import com.velravan.rebate.view.activity.RechargeActivity;
import com.velravan.rebate.view.activity.WalletActivity;
import com.velravan.rebate.view.activity.WebViewActivity;
import com.velravan.rebate.zxing.util.CodeUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Map;

/** Check-in, points, member center, wallet, bills, recharge, becoming an agent, scanning. */
@RunWith(RobolectricTestRunner.class)
public class PointsWalletJobsTest {

    /**
     * Tests assume this account starts with the new-user amounts asserted below: 100 points, a
     * 500.00 balance, no check-ins and no agent level.
     */
    private static final String PHONE = "13800000046";

    /**
     * JUnit runs this after every test, whether it passed or failed.
     */
    @After
    public void settle() {
        Ui.settle();
    }

    // ------------------------------------------------------------------ jobs

    @Test
    public void dailyCheckInGivesTheDaysPointsAndShowsTheDayChecked() {
        MainActivity main = loggedIn(PHONE);
        // openService throws an AssertionError if the Mine tab's service grid has no entry of this
        // name.
        openService(main, "每日签到");
        ClockActivity clock = Ui.next(ClockActivity.class);
        // The starting 100 points are the new-user registration gift, as the points screen test
        // shows.
        Ui.until(() -> Ui.text(clock).contains("积分：100"));
        // R.id.bit holds the count of checked days: 0 before the check-in here, 1 after.
        assertEquals("0", Ui.text(clock, R.id.bit));
        Ui.tap(clock, R.id.clock);
        // One check-in adds 10 points, so 100 becomes 110; the dialog below must name the same 10.
        Ui.until(() -> Ui.text(clock).contains("积分：110"));
        assertTrue(shownDialogTexts().contains("获得10积分"));
        assertEquals("1", Ui.text(clock, R.id.bit));
        // Waiting for the reward record makes sure the first check-in has been stored before the
        // second tap.
        Ui.until(() -> Ui.text(clock).contains("签到奖励"));
        // A second tap on the same day is refused with a toast, and the points stay at 110.
        Ui.tap(clock, R.id.clock);
        assertEquals("您今日已签到!", ShadowToast.getTextOfLatestToast());
        // The Mine tab hears of it and shows the new points.
        Ui.until(() -> Ui.text(main, R.id.integral).equals("110"));
    }

    @Test
    public void checkInHistoryListsTheRecordsUnderTheirMonth() {
        MainActivity main = loggedIn(PHONE);
        openService(main, "每日签到");
        ClockActivity clock = Ui.next(ClockActivity.class);
        Ui.until(() -> Ui.text(clock).contains("积分：100"));
        Ui.tap(clock, R.id.clock);
        // The record list only becomes visible once there is a check-in to list.
        Ui.until(() -> clock.findViewById(R.id.record_list_view).getVisibility() == View.VISIBLE);
        Ui.tap(clock, R.id.record_view);
        ClockRecordActivity history = Ui.next(ClockRecordActivity.class);
        Ui.until(() -> Ui.text(history).contains("签到奖励"));
        java.util.List<String> rows = Ui.texts(history.getWindow().getDecorView());
        int record = rows.indexOf("签到奖励");
        // Ui.texts gives the texts in view order, so the month heading (four digits, a dash, two
        // digits) sits just before the record's title, and 10 is the points that record earned.
        assertTrue(rows.toString(), rows.get(record - 1).matches("\\d{4}-\\d{2}") && rows.contains("10"));
    }

    @Test
    public void pointsScreenShowsTheBalanceTotalsAndRecords() {
        MainActivity main = loggedIn(PHONE);
        // integral_view on the Mine tab opens the points screen directly, with no service menu in
        // between.
        Ui.tap(main, R.id.integral_view);
        IntegralActivity points = Ui.next(IntegralActivity.class);
        Ui.until(() -> Ui.text(points).contains("新用户注册赠送积分"));
        // All four figures come from the registration gift alone: balance 100, total earned 100,
        // spent 0, earned today 100.
        assertEquals("100", Ui.text(points, R.id.integral_number));
        assertEquals("100", Ui.text(points, R.id.integral_total));
        assertEquals("0", Ui.text(points, R.id.integral_consume));
        assertEquals("100", Ui.text(points, R.id.integral_today));
        // The "提升" tab leads to the check-in.
        Ui.tap(points, R.id.promote_view);
        // Tapping the promote tab turns the pager to page index 1.
        ViewPager pager = points.findViewById(R.id.view_pager);
        assertEquals(1, pager.getCurrentItem());
        Ui.until(() -> Ui.text(points).contains("每日签到，领取积分"));
        // findText returns null when no TextView matches exactly, so a missing label fails here
        // with a NullPointerException.
        findText(pager, "每日签到，领取积分").performClick();
        Ui.next(ClockActivity.class);
    }

    @Test
    public void memberCenterShowsTheLevelsAndTheTasksOfTheLevelSwipedTo() {
        MainActivity main = loggedIn(PHONE);
        openService(main, "会员中心");
        MemberCenterActivity center = Ui.next(MemberCenterActivity.class);
        Ui.until(() -> Ui.text(center).contains("普通会员"));
        // Settling first lets the banner finish building its pages before the test swipes it by
        // hand.
        Ui.settle();
        ViewPager cards = ((com.velravan.rebate.view.widget.mzbanner.MZBannerView) center.findViewById(R.id.grade_banner)).getViewPager();
        // Index 1 is the level card after the first; the task list below belongs to that level.
        cards.setCurrentItem(1);
        Ui.until(() -> Ui.text(center).contains("累计签到3天"));
        java.util.List<String> screen = Ui.texts(center.getWindow().getDecorView());
        assertTrue(screen.toString(), screen.contains("未满足条件") && screen.contains("/3") && screen.contains("累计签到"));
        // "/2" is the chosen level's task count, and none of its tasks is done yet.
        assertEquals("/2", Ui.text(center, R.id.task_total));
        assertEquals("0", Ui.text(center, R.id.task_finish_number));
    }

    @Test
    public void walletShowsTheMoneyAndOpensItsEntries() {
        MainActivity main = loggedIn(PHONE);
        Ui.tap(main, R.id.wallet_view);
        WalletActivity wallet = Ui.next(WalletActivity.class);
        // The 500.00 balance is the registration gift that the bill list test also finds.
        Ui.until(() -> Ui.text(wallet, R.id.balance).equals("500.00"));
        assertEquals("0.00", Ui.text(wallet, R.id.recharge_money));
        assertEquals("0.00", Ui.text(wallet, R.id.consume_total));
        // The group view is checked only after the goods list has at least one item.
        Ui.until(() -> ((RecyclerView) wallet.findViewById(R.id.support_good_recycler_view)).getAdapter().getItemCount() > 0);
        assertEquals(View.VISIBLE, wallet.findViewById(R.id.group).getVisibility());
        // The wallet stays in place under each screen it opens, so the next tap can still reach
        // it; Ui.next is given the class each tap should open.
        Ui.tap(wallet, R.id.clock_view);
        Ui.next(ClockActivity.class);
        Ui.tap(wallet, R.id.integral_view);
        Ui.next(IntegralActivity.class);
        Ui.tap(wallet, R.id.recharge);
        Ui.next(RechargeActivity.class);
    }

    @Test
    public void billsListTheUsersBillsByTypeAndShowEmptyWhenThereAreNone() {
        MainActivity main = loggedIn(PHONE);
        Ui.tap(main, R.id.wallet_view);
        WalletActivity wallet = Ui.next(WalletActivity.class);
        // all_bill and consume_bill both open BillListActivity, and only the bill type differs.
        Ui.tap(wallet, R.id.all_bill);
        BillListActivity all = Ui.next(BillListActivity.class);
        Ui.until(() -> Ui.text(all).contains("新用户注册礼金"));
        String screen = Ui.text(all);
        // The registration gift appears as an income line: a plus sign and 500.00.
        assertTrue(screen, screen.contains("账单明细") && screen.contains("+") && screen.contains("500.00"));
        // This user has no consumption bills, so the list ends in its empty state with error_icon.
        Ui.tap(wallet, R.id.consume_bill);
        BillListActivity consume = Ui.next(BillListActivity.class);
        Ui.until(() -> consume.findViewById(R.id.error_icon) != null);
        assertFalse(Ui.text(consume).contains("新用户注册礼金"));
        assertTrue(Ui.text(consume).contains("消费记录"));
    }

    @Test
    public void rechargeGoesToThePayCallAndComesBackUnpaid() {
        MainActivity main = loggedIn(PHONE);
        openService(main, "余额充值");
        RechargeActivity recharge = Ui.next(RechargeActivity.class);
        // Waiting for the bonus line means the recharge packages have loaded.
        Ui.until(() -> Ui.text(recharge).contains("赠送：5.00元"));
        assertEquals("500.00", Ui.text(recharge, R.id.balance));
        Ui.tap(recharge, R.id.recharge);
        // With no package chosen and no amount typed, recharging is refused with a toast.
        assertEquals("请选择或输入充值金额", ShadowToast.getTextOfLatestToast());
        // Both "0.001" and "." are refused with the same toast; the assertion message is the
        // input, so a failure names which one got through.
        for (String amount : new String[]{"0.001", "."}) {
            Ui.type(recharge, R.id.amount_input, amount);
            // Resetting before each tap keeps an earlier toast with the same text from passing the
            // check.
            ShadowToast.reset();
            Ui.tap(recharge, R.id.recharge);
            assertEquals(amount, "请选择或输入充值金额", ShadowToast.getTextOfLatestToast());
        }
        // Choosing the package at position 1 gives recharge a valid amount, so the payment dialog
        // opens.
        clickItem(recharge.findViewById(R.id.recharge_meal_recycler_view), 1);
        Ui.tap(recharge, R.id.recharge);
        Dialog pay = ShadowDialog.getLatestDialog();
        // The balance option is hidden here, so a recharge cannot be paid from the balance it tops
        // up.
        assertEquals(View.GONE, pay.findViewById(R.id.balance_view).getVisibility());
        int toasts = ShadowToast.shownToastCount();
        payWith(pay, R.id.wechat_view);
        // Comparing the toast count before and after shows that placing the WeChat order raises no
        // toast of its own.
        assertEquals("the order is placed without a word", toasts, ShadowToast.shownToastCount());
        // Ui.wechatPays delivers a WeChat pay answer with the given code; a user cancel leads to
        // the failure toast.
        Ui.wechatPays(PayResp.ErrCode.ERR_USER_CANCEL);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        Ui.tap(recharge, R.id.recharge);
        payWith(ShadowDialog.getLatestDialog(), R.id.ali_view);
        // The ali_view route also ends in the failure toast in the test setup.
        Ui.until(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // Neither failed payment changes the balance, which stays at 500.00.
        Ui.until(() -> Ui.text(recharge, R.id.balance).equals("500.00"));
    }

    @Test
    public void becomingAnAgentStopsAtTheUnpaidFee() {
        MainActivity main = loggedIn(PHONE);
        openService(main, "品牌代理");
        ExtensionActivity extension = Ui.next(ExtensionActivity.class);
        // Both tiers are offered with their prices, 399.00 and 999.00, before the user picks one.
        Ui.until(() -> Ui.text(extension).contains("充值399.00元，可用于消费"));
        assertTrue(Ui.text(extension).contains("充值999.00元，可用于消费"));
        Ui.tap(extension, R.id.brand_agent);
        Dialog pay = ShadowDialog.getLatestDialog();
        // As with recharge, the agent fee cannot be paid from the balance.
        assertEquals(View.GONE, pay.findViewById(R.id.balance_view).getVisibility());
        int toasts = ShadowToast.shownToastCount();
        payWith(pay, R.id.wechat_view);
        assertEquals("the fee order is placed without a word", toasts, ShadowToast.shownToastCount());
        Ui.wechatPays(PayResp.ErrCode.ERR_USER_CANCEL);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        Ui.tap(extension, R.id.brand_agent);
        payWith(ShadowDialog.getLatestDialog(), R.id.ali_view);
        Ui.until(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // Even a WeChat answer of success does not open the agent center while the fee is unpaid.
        Ui.wechatPays(PayResp.ErrCode.ERR_OK);
        Ui.until(() -> "请先支付代理费用".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(extension.isFinishing());
        // The null result shows no activity was started, and the empty agent level shows the user
        // did not become an agent.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("", UserUtil.getInstance().getAgentLevel());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void scanningAPictureOpensTheAddressItsCodeHolds() throws Exception {
        // Scanning needs no login, so this test launches the app without one.
        MainActivity main = StartApp.launch();
        Ui.tap(main, R.id.sweep);
        CaptureActivity capture = Ui.next(CaptureActivity.class);
        // A blank 200x200 bitmap holds no code, so the scan fails with a toast and the capture
        // screen stays open.
        pickPicture(capture, picture(android.graphics.Bitmap.createBitmap(200, 200, android.graphics.Bitmap.Config.ARGB_8888)));
        assertEquals("未识别到二维码", ShadowToast.getTextOfLatestToast());
        assertFalse(capture.isFinishing());
        // A QR code holding a URL opens WebViewActivity with that URL under extra_url and closes
        // the capture screen.
        pickPicture(capture, picture(CodeUtils.createQRCode("https://www.shop.example/page/活动", 400)));
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://www.shop.example/page/活动", web.getStringExtra("extra_url"));
        assertTrue(capture.isFinishing());
    }

    // ------------------------------------------------------------------ rules

    @Test
    public void checkInIsRefusedTheSecondTimeInADayEvenFromAnOlderScreen() {
        // Two ClockActivity screens are opened here, the first from the service menu and the
        // second through the wallet, and both show 100 points.
        MainActivity main = loggedIn(PHONE);
        openService(main, "每日签到");
        ClockActivity older = Ui.next(ClockActivity.class);
        Ui.until(() -> Ui.text(older).contains("积分：100"));
        Ui.tap(main, R.id.wallet_view);
        WalletActivity wallet = Ui.next(WalletActivity.class);
        Ui.tap(wallet, R.id.clock_view);
        ClockActivity newer = Ui.next(ClockActivity.class);
        Ui.until(() -> Ui.text(newer).contains("积分：100"));
        Ui.tap(newer, R.id.clock);
        Ui.until(() -> Ui.text(newer).contains("积分：110"));
        // The older screen still offers check-in, but the server refuses it because the newer
        // screen already checked in today.
        Ui.tap(older, R.id.clock);
        Ui.until(() -> "您今日已签到!".equals(ShadowToast.getTextOfLatestToast()));
        // The refused screen keeps showing its old 100, and the points screen proves that only one
        // check-in counted: 110.
        assertTrue(Ui.text(older).contains("积分：100"));
        Ui.tap(main, R.id.integral_view);
        IntegralActivity points = Ui.next(IntegralActivity.class);
        Ui.until(() -> Ui.text(points, R.id.integral_number).equals("110"));
    }

    @Test
    public void choosingPartnerPaysThePartnerFeeAndAnAgentGoesStraightToTheAgentCenter() {
        MainActivity main = loggedIn(PHONE);
        openService(main, "品牌代理");
        ExtensionActivity extension = Ui.next(ExtensionActivity.class);
        Ui.until(() -> Ui.text(extension).contains("充值999.00元，可用于消费"));
        // With no invite code, the agent tier is offered and the invite panel is hidden.
        assertEquals(View.VISIBLE, extension.findViewById(R.id.brand_agent_view).getVisibility());
        assertEquals(View.GONE, extension.findViewById(R.id.invite_view).getVisibility());
        Ui.tap(extension, R.id.brand_partner);
        payWith(ShadowDialog.getLatestDialog(), R.id.wechat_view);
        // The fee orders must be marked paid on the server before the WeChat success code arrives,
        // otherwise the app refuses as in the test above.
        feeOrdersArePaid();
        Ui.wechatPays(PayResp.ErrCode.ERR_OK);
        Ui.until(() -> "恭喜您，开通成功".equals(ShadowToast.getTextOfLatestToast()));
        BrandPartnerActivity center = Ui.next(BrandPartnerActivity.class);
        Ui.until(() -> Ui.texts(center.getWindow().getDecorView()).contains("合伙人"));
        // After paying, UserUtil holds the partner level that the new center screen shows.
        Ui.until(() -> "合伙人".equals(UserUtil.getInstance().getAgentLevel()));
        // Once the user is an agent, the brand agent entry passes through ExtensionActivity
        // straight to the agent center.
        openService(main, "品牌代理");
        Ui.next(ExtensionActivity.class);
        Ui.next(BrandPartnerActivity.class);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void anInviteQrCodeComesBackAsTheSameLevelAndInviter() throws Exception {
        // The other account is used only to learn its user id, which becomes the inviter in the QR
        // code.
        MainActivity main = loggedIn("13800000001");
        Ui.until(() -> UserUtil.getInstance().getUserId() != 0);
        int inviter = UserUtil.getInstance().getUserId();
        Ui.logout(main);
        // loginAgain skips the agreement dialog, which the first login already handled.
        loginAgain(main, PHONE);
        AgentInviteCode code = new AgentInviteCode();
        code.setLevel("代理人");
        code.setUid(inviter);
        // The QR code holds the invite as Gson JSON, and scanning must turn it back into the same
        // level and uid.
        android.graphics.Bitmap qr = CodeUtils.createQRCode(new com.google.gson.Gson().toJson(code), 400);
        // The login flow leaves the Mine tab showing, so the test returns to home, where sweep is.
        Ui.tap(main, R.id.home);
        Ui.tap(main, R.id.sweep);
        CaptureActivity capture = Ui.next(CaptureActivity.class);
        pickPicture(capture, picture(qr));
        // Peeking leaves the intent in the queue, so Ui.next below can still take the same
        // ExtensionActivity start.
        Intent invited = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        AgentInviteCode back = (AgentInviteCode) invited.getSerializableExtra("extra_invite_code");
        assertEquals("代理人", back.getLevel());
        assertEquals(inviter, back.getUid());
        ExtensionActivity extension = Ui.next(ExtensionActivity.class);
        Ui.until(() -> Ui.text(extension).contains("用户0001"));
        // An invite fixes the tier, so the partner option is hidden and only the invited level is
        // offered.
        assertEquals(View.GONE, extension.findViewById(R.id.brand_partner_view).getVisibility());
        assertTrue(Ui.text(extension).contains("代理人"));
        Ui.tap(extension, R.id.brand_agent);
        payWith(ShadowDialog.getLatestDialog(), R.id.wechat_view);
        feeOrdersArePaid();
        Ui.wechatPays(PayResp.ErrCode.ERR_OK);
        Ui.until(() -> "恭喜您，开通成功".equals(ShadowToast.getTextOfLatestToast()));
        BrandPartnerActivity center = Ui.next(BrandPartnerActivity.class);
        Ui.until(() -> Ui.texts(center.getWindow().getDecorView()).contains("代理人"));
    }

    // ------------------------------------------------------------------ helpers

    private static MainActivity loggedIn(String phone) {
        // Every test that calls this starts a new launch, and Ui.login then logs in on that
        // MainActivity.
        MainActivity main = StartApp.launch();
        Ui.login(main, phone);
        return main;
    }

    /** Opens the "my services" menu item of that name on the Mine tab. */
    private static void openService(MainActivity main, String name) {
        Ui.tap(main, R.id.mine);
        RecyclerView grid = main.findViewById(R.id.my_service_recycler_view);
        // The grid's items load after the tab opens, so this waits until more than one is there
        // before searching.
        Ui.until(() -> grid.getAdapter().getItemCount() > 1);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) grid.getAdapter();
        for (int i = 0; i < adapter.getData().size(); i++) {
            // The data index is clicked as the adapter position; each item is cast to Service to
            // read its name.
            if (name.equals(((Service) adapter.getData().get(i)).getName())) {
                clickItem(grid, i);
                return;
            }
        }
        throw new AssertionError("no service " + name);
    }

    private static void clickItem(RecyclerView list, int position) {
        // Robolectric gives the list no real layout pass, so it is measured and laid out at
        // 1080x4000 here; without it findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        // A position with no bound holder, for example one beyond what fits in 4000 px, makes this
        // throw a NullPointerException.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Idling the main looper runs the work the click posted before the caller goes on.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static View findText(View root, String text) {
        // Only an exact, whole-text match counts; the search goes depth-first and returns the
        // first match it finds.
        if (root instanceof android.widget.TextView && text.equals(((android.widget.TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Picks a way to pay in the payment dialog and waits for the app's pay call to come back. */
    private static void payWith(Dialog pay, int way) {
        pay.findViewById(way).performClick();
        // The condition holds once a newer dialog than the pay dialog has been shown and then
        // dismissed, which the helper takes as the pay call coming back.
        Ui.until(() -> ShadowDialog.getLatestDialog() != pay && !ShadowDialog.getLatestDialog().isShowing());
    }

    /** The server's state, reached by the test alone. */
    private static Object serverState() {
        try {
            // state is a private field of the server instance kept in TestApp.server, so it is
            // opened by reflection.
            Field f = shopserver.ShopServer.class.getDeclaredField("state");
            f.setAccessible(true);
            return f.get(TestApp.server);
        } catch (ReflectiveOperationException e) {
            // Reflection failures are rethrown as AssertionError, so callers need no checked
            // exceptions and the test simply fails.
            throw new AssertionError(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> recharges() throws ReflectiveOperationException {
        Object state = serverState();
        Field f = state.getClass().getDeclaredField("recharges");
        f.setAccessible(true);
        // The unchecked cast relies on the recharges field being a map with String keys.
        return (Map<String, Object>) f.get(state);
    }

    private static java.util.List<String> shownDialogTexts() {
        java.util.List<String> out = new java.util.ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Only dialogs still showing count, so text from dialogs dismissed earlier in the test
            // cannot match.
            if (d.isShowing()) out.addAll(Ui.texts(d.getWindow().getDecorView()));
        }
        return out;
    }

    /** The phone login once the agreement was read: as Ui.login, without the agreement dialog. */
    private static void loginAgain(MainActivity main, String phone) {
        Ui.tap(main, R.id.mine);
        Ui.tap(main, R.id.login);
        LoginActivity login = Ui.next(LoginActivity.class);
        Ui.tap(login, R.id.login_type_phone);
        LoginPhoneActivity phoneLogin = Ui.next(LoginPhoneActivity.class);
        Ui.type(phoneLogin, R.id.telephone, phone);
        Ui.tap(phoneLogin, R.id.get_code);
        // The server records the SMS code it sends, and that code is typed into the password
        // field.
        Ui.until(() -> TestApp.server.smsCode(phone) != null);
        Ui.type(phoneLogin, R.id.password, TestApp.server.smsCode(phone));
        Ui.tap(phoneLogin, R.id.login);
        Ui.until(() -> UserUtil.getInstance().isLogin());
        // Login is done once the user is logged in and the phone login screen is finishing.
        Ui.until(phoneLogin::isFinishing);
        // Clearing the started activities removes the login screens from the queue, so later
        // Ui.next and peek calls see only what comes after.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    private java.io.File picture(android.graphics.Bitmap bitmap) throws java.io.IOException {
        // The temp PNG goes in the app's cache dir, where the screen can read it by path; for PNG
        // the quality argument of 100 is ignored because the format is lossless.
        java.io.File file = java.io.File.createTempFile("picked", ".png", RuntimeEnvironment.getApplication().getCacheDir());
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The photo picker hands the chosen file back to the screen that opened it. */
    private static void pickPicture(Activity screen, java.io.File file) {
        // The picker ignores a second opening within 800 ms of the last, by the wall clock.
        try {
            // Sleeping 1000 ms stays above the picker's 800 ms window, even when two pickPicture
            // calls come one right after the other.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        Ui.tap(screen, R.id.choose_image);
        Intent picker = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Tapping choose_image must start PictureSelectorActivity, whose intent is then answered
        // in place of a real pick.
        assertEquals(PictureSelectorActivity.class.getName(), picker.getComponent().getClassName());
        LocalMedia media = new LocalMedia();
        media.setPath(file.getAbsolutePath());
        media.setMimeType("image/png");
        // PictureSelector.putIntentResult packs the single LocalMedia the way the picker returns
        // it, delivered as RESULT_OK to the screen that asked.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new java.util.ArrayList<>(java.util.Collections.singletonList(media))));
        // Idling lets the screen decode the picture and act on it before the caller asserts.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The one thing a test may do that the app cannot: WeChat takes the fee. */
    private static void feeOrdersArePaid() {
        try {
            // The state object's monitor is held while records are changed, so the changes are
            // made as one step against other code that locks it.
            synchronized (serverState()) {
                for (Object r : recharges().values()) {
                    Field meal = r.getClass().getDeclaredField("mealId");
                    meal.setAccessible(true);
                    Field paid = r.getClass().getDeclaredField("paid");
                    paid.setAccessible(true);
                    // Only records with mealId 0 are marked paid; recharges of a meal package stay
                    // unpaid.
                    if (meal.getInt(r) == 0) paid.setBoolean(r, true);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
