/*
 * Tests what can be done with orders after purchase: cancel, delete, detail, receipt, tracking,
 * reviews, refunds and the buttons each status offers. Each test starts the app logged in as PHONE
 * with a default address created through the app's own AddressModelImpl. Orders are built directly
 * through the app's model classes, with call waiting for each server reply, so only the steps
 * under test go through the screens. Order states are reached with order (unpaid with
 * appwechatpay, paid with yue), take (received) and complete (reviewed), and system properties set
 * how soon the server ships and grants refunds. Order tabs are addressed by status number 0 to 4,
 * and row and layout force RecyclerView layout so cards can be read and clicked.
 */
package com.velravan.rebate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.velravan.imagepreview.ImagePreviewAndEditActivity;
import com.velravan.rebate.bean.EditAddressParam;
import com.velravan.rebate.model.impl.AddressModelImpl;
import com.velravan.rebate.model.impl.GoodModelImpl;
import com.velravan.rebate.model.impl.OrderModelImpl;
import com.velravan.rebate.model.impl.ShoppingCarModelImpl;
import com.velravan.rebate.view.activity.ExpressActivity;
import com.velravan.rebate.view.activity.GoodCommentPublishActivity;
import com.velravan.rebate.view.activity.GoodDetailActivity;
import com.velravan.rebate.view.activity.MainActivity;
import com.velravan.rebate.view.activity.OrderActivity;
import com.velravan.rebate.view.activity.OrderDetailActivity;
import com.velravan.rebate.view.activity.OrderRefundActivity;
import com.velravan.rebate.view.activity.OrderRefundListActivity;
import com.velravan.rebate.view.activity.PayOrderResultActivity;
import com.velravan.rebate.view.activity.PlaceOrderActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

