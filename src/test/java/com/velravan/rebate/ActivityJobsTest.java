/*
 * Drives the app end to end under Robolectric, from MainActivity through the flash-sale, group-buy
 * and bargain screens, and asserts on the text and state the screens end up showing. Each test
 * starts the app with StartApp.launch and logs in through Ui. Tests that log in each use a phone
 * number no other test uses. The helpers chain screens together. openGroup buys a group product
 * and pays through payByBalance. startBargain opens a bargain through openBargain and makes the
 * owner's first cut. addAddress and help call the app's model classes directly, and loginAgain
 * reads SMS codes from TestApp.server. Lists must be measured by laidOut before their item views
 * exist, and nextOnceStarted waits for an activity start before handing over to Ui.next.
 */
package com.velravan.rebate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import cn.bingoogolapple.bgabanner.BGABanner;

import com.google.gson.Gson;
import com.velravan.rebate.bean.BaseData;
import com.velravan.rebate.bean.EditAddressParam;
import com.velravan.rebate.model.impl.AddressModelImpl;
import com.velravan.rebate.model.impl.BargainModelImpl;
import com.velravan.rebate.utils.UserUtil;
import com.velravan.rebate.view.activity.BargainGoodActivity;
import com.velravan.rebate.view.activity.BargainPosterActivity;
import com.velravan.rebate.view.activity.BargainRecordActivity;
import com.velravan.rebate.view.activity.GoodDetailBargainActivity;
import com.velravan.rebate.view.activity.GoodDetailPinkActivity;
import com.velravan.rebate.view.activity.GoodDetailSeckillActivity;
import com.velravan.rebate.view.activity.OrderDetailActivity;
import com.velravan.rebate.view.activity.OrderDetailPinkActivity;
import com.velravan.rebate.view.activity.PayOrderResultActivity;
import com.velravan.rebate.view.activity.PinkGoodActivity;
import com.velravan.rebate.view.activity.PinkPosterActivity;
import com.velravan.rebate.view.activity.LoginActivity;
import com.velravan.rebate.view.activity.LoginPhoneActivity;
import com.velravan.rebate.view.activity.MainActivity;
import com.velravan.rebate.view.activity.PlaceOrderActivity;
import com.velravan.rebate.view.activity.SeckillGoodActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Flash sales, group buys and bargains, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class ActivityJobsTest {

    /**
     * Runs Ui.settle after every test, whether the test passed or failed.
     */
    @After
    public void settle() {
        Ui.settle();
    }

    @Test
    public void flashSaleSessionsListTheRunningSessionsGoods() {
        MainActivity main = StartApp.launch();
        Ui.tap(main, R.id.cut_down_view);
        SeckillGoodActivity seckill = Ui.next(SeckillGoodActivity.class);
        // laidOut sits inside the lambda so that each poll measures the list again after its
        // adapter has received the goods.
        Ui.until(() -> Ui.texts(laidOut(seckill, R.id.good_recycler_view)).contains("坚果礼盒限时秒杀"));
        String screen = Ui.text(seckill);
        // The whole screen text is the assertion message, so a failure shows everything that was
        // rendered.
        assertTrue(screen, screen.contains("限时秒杀") && screen.contains("抢购中") && screen.contains("蓝牙耳机限时秒杀"));
        assertTrue(screen, screen.contains("已抢0%") && screen.contains("马上抢") && screen.contains("限量  50"));
    }

    @Test
    public void aFlashSaleProductIsBoughtAtItsPrice() {
        MainActivity main = StartApp.launch();
        // Only a logged-in user can get as far as an order. Login leaves the app off the home tab,
        // so the next tap goes back to it.
        Ui.login(main, "13800000036");
        Ui.tap(main, R.id.home);
        Ui.tap(main, R.id.cut_down_view);
        SeckillGoodActivity seckill = Ui.next(SeckillGoodActivity.class);
        Ui.until(() -> Ui.text(seckill).contains("蓝牙耳机限时秒杀"));
        // Position 0 is the first product of the session that is running.
        tapItem(seckill, R.id.good_recycler_view, 0);
        GoodDetailSeckillActivity detail = Ui.next(GoodDetailSeckillActivity.class);
        Ui.until(() -> Ui.text(detail).contains("立即购买"));
        String screen = Ui.text(detail);
        assertTrue(screen, screen.contains("99.00") && screen.contains("限量：2"));
        BGABanner banner = detail.findViewById(R.id.good_banner);
        // The product has two images, and paging to the second one shows that the banner is live.
        assertEquals(2, banner.getItemCount());
        banner.setCurrentItem(1);
        Ui.until(() -> banner.getCurrentItem() == 1);
        // The first tap on the buy button opens the attribute panel with its quantity list; the
        // second tap later submits it.
        Ui.tap(detail, R.id.buy_immediately);
        RecyclerView attrs = laidOut(detail, R.id.good_attribute_recycler_view);
        // The quantity starts at 1, and one tap on add makes it 2.
        attrs.findViewById(R.id.add).performClick();
        assertEquals("2", text(attrs, R.id.number));
        Ui.tap(detail, R.id.buy_immediately);
        PlaceOrderActivity order = nextOnceStarted(PlaceOrderActivity.class);
        Ui.until(() -> Ui.text(order).contains("蓝牙耳机"));
        screen = Ui.text(order);
        // The order total is 2 × 99.00 = 198.00.
        assertTrue(screen, screen.contains("198.00"));
    }

    @Test
    public void groupBuyGoodsAreListedFromTheHomeMenu() {
        MainActivity main = StartApp.launch();
        // tapText climbs from the label to its list item, because the click listener is on the
        // item.
        tapText(main, "拼团专区");
        PinkGoodActivity pinks = Ui.next(PinkGoodActivity.class);
        Ui.until(() -> Ui.texts(laidOut(pinks, R.id.pink_good_recycler_view)).contains("有机绿茶 3人团"));
        List<String> list = Ui.texts(laidOut(pinks, R.id.pink_good_recycler_view));
        assertTrue(list.toString(), list.contains("纯棉T恤 2人团") && list.contains("39.90"));
    }

    @Test
    public void aGroupBuyProductOpensAGroupWhenPaid() {
        MainActivity main = StartApp.launch();
        Ui.login(main, "13800000039");
        // openGroup buys and pays for the first group product, which makes this user the group's
        // leader.
        OrderDetailPinkActivity group = openGroup(main, 0);
        String screen = Ui.text(group);
        assertTrue(screen, screen.contains("纯棉T恤 2人团") && screen.contains("2人拼"));
        // The group needs 2 people and has only the leader, so 1 is still missing.
        assertTrue(screen, screen.contains("拼团中，还差1人拼团成功") && screen.contains("邀请好友参团"));
        // Only the leader gets the cancel button; the friend's test checks that it is GONE for
        // anyone else.
        assertEquals(View.VISIBLE, group.findViewById(R.id.cancel_pink).getVisibility());
    }

    @Test
    public void aFriendJoinsTheGroupAndItSucceeds() {
        MainActivity main = StartApp.launch();
        Ui.login(main, "13800000040");
        // The group id is read from the leader's screen intent before logout; if the extra is
        // absent, 0 is used.
        int pinkId = openGroup(main, 0).getIntent().getIntExtra("extra_pink_id", 0);
        Ui.logout(main);
        // loginAgain skips the agreement step, which the first login already accepted.
        loginAgain(main, "13800000041");
        // payByBalance waits for this receiver name on the order screen, so the friend needs an
        // address of their own.
        addAddress();
        // The friend opens the invitation the leader shared through WeChat.
        OrderDetailPinkActivity.goIntent(main, pinkId);
        OrderDetailPinkActivity group = Ui.next(OrderDetailPinkActivity.class);
        Ui.until(() -> Ui.text(group).contains("我要参团"));
        // A visitor to someone else's group does not get the cancel button.
        assertEquals(View.GONE, group.findViewById(R.id.cancel_pink).getVisibility());
        Ui.tap(group, R.id.operate_button);
        // operate_button opens the join panel, which shows the per-person limit of 3.
        assertTrue(Ui.text(group), Ui.text(group).contains("限购：3"));
        Ui.tap(group, R.id.add);
        assertEquals("2", Ui.text(group, R.id.number));
        // add raises the quantity to 2 and less lowers it back to 1, so the join is for a single
        // item.
        Ui.tap(group, R.id.less);
        assertEquals("1", Ui.text(group, R.id.number));
        Ui.tap(group, R.id.join_pink);
        PlaceOrderActivity order = nextOnceStarted(PlaceOrderActivity.class);
        OrderDetailActivity paid = payByBalance(order);
        Ui.tap(paid, R.id.look_pink);
        OrderDetailPinkActivity done = Ui.next(OrderDetailPinkActivity.class);
        // The friend's purchase fills the second place, so the 2-person group succeeds.
        Ui.until(() -> Ui.text(done).contains("恭喜您拼团成功"));
        assertTrue(Ui.text(done), Ui.text(done).contains("再次开团"));
    }

    @Test
    public void theLeaderCancelsAnOpenGroup() {
        MainActivity main = StartApp.launch();
        Ui.login(main, "13800000042");
        // The leader buys the product at position 1, which gives a new open group.
        OrderDetailPinkActivity group = openGroup(main, 1);
        Ui.tap(group, R.id.cancel_pink);
        // Cancelling the group starts the order screen, and that order shows the refund.
        OrderDetailActivity order = nextOnceStarted(OrderDetailActivity.class);
        assertTrue(ShadowToast.showedToast("取消成功"));
        Ui.until(() -> Ui.text(order).contains("已为您退款"));
        // The cancelled group has failed; its button opens the product to start one again.
        Ui.tap(order, R.id.look_pink);
        OrderDetailPinkActivity failed = Ui.next(OrderDetailPinkActivity.class);
        Ui.until(() -> Ui.text(failed).contains("拼团失败"));
        assertTrue(Ui.text(failed), Ui.text(failed).contains("重新开团"));
        // On a failed group, operate_button leads to the product page rather than to a poster.
        Ui.tap(failed, R.id.operate_button);
        Ui.next(GoodDetailPinkActivity.class);
    }

    @Test
    public void theGroupPosterIsShownAndSaved() {
        MainActivity main = StartApp.launch();
        Ui.login(main, "13800000043");
        OrderDetailPinkActivity group = openGroup(main, 0);
        // For the leader of an open group, operate_button opens the invitation poster.
        Ui.tap(group, R.id.operate_button);
        PinkPosterActivity poster = Ui.next(PinkPosterActivity.class);
        ImageView image = poster.findViewById(R.id.image_poster);
        // String.valueOf turns a content description that is not yet set into "null", so the poll
        // keeps going without throwing until the poster sets it.
        Ui.until(() -> String.valueOf(image.getContentDescription()).contains("poster_pink_"));
        Ui.tap(poster, R.id.save_image);
        Ui.until(() -> ShadowToast.showedToast("保存成功"));
    }

    @Test
    public void bargainGoodsAreListedFromTheHomeMenu() {
        MainActivity main = StartApp.launch();
        tapText(main, "砍价专区");
        BargainGoodActivity bargains = Ui.next(BargainGoodActivity.class);
        Ui.until(() -> Ui.texts(laidOut(bargains, R.id.bargain_good_recycler_view)).contains("乳胶枕 砍价特惠"));
        List<String> list = Ui.texts(laidOut(bargains, R.id.bargain_good_recycler_view));
        assertTrue(list.toString(), list.contains("智能手环 砍到底价带回家") && list.contains("199.00") && list.contains("99.00"));
    }

    @Test
    public void aBargainIsStartedHelpedByAFriendAndPaid() {
        MainActivity main = StartApp.launch();
        Ui.login(main, "13800000044");
        // An address is needed for the payment at the end of the bargain.
        addAddress();
        GoodDetailBargainActivity detail = startBargain(main, 1);
        Ui.until(() -> Ui.text(detail).contains("邀请好友帮砍价"));
        // The owner's own cut of 50.0 leaves 50.0 still to cut.
        assertTrue(Ui.text(detail), Ui.text(detail).contains("已经砍50.0元") && Ui.text(detail).contains("还剩50.0元"));
        // The owner's id is captured now, because after logout UserUtil no longer holds it.
        String owner = String.valueOf(UserUtil.getInstance().getUserId());
        Ui.logout(main);
        loginAgain(main, "13800000045");
        // The friend cuts from the shared poster, in WeChat.
        assertEquals("砍价成功", help("2", owner));
        // This is a second cut by the same friend. Its reply is not checked, and the helper count
        // asserted below stays at 2.
        help("2", owner);
        Ui.logout(main);
        loginAgain(main, "13800000044");
        // The owner logs back in and reopens the same bargain at position 1 to see the friend's
        // effect.
        GoodDetailBargainActivity again = openBargain(main, 1);
        Ui.until(() -> Ui.text(again).contains("立即支付"));
        // Each helper cuts once: the owner's own cut and the friend's one.
        assertTrue(Ui.text(again), Ui.text(again).contains("还剩0.0元") && Ui.text(again).contains("已有2位好友成功砍价"));
        Ui.tap(again, R.id.operate_button);
        // The bargain's operate_button now leads to the order screen, and the order is paid from
        // the balance.
        OrderDetailActivity paid = payByBalance(nextOnceStarted(PlaceOrderActivity.class));
        assertTrue(Ui.text(paid), Ui.text(paid).contains("乳胶枕") && Ui.text(paid).contains("99.00"));
        // Bought once, as many as one person may: the bargain offers nothing more.
        GoodDetailBargainActivity after = openBargain(main, 1);
        Ui.until(() -> Ui.text(after).contains("人查看"));
        assertEquals(View.GONE, after.findViewById(R.id.operate_button).getVisibility());
    }

    @Test
    public void theBargainPosterIsShownAndSaved() {
        MainActivity main = StartApp.launch();
        Ui.login(main, "13800000046");
        // This bargain at position 0 is only started, so that its poster can be opened.
        GoodDetailBargainActivity detail = startBargain(main, 0);
        Ui.until(() -> Ui.text(detail).contains("邀请好友帮砍价"));
        Ui.tap(detail, R.id.operate_button);
        BargainPosterActivity poster = Ui.next(BargainPosterActivity.class);
        ImageView image = poster.findViewById(R.id.image_poster);
        // The poster counts as loaded once the image's content description carries this prefix.
        Ui.until(() -> String.valueOf(image.getContentDescription()).contains("poster_bargain_1_"));
        Ui.tap(poster, R.id.save_image);
        Ui.until(() -> ShadowToast.showedToast("保存成功"));
    }

    @Test
    public void myBargainRecordsListAndCancelOne() {
        MainActivity main = StartApp.launch();
        Ui.login(main, "13800000047");
        // Before any bargain exists, the record list shows its empty placeholder.
        tapText(main, "砍价记录");
        BargainRecordActivity none = Ui.next(BargainRecordActivity.class);
        Ui.until(() -> Ui.text(none).contains("这里还没有内容"));
        // The empty record screen is finished, so that the second visit can be checked as a new
        // screen.
        none.finish();
        // startBargain taps the home tab, so the Mine tab is selected again before the records
        // entry is tapped.
        startBargain(main, 0);
        Ui.tap(main, R.id.mine);
        tapText(main, "砍价记录");
        BargainRecordActivity records = Ui.next(BargainRecordActivity.class);
        Ui.until(() -> Ui.text(records).contains("活动进行中"));
        String screen = Ui.text(records);
        assertTrue(screen, screen.contains("智能手环 砍到底价带回家") && screen.contains("265.67"));
        // The countdown starts at one day. Depending on whether a second has passed, it reads
        // "倒计时1天00:00:00" or "倒计时23:59:" followed by the seconds.
        assertTrue(screen, screen.contains("倒计时1天00:00:00") || screen.contains("倒计时23:59:"));
        RecyclerView list = laidOut(records, R.id.bargain_record_recycler_view);
        // The list is laid out so that the view holder at position 0 exists, then the cancel
        // button of the first record is clicked.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cancel_order).performClick();
        Ui.until(() -> Ui.text(records).contains("活动已取消"));
        assertTrue(ShadowToast.showedToast("取消成功"));
        // A cancelled record hides its cancel button, so the row is laid out again and checked.
        assertEquals(View.GONE, laidOut(records, R.id.bargain_record_recycler_view)
                .findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cancel_order).getVisibility());
    }

    @Test
    public void sessionStatesSetTheBuyButtonAndItsCountdownEndsTheSale() {
        MainActivity main = StartApp.launch();
        Ui.tap(main, R.id.cut_down_view);
        SeckillGoodActivity seckill = Ui.next(SeckillGoodActivity.class);
        Ui.until(() -> Ui.text(seckill).contains("马上抢"));
        tapItem(seckill, R.id.good_recycler_view, 0);
        GoodDetailSeckillActivity running = Ui.next(GoodDetailSeckillActivity.class);
        Ui.until(() -> Ui.text(running).contains("立即购买"));
        // The stop time in the intent is in epoch seconds, so the current time is divided down to
        // seconds before subtracting.
        long left = running.getIntent().getLongExtra("extra_stop_time", 0) - System.currentTimeMillis() / 1000;
        Ui.pass(Duration.ofSeconds(1));
        // This converts the shown hours, minutes and seconds into seconds; for example 01:02:03
        // gives 3600 + 120 + 3 = 3723.
        long shown = Long.parseLong(text(running, R.id.hour)) * 3600 + Long.parseLong(text(running, R.id.minute)) * 60
                + Long.parseLong(text(running, R.id.second));
        // The shown remainder may differ from the computed one by at most 3 seconds, which covers
        // rounding and the one-second pass.
        assertTrue(left + " / " + shown, Math.abs(left - shown) <= 3);
        // Passing one second beyond the shown remainder runs the countdown past zero, which ends
        // the sale on the page.
        Ui.pass(Duration.ofSeconds(shown + 1));
        assertEquals("已结束", text(running, R.id.buy_immediately));
        assertFalse(running.findViewById(R.id.buy_immediately).isEnabled());
        assertEquals(View.GONE, running.findViewById(R.id.timer_view).getVisibility());

        // A session that is not running: its goods and their page show why they can't be bought.
        RecyclerView sessions = laidOut(seckill, R.id.seckill_time_recycler_view);
        int other = 0;
        // Walks the sessions from the top and stops at the first one whose status is not "抢购中",
        // the running state.
        while (text(sessions.findViewHolderForAdapterPosition(other).itemView, R.id.status).equals("抢购中")) {
            other++;
        }
        // A session that has not started gives "未开始"; any other state that is not running gives
        // "已结束".
        String expected = text(sessions.findViewHolderForAdapterPosition(other).itemView, R.id.status).equals("即将开始")
                ? "未开始" : "已结束";
        sessions.findViewHolderForAdapterPosition(other).itemView.performClick();
        // The list counts as switched once no item offers the running button and the expected
        // state text appears.
        Ui.until(() -> !Ui.text(seckill).contains("马上抢") && Ui.text(seckill).contains(expected));
        Ui.settle();
        tapItem(seckill, R.id.good_recycler_view, 0);
        GoodDetailSeckillActivity later = Ui.next(GoodDetailSeckillActivity.class);
        Ui.until(() -> expected.equals(text(later, R.id.buy_immediately)));
        assertFalse(later.findViewById(R.id.buy_immediately).isEnabled());
        assertEquals(View.GONE, later.findViewById(R.id.timer_view).getVisibility());
    }

    @Test
    public void aPersonsFlashSaleLimitCapsTheQuantityThenSellsOut() {
        MainActivity main = StartApp.launch();
        Ui.login(main, "13800000048");
        addAddress();
        Ui.tap(main, R.id.home);
        Ui.tap(main, R.id.cut_down_view);
        SeckillGoodActivity seckill = Ui.next(SeckillGoodActivity.class);
        Ui.until(() -> Ui.text(seckill).contains("马上抢"));
        // Position 1 is a product with a per-person limit of 3.
        tapItem(seckill, R.id.good_recycler_view, 1);
        GoodDetailSeckillActivity detail = Ui.next(GoodDetailSeckillActivity.class);
        Ui.until(() -> Ui.text(detail).contains("限量：3"));
        Ui.tap(detail, R.id.buy_immediately);
        RecyclerView attrs = laidOut(detail, R.id.good_attribute_recycler_view);
        // Four taps on add from 1 would reach 5, but the quantity stops at the limit of 3.
        for (int i = 0; i < 4; i++) {
            attrs.findViewById(R.id.add).performClick();
        }
        assertEquals("3", text(attrs, R.id.number));
        Ui.tap(detail, R.id.buy_immediately);
        OrderDetailActivity paid = payByBalance(nextOnceStarted(PlaceOrderActivity.class));
        // Three items make 147.00, which is 3 × 49.00.
        assertTrue(Ui.text(paid), Ui.text(paid).contains("147.00"));

        // The page still open from before offers the old limit; the server refuses a fourth one.
        Ui.tap(detail, R.id.buy_immediately);
        // As before, the first tap opens the panel and the second submits the order, which the
        // server refuses.
        Ui.tap(detail, R.id.buy_immediately);
        Ui.until(() -> ShadowToast.showedToast("每人限购3件"));
        tapItem(seckill, R.id.good_recycler_view, 1);
        GoodDetailSeckillActivity again = Ui.next(GoodDetailSeckillActivity.class);
        // With the limit used up, a freshly opened page shows 0 left and a disabled sold-out
        // button.
        Ui.until(() -> Ui.text(again).contains("限量：0"));
        assertEquals("已售罄", text(again, R.id.buy_immediately));
        assertFalse(again.findViewById(R.id.buy_immediately).isEnabled());
    }

    // ------------------------------------------------------------ helpers

    private static String text(View root, int id) {
        // Throws a ClassCastException if the view with this id is not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        // Searches the window's decor view, so views outside the content layout are found too.
        return text(activity.getWindow().getDecorView(), id);
    }

    private static GoodDetailBargainActivity openBargain(MainActivity main, int position) {
        // The home tab is selected first, so the "砍价专区" menu entry is on screen.
        Ui.tap(main, R.id.home);
        tapText(main, "砍价专区");
        BargainGoodActivity bargains = Ui.next(BargainGoodActivity.class);
        // More than 4 texts in the list means that the goods have loaded, not just the empty
        // layout.
        Ui.until(() -> Ui.texts(laidOut(bargains, R.id.bargain_good_recycler_view)).size() > 4);
        tapItem(bargains, R.id.bargain_good_recycler_view, position);
        return Ui.next(GoodDetailBargainActivity.class);
    }

    /** A bargain's start: the owner starts the bargain, cuts once, and closes the dialog telling the cut (to the poster). */
    private static GoodDetailBargainActivity startBargain(MainActivity main, int position) {
        GoodDetailBargainActivity detail = openBargain(main, position);
        // Both texts must appear: the view count shows the detail has loaded, and "立即参与砍价" shows
        // the bargain has not been started yet.
        Ui.until(() -> Ui.text(detail).contains("人查看") && Ui.text(detail).contains("立即参与砍价"));
        Ui.tap(detail, R.id.operate_button);
        // Waits until a dialog is showing that contains a confirm button, which is the dialog that
        // reports the owner's cut.
        Ui.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.confirm) != null);
        assertTrue(ShadowToast.showedToast("砍价成功"));
        // Confirming the dialog opens the bargain poster, which is consumed here so that the
        // caller's next Ui.next gets a later screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        Ui.next(BargainPosterActivity.class);
        return detail;
    }

    /** A friend's cut as the WeChat page makes it (with the friend logged in): the server's message. */
    private static String help(String bargainId, String ownerUid) {
        Map<String, String> params = new HashMap<>();
        params.put("bargainId", bargainId);
        params.put("bargainUserUid", ownerUid);
        // A one-element array lets the callback set the reply from inside the anonymous class.
        String[] reply = {null};
        new BargainModelImpl().bargain(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Only the message of the server's JSON reply is kept. If onSuccess is never
                // called, reply[0] stays null.
                reply[0] = new Gson().fromJson(response.body(), BaseData.class).getMsg();
            }
        });
        Ui.until(() -> reply[0] != null);
        return reply[0];
    }

    /** The home menu's group-buy list, the product at that position, bought and paid; its group's screen. */
    private static OrderDetailPinkActivity openGroup(MainActivity main, int position) {
        // The address must exist before paying, because payByBalance waits for its receiver name.
        addAddress();
        Ui.tap(main, R.id.home);
        tapText(main, "拼团专区");
        PinkGoodActivity pinks = Ui.next(PinkGoodActivity.class);
        Ui.until(() -> Ui.texts(laidOut(pinks, R.id.pink_good_recycler_view)).size() > 4);
        tapItem(pinks, R.id.pink_good_recycler_view, position);
        GoodDetailPinkActivity detail = Ui.next(GoodDetailPinkActivity.class);
        // "人团" appears in every group product's title, so it marks that the detail has loaded.
        Ui.until(() -> Ui.text(detail).contains("人团"));
        Ui.tap(detail, R.id.buy_immediately);
        // The first tap opens the quantity panel and the second submits it with the default
        // quantity.
        Ui.tap(detail, R.id.buy_immediately);
        OrderDetailActivity paid = payByBalance(nextOnceStarted(PlaceOrderActivity.class));
        Ui.tap(paid, R.id.look_pink);
        OrderDetailPinkActivity group = Ui.next(OrderDetailPinkActivity.class);
        Ui.until(() -> Ui.text(group).contains("拼团中"));
        return group;
    }

    /** Pays the order with the balance and opens it from the result screen. */
    private static OrderDetailActivity payByBalance(PlaceOrderActivity order) {
        // The receiver name comes from addAddress; once it shows, the order screen has loaded its
        // address.
        Ui.until(() -> Ui.text(order).contains("测试收货人"));
        Ui.tap(order, R.id.balance_view);
        // The balance choice is settled before paying, so that the pay button acts on it.
        Ui.settle();
        Ui.tap(order, R.id.pay_order);
        PayOrderResultActivity result = nextOnceStarted(PayOrderResultActivity.class);
        Ui.until(() -> Ui.text(result).contains("支付成功"));
        Ui.tap(result, R.id.look_order);
        OrderDetailActivity detail = Ui.next(OrderDetailActivity.class);
        String orderId = detail.getIntent().getStringExtra("extra_order_id");
        // The detail counts as loaded when it shows the order id it was opened with.
        Ui.until(() -> Ui.text(detail).contains(orderId));
        return detail;
    }

    /** The user's default shipping address, saved through the app's own address request. */
    private static void addAddress() {
        EditAddressParam param = new EditAddressParam();
        param.setReal_name("测试收货人");
        param.setPhone("13900000000");
        param.setDetail("科技园1号");
        // 1 makes this the default address, which the order screen shows.
        param.setIs_default(1);
        EditAddressParam.Address area = new EditAddressParam.Address();
        area.setProvince("广东省");
        area.setCity("深圳市");
        area.setDistrict("南山区");
        // The city id is sent along with the names of province, city and district.
        area.setCity_id("440300");
        param.setAddress(area);
        boolean[] saved = {false};
        new AddressModelImpl().editAddress(param, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Success is judged by a "status":200 substring in the raw body, without parsing
                // it.
                saved[0] = response.body().contains("\"status\":200");
            }
        });
        Ui.until(() -> saved[0]);
    }

    /** Ui.login for a later user: the agreement was accepted by the first. */
    private static void loginAgain(MainActivity main, String phone) {
        Ui.tap(main, R.id.login);
        LoginActivity login = Ui.next(LoginActivity.class);
        Ui.tap(login, R.id.login_type_phone);
        LoginPhoneActivity phoneLogin = Ui.next(LoginPhoneActivity.class);
        Ui.type(phoneLogin, R.id.telephone, phone);
        // The previous code for this phone is remembered, so the wait below only accepts a newly
        // sent one.
        String old = TestApp.server.smsCode(phone);
        Ui.tap(phoneLogin, R.id.get_code);
        // Before the first request for this phone, old is null, and any non-null code satisfies
        // the wait.
        Ui.until(() -> TestApp.server.smsCode(phone) != null && !TestApp.server.smsCode(phone).equals(old));
        Ui.type(phoneLogin, R.id.password, TestApp.server.smsCode(phone));
        Ui.tap(phoneLogin, R.id.login);
        Ui.until(() -> UserUtil.getInstance().isLogin());
        // Clears the queue of intents from the login flow, so the next peekNextStartedActivity
        // sees only screens started later.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /** Taps the list item (of any list under the screen) that shows this text. */
    private static void tapText(Activity activity, String text) {
        Ui.until(() -> find(activity.getWindow().getDecorView(), text) != null);
        View view = find(activity.getWindow().getDecorView(), text);
        // Climbs until the parent is a RecyclerView, so the click goes to the list item that holds
        // the listener.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        view.performClick();
        // Calls Ui.until with a condition that is already true, so only what Ui.until does before
        // its first check takes effect.
        Ui.until(() -> true);
    }

    private static View find(View view, String text) {
        // A depth-first search that returns the first TextView whose whole text equals the given
        // text.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static RecyclerView laidOut(Activity activity, int id) {
        RecyclerView rv = activity.findViewById(id);
        // The exact width of 1080 and the unspecified height let the list create views for its
        // items, so findViewHolderForAdapterPosition can return positions off screen.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv;
    }

    private static void tapItem(Activity activity, int id, int position) {
        // Throws a NullPointerException if the list has no holder at that position.
        laidOut(activity, id).findViewHolderForAdapterPosition(position).itemView.performClick();
        Ui.until(() -> true);
    }

    private static <T extends Activity> T nextOnceStarted(Class<T> cls) {
        // Waits until some activity has been started, so that Ui.next does not run before the
        // screen's start is recorded.
        Ui.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return Ui.next(cls);
    }
}