/** Orders after purchase, from the app's start, logged in with the phone login. */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {

    /**
     * Used both to log in and as the default address's phone; every test here shares this account.
     */
    private static final String PHONE = "13800000028";
    /**
     * The action labels buttons() keeps, in the order they appear on screen; any other text is
     * dropped.
     */
    private static final List<String> BUTTONS = List.of("删除订单", "取消订单", "查看详情", "再次购买", "去评价",
            "申请退款", "查看拼团", "查看物流", "确认收货", "立即付款");
    /** A 1×1 PNG, the photo the test picks in the picker. */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    /**
     * Photo files for the picker are made here, one fresh folder per test, removed afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void settle() {
        Ui.settle();
    }

    @BeforeClass
    public static void shipAtOnce() {
        // The stand-in ships a paid order, and grants a refund, this many seconds after payment or
        // application (read at each request): ship at once, keep refunds under review.
        System.setProperty("shopserver.auto_ship_seconds", "0");
        System.setProperty("shopserver.auto_refund_seconds", "3600");
    }

    @AfterClass
    public static void shipAsConfigured() {
        // Clearing both, so other test classes get the server's own timing.
        System.clearProperty("shopserver.auto_ship_seconds");
        System.clearProperty("shopserver.auto_refund_seconds");
    }

    /** An unpaid order cancelled from the to-pay tab; the tab is left empty. */
    @Test
    public void cancelAnUnpaidOrder() {
        MainActivity main = start();
        // appwechatpay creates the order without paying it, so it sits in the to-pay tab (status
        // 0).
        order("appwechatpay");
        OrderActivity orders = openOrders(main, R.id.wait_pay_order);
        Ui.until(() -> "1".equals(text(orders, R.id.wait_pay_order_number)));
        row(orders, 0, 0).findViewById(R.id.cancel).performClick();
        toast("取消成功");
        RecyclerView rv = list(orders, 0);
        // An emptied list shows its error icon row; layout forces the list to bind it.
        Ui.until(() -> layout(rv).findViewById(R.id.error_icon) != null);
        Ui.until(() -> "0".equals(text(orders, R.id.wait_pay_order_number)));
    }

    /** Completed orders deleted, one from the list and one from its detail. */
    @Test
    public void deleteCompletedOrders() {
        MainActivity main = start();
        // Two paid, received and reviewed orders, both in the completed tab (status 4).
        complete(order("yue"));
        complete(order("yue"));
        OrderActivity orders = openOrders(main, R.id.all_order);
        Ui.tap(orders, R.id.completed);
        // Deleting the first card leaves the completed count at 1.
        row(orders, 4, 0).findViewById(R.id.delete).performClick();
        toast("删除成功");
        Ui.until(() -> "1".equals(text(orders, R.id.completed_order_number)));
        // Clearing earlier toasts, so the second "删除成功" wait needs a new toast from the detail's
        // delete.
        ShadowToast.reset();
        row(orders, 4, 0).performClick();
        OrderDetailActivity detail = Ui.next(OrderDetailActivity.class);
        Ui.until(() -> Ui.text(detail).contains("交易完成"));
        Ui.tap(detail, R.id.delete_order);
        Ui.until(detail::isFinishing);
        toast("删除成功");
        RecyclerView rv = list(orders, 4);
        Ui.until(() -> layout(rv).findViewById(R.id.error_icon) != null);
        Ui.until(() -> "0".equals(text(orders, R.id.completed_order_number)));
    }

    /** Buy now with the balance, then the order from the list to its detail. */
    @Test
    public void orderDetailFromTheOrderList() {
        MainActivity main = start();
        Ui.tap(main, R.id.home);
        tapRow(main.getWindow().getDecorView(), "无线蓝牙耳机");
        GoodDetailActivity good = Ui.next(GoodDetailActivity.class);
        // The page is loaded once the price shows; two buy taps then buy one at once (sheet, then
        // confirm).
        Ui.until(() -> Ui.text(good).contains("199.00"));
        Ui.tap(good, R.id.buy_immediately);
        Ui.tap(good, R.id.buy_immediately);
        PlaceOrderActivity place = Ui.next(PlaceOrderActivity.class);
        // 张三 is the default address made by start(); its showing means checkout is filled.
        Ui.until(() -> Ui.text(place).contains("张三"));
        Ui.tap(place, R.id.balance_view);
        Ui.settle();
        Ui.tap(place, R.id.pay_order);
        Ui.until(place::isFinishing);
        PayOrderResultActivity result = Ui.next(PayOrderResultActivity.class);
        Ui.until(() -> Ui.text(result).contains("余额支付"));
        assertTrue(Ui.text(result).contains("支付成功"));

        // With shipping at 0 seconds a paid order is already shipped, so it sits in the to-receive
        // tab (status 2).
        OrderActivity orders = openOrders(main, R.id.wait_receive_order);
        View row = row(orders, 2, 0);
        assertTrue(Ui.texts(row).toString(), Ui.texts(row).contains("待收货"));
        row.performClick();
        OrderDetailActivity detail = Ui.next(OrderDetailActivity.class);
        Ui.until(() -> Ui.text(detail).contains("商家已发货"));
        String screen = Ui.text(detail);
        assertTrue(screen, screen.contains("已支付") && screen.contains("余额支付") && screen.contains("￥199.00"));
        assertTrue(screen, screen.contains("张三") && screen.contains("无线蓝牙耳机") && screen.contains("顺丰速运"));
        Ui.tap(detail, R.id.copy);
        ClipboardManager clip = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button puts the order number on the clipboard; it must match the number the
        // result screen showed.
        assertEquals(text(result, R.id.order_id), clip.getPrimaryClip().getItemAt(0).getText().toString());
        toast("复制成功");
    }

    /** Receipt confirmed in the detail (points gift shown), then the same goods bought again. */
    @Test
    public void confirmReceiptThenBuyAgain() {
        MainActivity main = start();
        order("yue");
        // A yue order is shipped at once, so its detail is opened from the to-receive tab.
        OrderDetailActivity detail = openDetail(main, 2);
        Ui.tap(detail, R.id.confirm_receive);
        // Confirm-receipt asks in a dialog whose confirm button has the id bind_phone.
        Dialog confirm = dialogWith(R.id.bind_phone);
        assertTrue(Ui.texts(confirm.getWindow().getDecorView()).contains("确认收货"));
        confirm.findViewById(R.id.bind_phone).performClick();
        Ui.until(() -> Ui.text(detail).contains("已收货，快去评价一下吧"));
        toast("确认收货成功");
        // After receipt a second dialog announces the points earned; its confirm closes it.
        Dialog gift = dialogWith(R.id.confirm);
        assertTrue(Ui.texts(gift.getWindow().getDecorView()).contains("恭喜您获得6积分，购买商品时可抵现哦～"));
        gift.findViewById(R.id.confirm).performClick();

        Ui.tap(detail, R.id.buy_again);
        PlaceOrderActivity place = Ui.next(PlaceOrderActivity.class);
        Ui.until(() -> Ui.text(place).contains("纯棉短袖T恤") && Ui.text(place).contains("张三"));
    }

    /** Tracking of an order not yet shipped (no steps), then of a shipped one. */
    @Test
    public void trackTheShipment() {
        MainActivity main = start();
        // An hour's delay keeps this order unshipped (status 1) while the property is read at each
        // request; finally restores 0, so the next order ships at once.
        System.setProperty("shopserver.auto_ship_seconds", "3600");
        try {
            order("yue");
            OrderDetailActivity waiting = openDetail(main, 1);
            Ui.tap(waiting, R.id.look_express);
            ExpressActivity none = Ui.next(ExpressActivity.class);
            Ui.until(() -> Ui.text(none).contains("为你推荐"));
            // With no tracking steps the step list is hidden, and only the recommendations show.
            assertEquals(View.GONE, none.findViewById(R.id.express_recycler_view).getVisibility());
        } finally {
            System.setProperty("shopserver.auto_ship_seconds", "0");
        }
        OrderDetailActivity shipped = openDetail(main, 2);
        Ui.tap(shipped, R.id.look_express);
        ExpressActivity express = Ui.next(ExpressActivity.class);
        Ui.until(() -> Ui.text(express).contains("商家已发货，快递员已揽收"));
        String screen = Ui.text(express);
        // The tracking page shows the same courier number as the shipped order's detail.
        assertTrue(screen, screen.contains("顺丰速运") && screen.contains(text(shipped, R.id.express_number)));
    }

    /** A good reviewed with two photos from the picker; the review shows on the good. */
    @Test
    public void reviewAGoodWithPhotos() throws Exception {
        MainActivity main = start();
        // take moves the paid order on to status 3, where the list card offers a review.
        take(order("yue"));
        OrderActivity orders = openOrders(main, R.id.wait_comment_order);
        row(orders, 3, 0).findViewById(R.id.good_comment).performClick();
        OrderDetailActivity detail = Ui.next(OrderDetailActivity.class);
        Ui.until(() -> find(detail.getWindow().getDecorView(), "评价") != null);
        // The exact text "评价" is the review button of the good row in the detail; find matches
        // whole text, so "去评价" elsewhere does not match.
        find(detail.getWindow().getDecorView(), "评价").performClick();
        GoodCommentPublishActivity publish = Ui.next(GoodCommentPublishActivity.class);
        Ui.tap(publish, R.id.publish_comment);
        // Publishing without text is refused before anything is sent.
        toast("请输入评价内容");

        Ui.type(publish, R.id.content, "做工不错，穿着舒服");
        tapStar(publish.findViewById(R.id.quality_rating_bar), 4);
        tapStar(publish.findViewById(R.id.service_rating_bar), 5);
        pickPhotos(publish, R.id.image_recycler_view, 2);
        Ui.tap(publish, R.id.publish_comment);
        Ui.until(publish::isFinishing);
        toast("发表成功");
        Ui.until(() -> Ui.text(detail).contains("交易完成"));

        // Reads the good's review list through the app's own request: page 1, 10 per page, type 0;
        // the first entry is checked as this review.
        Map<String, String> page = new HashMap<>();
        page.put("page", "1");
        page.put("limit", "10");
        page.put("type", "0");
        JsonObject review = call(cb -> new GoodModelImpl().selectGoodComment(
                "https://www.rebate.example/api/reply/list/3", page, cb)).getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("做工不错，穿着舒服", review.get("comment").getAsString());
        // The star value sent is the quality rating, the fourth star tapped.
        assertEquals("4", review.get("star").getAsString());
        assertEquals(2, review.getAsJsonArray("pics").size());
    }

    /**
     * A refund applied for with a reason, a note and photos (two picked, one dropped again in
     * the preview); the after-sale list follows and Mine counts the order.
     */
    @Test
    public void applyForARefundWithPhotos() throws Exception {
        MainActivity main = start();
        // A paid yue order, shipped at once and so in status 2; refunds stay under review for an
        // hour.
        String id = order("yue");
        OrderDetailActivity detail = openDetail(main, 2);
        Ui.tap(detail, R.id.refund);
        OrderRefundActivity refund = Ui.next(OrderRefundActivity.class);
        Ui.until(() -> Ui.text(refund).contains("￥67.00") && Ui.text(refund).contains("纯棉短袖T恤"));
        Ui.settle();
        Ui.tap(refund, R.id.refund_reason_view);
        // Confirming the reason wheel untouched takes its first reason; the chosen text is read
        // back later.
        dialogWith(R.id.wheel_picker).findViewById(R.id.confirm).performClick();
        Ui.type(refund, R.id.remark, "尺码不合适");
        RecyclerView photos = refund.findViewById(R.id.image_recycler_view);
        pickPhotos(refund, R.id.image_recycler_view, 2);
        // Clicking a picked photo tile opens the preview for result; the request is captured to
        // hand its result back.
        layout(photos).findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowActivity.IntentForResult asked = shadowOf(refund).getNextStartedActivityForResult();
        ImagePreviewAndEditActivity preview = Ui.next(ImagePreviewAndEditActivity.class);
        View delete = find(preview.getWindow().getDecorView(), "删除");
        delete.performClick();
        // The back icon at the start of the preview's top bar.
        ((ViewGroup) delete.getParent()).getChildAt(0).performClick();
        // The system hands the preview's result back to the refund screen.
        shadowOf(refund).receiveResult(asked.intent, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
        // Two picked, one deleted in the preview: one photo tile plus the add tile makes 2.
        assertEquals(2, photos.getAdapter().getItemCount());
        String reason = text(refund, R.id.refund_reason);
        Ui.tap(refund, R.id.apply_refund);
        Ui.until(refund::isFinishing);
        OrderRefundListActivity after = Ui.next(OrderRefundListActivity.class);
        Ui.until(() -> Ui.text(after).contains("订单号：" + id));
        // Mine's after-sale count picks up the new refund.
        Ui.until(() -> "1".equals(text(main, R.id.after_sale_order_number)));

        JsonObject order = detail(id);
        assertEquals(reason, order.get("refund_reason_wap").getAsString());
        assertEquals("尺码不合适", order.get("refund_reason_wap_explain").getAsString());
        // Only the photo left after the preview's delete was uploaded.
        assertEquals(1, order.getAsJsonArray("refund_reason_wap_img").size());
    }

    /** The after-sale list, empty at first, then with a refunding order whose detail has no actions. */
    @Test
    public void afterSaleOrders() {
        MainActivity main = start();
        Ui.tap(main, R.id.mine);
        Ui.tap(main, R.id.after_sale_order);
        OrderRefundListActivity empty = Ui.next(OrderRefundListActivity.class);
        RecyclerView none = empty.findViewById(R.id.order_refund_recycler_view);
        // An account with no refunds shows the list's error icon row.
        Ui.until(() -> layout(none).findViewById(R.id.error_icon) != null);

        String id = order("yue");
        Map<String, String> apply = new HashMap<>();
        apply.put("uni", id);
        apply.put("text", "其他原因");
        apply.put("refund_reason_wap_explain", "");
        apply.put("refund_reason_wap_img", "");
        // The refund is applied for with the app's request, without reason text details or photos,
        // so only the list is tested through screens.
        call(cb -> new OrderModelImpl().applyRefund(apply, cb));
        // The first after-sale screen is left open; tapping the entry again on main opens a new
        // one that loads the refund.
        Ui.tap(main, R.id.after_sale_order);
        OrderRefundListActivity after = Ui.next(OrderRefundListActivity.class);
        RecyclerView rv = after.findViewById(R.id.order_refund_recycler_view);
        Ui.until(() -> layout(rv).findViewHolderForAdapterPosition(0) != null && rv.getAdapter().getItemViewType(0) == 0);
        View row = rv.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(Ui.texts(row).toString(), Ui.texts(row).contains("订单号：" + id) && Ui.texts(row).contains("￥67.00"));
        row.performClick();
        OrderDetailActivity detail = Ui.next(OrderDetailActivity.class);
        Ui.until(() -> Ui.text(detail).contains("商家审核中，请耐心等待"));
        // The footer holding the actions is hidden while the refund is under review.
        assertEquals(View.GONE, detail.findViewById(R.id.footer_view).getVisibility());
    }

    /** Rule: the buttons of each order status, in its tab of the order list and in its detail. */
    @Test
    public void statusButtonsInTheListAndTheDetail() {
        MainActivity main = start();
        // One order per status: 0 unpaid, 2 shipped, 3 received, 4 reviewed.
        order("appwechatpay");
        order("yue");
        take(order("yue"));
        complete(order("yue"));
        OrderActivity orders = openOrders(main, R.id.all_order);
        int[] tabs = {R.id.wait_pay, R.id.wait_receive, R.id.wait_comment, R.id.completed};
        // Status numbers parallel tabs; inList and inDetail give the expected buttons for each, in
        // screen order.
        int[] status = {0, 2, 3, 4};
        List<List<String>> inList = List.of(List.of("取消订单", "立即付款"), List.of("查看详情"), List.of("去评价"),
                List.of("删除订单", "再次购买"));
        List<List<String>> inDetail = List.of(List.of("立即付款"), List.of("申请退款", "查看物流", "确认收货"),
                List.of("申请退款", "查看物流", "再次购买"), List.of("删除订单", "申请退款", "再次购买"));
        for (int i = 0; i < tabs.length; i++) {
            Ui.tap(orders, tabs[i]);
            View row = row(orders, status[i], 0);
            assertEquals(inList.get(i), buttons(row));
            row.performClick();
            OrderDetailActivity detail = Ui.next(OrderDetailActivity.class);
            Ui.until(() -> text(detail, R.id.order_id).length() > 0);
            assertEquals(inDetail.get(i), buttons(detail.findViewById(R.id.footer_view)));
            // Only an order to review offers a review of its goods.
            assertEquals(status[i] == 3, find(detail.findViewById(R.id.good_recycler_view), "评价") != null);
            // Back closes the detail, so the next round taps the next tab on the same order list.
            Ui.tap(detail, R.id.back_icon);
        }
    }

    /** Rule: a refund needs a reason, and the server's refusal for a completed order is shown. */
    @Test
    public void refundOnlyWhereAllowed() {
        MainActivity main = start();
        complete(order("yue"));
        // Status 4 detail, reached through all_order and then the completed tab.
        OrderDetailActivity detail = openDetail(main, 4);
        Ui.tap(detail, R.id.refund);
        OrderRefundActivity refund = Ui.next(OrderRefundActivity.class);
        Ui.until(() -> Ui.text(refund).contains("￥67.00"));
        Ui.settle();
        // Applying without a reason is refused locally before any request.
        Ui.tap(refund, R.id.apply_refund);
        toast("请选择退款原因");
        Ui.tap(refund, R.id.refund_reason_view);
        dialogWith(R.id.wheel_picker).findViewById(R.id.confirm).performClick();
        Ui.tap(refund, R.id.apply_refund);
        // The server refuses a refund on a completed order; the screen stays open.
        toast("已完成的订单无法申请退款");
        assertFalse(refund.isFinishing());
    }

    // ------------------------------------------------------------ helpers

    /** The app from its start, logged in, with a default address added through the app's request. */
    private static MainActivity start() {
        MainActivity main = StartApp.launch();
        Ui.login(main, PHONE);
        // Created through the app's request rather than the form; is_default 1 makes it the
        // address checkouts and pre-orders use.
        EditAddressParam param = new EditAddressParam();
        param.setReal_name("张三");
        param.setPhone(PHONE);
        param.setDetail("科技路1号");
        param.setIs_default(1);
        EditAddressParam.Address area = new EditAddressParam.Address();
        area.setProvince("广东省");
        area.setCity("深圳市");
        area.setDistrict("南山区");
        area.setCity_id("440305");
        param.setAddress(area);
        call(cb -> new AddressModelImpl().editAddress(param, cb));
        return main;
    }

    /** Buys one 纯棉短袖T恤 (67.00 with postage) with the app's own requests: buy-now cart line, pre-order, create. */
    private static String order(String payType) {
        // Reads the good's SKUs and takes the unique id of the "白色,M" entry, the one the cart line
        // needs.
        JsonObject good = call(cb -> new GoodModelImpl().selectGoodDetail(
                "https://www.mall.example/api/product/detail/3", cb)).getAsJsonObject("data");
        String unique = good.getAsJsonObject("productValue").getAsJsonObject("白色,M").get("unique").getAsString();
        Map<String, Object> cart = new HashMap<>();
        cart.put("productId", 3);
        cart.put("cartNum", 1);
        cart.put("uniqueId", unique);
        // "new" set to 1 asks for a buy-now cart line rather than a normal one, per this helper's
        // description.
        cart.put("new", 1);
        String cartId = call(cb -> new ShoppingCarModelImpl().addShoppingCar(cart, cb))
                .getAsJsonObject("data").get("cartId").getAsString();
        Map<String, String> confirm = new HashMap<>();
        confirm.put("cartId", cartId);
        confirm.put("is_del", "1");
        // The pre-order answer holds the address chosen and the order key that the create URL
        // needs.
        JsonObject pre = call(cb -> new OrderModelImpl().placeOrder(confirm, cb)).getAsJsonObject("data");
        Map<String, Object> create = new HashMap<>();
        // The default address from start() becomes this order's address; no coupon and no points,
        // so the total stays 67.00.
        create.put("addressId", pre.getAsJsonObject("addressInfo").get("id").getAsInt());
        create.put("payType", payType);
        create.put("couponId", 0);
        create.put("useIntegral", false);
        JsonObject made = call(cb -> new OrderModelImpl().createOrder(
                "https://www.shop.example/api/order/create/" + pre.get("orderKey").getAsString(), create, cb));
        // The created order's id, used by later helpers and by screens showing "订单号：".
        return made.getAsJsonObject("data").getAsJsonObject("result").get("orderId").getAsString();
    }

    /** Receipt confirmed with the app's request: the order waits for a review. */
    private static void take(String id) {
        Map<String, String> uni = new HashMap<>();
        uni.put("uni", id);
        call(cb -> new OrderModelImpl().confirmReceive(uni, cb));
    }

    /** Received and reviewed with the app's requests: the order is completed. */
    private static void complete(String id) {
        take(id);
        Map<String, Object> review = new HashMap<>();
        review.put("comment", "好");
        review.put("product_score", 5);
        review.put("service_score", 5);
        // The review is tied to the order's cart line by its unique id, read from the order
        // detail.
        review.put("unique", detail(id).getAsJsonArray("cartInfo").get(0).getAsJsonObject().get("unique").getAsString());
        call(cb -> new OrderModelImpl().publishComment(review, cb));
    }

    private static JsonObject detail(String id) {
        return call(cb -> new OrderModelImpl().selectOrderDetail(
                "https://www.shop.example/api/order/detail/" + id, cb)).getAsJsonObject("data");
    }

    /** Sends one of the app's requests and waits for the server's reply. */
    private static JsonObject call(Consumer<StringCallback> request) {
        AtomicReference<String> body = new AtomicReference<>();
        // Only the success callback records the body; the wait below ends when it has.
        request.accept(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                body.set(response.body());
            }
        });
        Ui.until(() -> body.get() != null);
        // Replies are JSON objects; callers read the data member.
        return JsonParser.parseString(body.get()).getAsJsonObject();
    }

    /** Mine tab, then one of its order entries. */
    private static OrderActivity openOrders(MainActivity main, int entry) {
        Ui.tap(main, R.id.mine);
        Ui.tap(main, entry);
        OrderActivity orders = Ui.next(OrderActivity.class);
        // The order screen is ready once its spending statistics show.
        Ui.until(() -> Ui.text(orders).contains("消费订单"));
        return orders;
    }

    /** The detail of the first order of a status, opened from its tab as the user would. */
    private static OrderDetailActivity openDetail(MainActivity main, int status) {
        // Indexed by status: 0 to-pay, 1 to-send, 2 to-receive, 3 to-review; 4 has no entry of its
        // own, so it goes through all orders and the completed tab.
        int[] entries = {R.id.wait_pay_order, R.id.wait_send_order, R.id.wait_receive_order, R.id.wait_comment_order,
                R.id.all_order};
        OrderActivity orders = openOrders(main, entries[status]);
        if (status == 4) {
            Ui.tap(orders, R.id.completed);
        }
        row(orders, status, 0).performClick();
        OrderDetailActivity detail = Ui.next(OrderDetailActivity.class);
        // The detail is loaded once its order number is filled.
        Ui.until(() -> text(detail, R.id.order_id).length() > 0);
        return detail;
    }

    /** Waits for a toast with this text. */
    private static void toast(String text) {
        Ui.until(() -> ShadowToast.showedToast(text));
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The showing dialog that has this view. */
    private static Dialog dialogWith(int id) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Searched newest first, so the most recent showing dialog with the view wins; none raises
        // an AssertionError.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) {
                return shown.get(i);
            }
        }
        throw new AssertionError("no dialog");
    }

    /** Waits until the screen shows no loading dialog, i.e. its requests are answered. */
    /** Touches the n-th star of a rating bar. */
    private static void tapStar(View bar, int n) {
        // The touch lands one pixel inside the n-th star's left edge, with y at 1, so that child
        // is the one hit; n is counted from 1.
        float x = ((ViewGroup) bar).getChildAt(n - 1).getLeft() + 1;
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 1, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 1, 0));
    }

    /**
     * Taps the add tile of a photo grid and plays the picker's part: it hands back the chosen
     * photos (small PNG files) to the app's result listener, as PictureSelector does.
     */
    private void pickPhotos(Activity screen, int grid, int count) throws Exception {
        RecyclerView rv = screen.findViewById(grid);
        int before = rv.getAdapter().getItemCount();
        // The add tile is the grid's last item, at position before − 1.
        layout(rv).findViewHolderForAdapterPosition(before - 1).itemView.performClick();
        Intent picker = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Checks the tap really started the picker before answering for it.
        assertEquals(PictureSelectorActivity.class.getName(), picker.getComponent().getClassName());
        List<LocalMedia> chosen = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Each photo is a new file holding the same PNG bytes, so paths differ.
            File photo = folder.newFile();
            Files.write(photo.toPath(), PNG);
            LocalMedia media = new LocalMedia();
            media.setPath(photo.getPath());
            media.setMimeType("image/png");
            chosen.add(media);
        }
        // Calls the listener the app registered when opening the picker, in place of the picker
        // screen.
        PictureSelectionConfig.listener.onResult(chosen);
        // Done when the grid grew by exactly the number of photos handed back.
        Ui.until(() -> rv.getAdapter().getItemCount() == before + count);
    }

    private static RecyclerView list(OrderActivity orders, int status) {
        for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
            // Each order tab fragment carries its status in the "extra_order_status" argument; the
            // first fragment with that status is used.
            if (f.getArguments() != null && f.getArguments().getInt("extra_order_status", -1) == status) {
                return f.getView().findViewById(R.id.order_recycler_view);
            }
        }
        throw new AssertionError("no tab " + status);
    }

    /** The order card at this position of a status tab, once the server's list is there. */
    private static View row(OrderActivity orders, int status, int position) {
        RecyclerView rv = list(orders, status);
        // Waits for a card of view type 0 at that position, not merely any row, so the list's
        // other row types are not taken for an order.
        Ui.until(() -> layout(rv).findViewHolderForAdapterPosition(position) != null
                && rv.getAdapter().getItemViewType(position) == 0);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static RecyclerView layout(RecyclerView rv) {
        // Robolectric lays nothing out by itself; measuring and laying out at 1080×6000 makes the
        // RecyclerView bind and position its rows, so findViewHolderForAdapterPosition can return
        // them.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 6000);
        return rv;
    }

    /** The action buttons shown under a view, in screen order. */
    private static List<String> buttons(View root) {
        List<String> out = new ArrayList<>();
        for (String text : Ui.texts(root)) {
            if (BUTTONS.contains(text)) {
                out.add(text);
            }
        }
        return out;
    }

    /** Taps the list row that shows this text. */
    private static void tapRow(View root, String text) {
        // Waits for the text to appear before walking up from it to its list row, as in row().
        Ui.until(() -> find(root, text) != null);
        View view = find(root, text);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        view.performClick();
        Ui.until(() -> true);
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        // Unlike the checkout tests' find, the whole text must equal the search string.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
