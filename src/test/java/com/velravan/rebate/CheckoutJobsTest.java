/*
 * Drives the shopping app end to end under Robolectric, through cart, checkout, payment, address
 * book and order screens. Each test launches the app with StartApp.launch and logs in with its own
 * phone number, so every test starts with its own cart, addresses, orders and balance. The test
 * then taps through the screens and checks texts, toasts and totals. New screens are picked up
 * with Ui.next as they start, and server answers are awaited with Ui.until polling a condition.
 * The private helpers at the end find list rows by their text, read dialogs through ShadowDialog
 * and order-tab pages by fragment tag. They also chain common flows: opening a product, buying
 * now, adding an address, and paying or leaving an order unpaid.
 */
package com.velravan.rebate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.velravan.rebate.view.activity.AddressActivity;
import com.velravan.rebate.view.activity.AddressAddActivity;
import com.velravan.rebate.view.activity.GoodDetailActivity;
import com.velravan.rebate.view.activity.MainActivity;
import com.velravan.rebate.view.activity.OrderActivity;
import com.velravan.rebate.view.activity.PayOrderResultActivity;
import com.velravan.rebate.view.activity.PlaceOrderActivity;
import com.velravan.wheel.WheelPicker;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Cart, checkout, payment, addresses and orders, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutJobsTest {

    /**
     * Each test ends with the same Ui.settle the tests use between steps, so work still queued by
     * one test is run before the next starts.
     */
    @After
    public void settle() {
        Ui.settle();
    }

    /** The SKU sheet's add button puts the chosen quantity in the cart; the badge counts it. */
    @Test
    public void addToCartFromTheProductPage() {
        // A fresh launch and a number used by no other test, so the cart badge can only count what
        // this test adds.
        MainActivity main = StartApp.launch();
        Ui.login(main, "13800000021");
        GoodDetailActivity detail = openProduct(main, "无线蓝牙耳机");
        // The first tap opens the SKU sheet, add raises the quantity from 1 to 2, and the second
        // add_shopping_car tap confirms; the badge then reads "2".
        Ui.tap(detail, R.id.add_shopping_car);
        Ui.tap(detail, R.id.add);
        Ui.tap(detail, R.id.add_shopping_car);
        Ui.until(() -> "2".equals(Ui.text(detail, R.id.shopping_car_count)));
        assertTrue(ShadowToast.showedToast("加入购物车成功"));
    }

    /** The cart tab lists the lines; quantity, total, move to favourites, delete and settle. */
    @Test
    public void manageTheCartAndSettle() {
        // Two products go into the cart through the addToCart helper, one of each, so the cart tab
        // has two rows to act on.
        MainActivity main = StartApp.launch();
        Ui.login(main, "13800000022");
        addToCart(openProduct(main, "无线蓝牙耳机"));
        addToCart(openProduct(main, "每日坚果礼盒"));
        Ui.tap(main, R.id.shopping_car);
        Ui.until(() -> Ui.text(main).contains("每日坚果礼盒") && Ui.text(main).contains("无线蓝牙耳机"));
        // The tab loads the cart more than once when first shown; the rows are used once all came.
        Ui.settle();

        // Rows are looked up again after every change rather than kept, because the list rebinds
        // its rows when the cart reloads.
        View nuts = row(main.getWindow().getDecorView(), "每日坚果礼盒");
        // Raising the nuts line from 1 to 2 and then checking it makes the total 2 × 89.00 =
        // ￥178.00, and the select-all label counts the 2 pieces.
        nuts.findViewById(R.id.add).performClick();
        Ui.until(() -> "2".equals(((TextView) row(main.getWindow().getDecorView(), "每日坚果礼盒")
                .findViewById(R.id.number)).getText().toString()));
        row(main.getWindow().getDecorView(), "每日坚果礼盒").findViewById(R.id.check).performClick();
        Ui.until(() -> "￥178.00".equals(Ui.text(main, R.id.total_price)));
        assertEquals("全选（2）", Ui.text(main, R.id.all_check_text));

        // Management mode replaces the settle controls with favourite and delete, which act on the
        // checked line (the nuts).
        Ui.tap(main, R.id.management);
        Ui.tap(main, R.id.collection);
        Ui.until(() -> ShadowToast.showedToast("收藏成功"));
        Ui.settle();
        // Delete comes only after settle, so the favourite request is answered first; the product
        // page then shows the nuts as collected even though the line has left the cart.
        Ui.tap(main, R.id.delete);
        Ui.until(() -> !Ui.texts(main.findViewById(R.id.shopping_car_recycler_view)).contains("每日坚果礼盒"));
        assertEquals("已收藏", Ui.text(openProduct(main, "每日坚果礼盒"), R.id.collection_text));
        // openProduct switched to the home tab, so the cart tab is tapped again before checking
        // the remaining earbuds line.
        Ui.tap(main, R.id.shopping_car);

        row(main.getWindow().getDecorView(), "无线蓝牙耳机").findViewById(R.id.check).performClick();
        // Settling with only the earbuds checked opens checkout with exactly one piece.
        Ui.tap(main, R.id.settle_button);
        PlaceOrderActivity order = Ui.next(PlaceOrderActivity.class);
        Ui.until(() -> Ui.text(order).contains("无线蓝牙耳机") && "共1件商品".equals(Ui.text(order, R.id.good_count)));
    }

    /** Buy now, pay from the balance; the result screen and the balance show it. */
    @Test
    public void placeAnOrderAndPayFromTheBalance() {
        MainActivity main = StartApp.launch();
        Ui.login(main, "13800000023");
        // An address must exist before checkout, or paying is refused (see the address test's
        // "请设置收货地址").
        addAddress(main, "王五", "13900000023");
        PlaceOrderActivity order = buyNow(openProduct(main, "智能运动手环"));
        Ui.until(() -> Ui.text(order, R.id.name_phone).contains("王五"));
        // The band costs 299.00, which the checkout ships free; the 89.00 nuts in the figures test
        // are charged 8.00.
        assertEquals("免运费", Ui.text(order, R.id.postage_price));
        // Choosing the balance first, then settling, so the pay button uses the balance rather
        // than the default method.
        Ui.tap(order, R.id.balance_view);
        Ui.settle();
        Ui.tap(order, R.id.pay_order);
        Ui.until(() -> ShadowToast.showedToast("订单支付成功"));
        PayOrderResultActivity result = Ui.next(PayOrderResultActivity.class);
        Ui.until(() -> "余额支付".equals(Ui.text(result, R.id.pay_type)));
        assertEquals("支付成功", Ui.text(result, R.id.pay_result));
        assertEquals("￥299.00", Ui.text(result, R.id.pay_price));
        Ui.tap(main, R.id.mine);
        // The Mine tab shows the balance after payment: 500.00 at the start less 299.00 leaves
        // 201.00.
        Ui.until(() -> Ui.text(main).contains("201.00"));
    }

    /**
     * WeChat and Alipay: the pay call is made, the answer comes back unpaid, and the result says
     * so; 待付款, opened afterwards, is not handed the earlier WeChat answer.
     */
    @Test
    public void wechatAndAlipayComeBackUnpaid() {
        // Two buy-now checkouts of the same dress: the first paid with the default method and
        // answered as cancelled, the second paid with the Alipay option.
        MainActivity main = StartApp.launch();
        Ui.login(main, "13800000123");
        addAddress(main, "赵六", "13900000123");
        PlaceOrderActivity order = buyNow(openProduct(main, "碎花连衣裙"));
        Ui.until(() -> Ui.text(order, R.id.name_phone).contains("赵六"));
        Ui.settle();
        Ui.tap(order, R.id.pay_order);
        // Pay is only answered once the loading dialog has gone, which marks the end of the
        // order-creation request.
        Ui.until(CheckoutJobsTest::loadingGone);
        // Ui.wechatPays delivers a pay answer with the user-cancel code, so the order stays
        // unpaid.
        Ui.wechatPays(BaseResp.ErrCode.ERR_USER_CANCEL);
        PayOrderResultActivity result = Ui.next(PayOrderResultActivity.class);
        Ui.until(() -> "未支付".equals(Ui.text(result, R.id.pay_type)));
        assertEquals("订单未支付", Ui.text(result, R.id.pay_result));
        assertEquals("支付失败", Ui.text(result, R.id.pay_result_msg));

        PlaceOrderActivity order2 = buyNow(openProduct(main, "碎花连衣裙"));
        Ui.until(() -> Ui.text(order2, R.id.name_phone).contains("赵六"));
        Ui.tap(order2, R.id.alipay_view);
        Ui.settle();
        Ui.tap(order2, R.id.pay_order);
        // With the Alipay option nothing is delivered by the test; the checkout closing on its own
        // is the sign that the unpaid result screen follows.
        Ui.until(order2::isFinishing);
        PayOrderResultActivity result2 = Ui.next(PayOrderResultActivity.class);
        Ui.until(() -> "未支付".equals(Ui.text(result2, R.id.pay_type)));
        assertEquals("订单未支付", Ui.text(result2, R.id.pay_result));
        assertEquals("支付失败", Ui.text(result2, R.id.pay_result_msg));

        // The WeChat answer reached the paying screen only: 待付款, opened later, acts on none.
        Ui.tap(main, R.id.mine);
        Ui.tap(main, R.id.wait_pay_order);
        OrderActivity orders = Ui.next(OrderActivity.class);
        Ui.until(() -> page(orders, 0).contains("待付款"));
        assertFalse(ShadowToast.showedToast("支付失败"));
    }

    /** A redemption add-on at checkout joins the order at its own price. */
    @Test
    public void addARedemptionGoodAtCheckout() {
        // No address is added, because only the checkout's goods list and price are checked here.
        MainActivity main = StartApp.launch();
        Ui.login(main, "13800000024");
        PlaceOrderActivity order = buyNow(openProduct(main, "无线蓝牙耳机"));
        Ui.until(() -> Ui.text(order).contains("保温杯加价换购"));
        // The add-on's own row add button opens an attribute sheet in the checkout; its buy button
        // puts the good into the order.
        row(order.getWindow().getDecorView(), "保温杯加价换购").findViewById(R.id.add).performClick();
        Ui.until(() -> order.findViewById(R.id.attribute_view).getVisibility() == View.VISIBLE
                && "立即购买".equals(Ui.text(order, R.id.buy)));
        Ui.tap(order, R.id.buy);
        Ui.until(() -> "共2件商品".equals(Ui.text(order, R.id.good_count)));
        assertTrue(Ui.text(order).contains("不锈钢保温杯"));
        // The earbuds cost 199.00, so the 228.90 goods total puts the cup in at 29.90, and the
        // add-on offer row disappears once taken.
        assertEquals("￥228.90", Ui.text(order, R.id.good_price));
        assertFalse(Ui.text(order).contains("保温杯加价换购"));
    }

    /**
     * From checkout, the address book: add two (region picker turned to another province),
     * edit, make the second the default, delete the first, and choose the one left for the order.
     */
    @Test
    public void manageAddressesAndChooseOneForTheOrder() {
        // This account has no address yet, so the first pay attempt is refused with a toast and
        // the address dialog is reached from the order itself.
        MainActivity main = StartApp.launch();
        Ui.login(main, "13800000025");
        PlaceOrderActivity order = buyNow(openProduct(main, "明前有机绿茶"));
        Ui.settle();
        Ui.tap(order, R.id.pay_order);
        assertTrue(ShadowToast.showedToast("请设置收货地址"));
        Ui.tap(order, R.id.choose_address);
        // The chooser dialog opens after its data comes back, so the test polls until its "other
        // address" entry is showing.
        Ui.until(() -> dialogView(R.id.choose_other_address) != null);
        dialogView(R.id.choose_other_address).performClick();
        AddressActivity book = Ui.next(AddressActivity.class);

        AddressAddActivity add = openAddForm(book);
        Ui.type(add, R.id.name, "张三");
        Ui.type(add, R.id.phone, "13900000251");
        Ui.tap(add, R.id.choose_area);
        Ui.until(() -> dialogView(R.id.confirm) != null);
        // Indices 2, 1 and 1 of the province, city and area wheels give 广东省深圳市南山区, as the next
        // assertion checks; left at 0 they give 北京市北京市东城区.
        turnWheel(R.id.province_wheel_picker, 2);
        turnWheel(R.id.city_wheel_picker, 1);
        turnWheel(R.id.area_wheel_picker, 1);
        dialogView(R.id.confirm).performClick();
        assertEquals("广东省深圳市南山区", Ui.text(add, R.id.area_name));
        Ui.type(add, R.id.address_detail, "科技园1号");
        Ui.tap(add, R.id.add_address);
        Ui.until(() -> Ui.text(book).contains("广东省深圳市南山区科技园1号"));
        AddressAddActivity add2 = openAddForm(book);
        fillAddress(add2, "李四", "13900000252", "长安街2号");
        Ui.tap(add2, R.id.add_address);
        Ui.until(() -> Ui.text(book).contains("李四"));
        // A newly added address is listed after the existing one, so 张三 comes before 李四.
        assertTrue(Ui.text(book).indexOf("张三") < Ui.text(book).indexOf("李四"));

        row(book.getWindow().getDecorView(), "李四").findViewById(R.id.is_default).performClick();
        // The default mark is checked through the drawable's resource id, which Robolectric
        // records when the image is set.
        Ui.until(() -> shadowOf(((ImageView) row(book.getWindow().getDecorView(), "李四").findViewById(R.id.is_default))
                .getDrawable()).getCreatedFromResId() == R.mipmap.ic_shopping_car_checkbox_checked);
        row(book.getWindow().getDecorView(), "李四").findViewById(R.id.edit).performClick();
        AddressAddActivity edit = Ui.next(AddressAddActivity.class);
        Ui.until(() -> "长安街2号".equals(Ui.text(edit, R.id.address_detail)));
        Ui.type(edit, R.id.address_detail, "幸福路8号");
        Ui.tap(edit, R.id.add_address);
        Ui.until(() -> Ui.text(book).contains("幸福路8号"));
        // After 李四 becomes the default and is edited, it is listed ahead of 张三.
        assertTrue(Ui.text(book).indexOf("李四") < Ui.text(book).indexOf("张三"));

        row(book.getWindow().getDecorView(), "张三").findViewById(R.id.delete).performClick();
        // The delete dialog's confirm button has the id bind_phone; clicking it removes 张三.
        dialogView(R.id.bind_phone).performClick();
        Ui.until(() -> !Ui.text(book).contains("张三") && Ui.text(book).contains("李四"));

        // Clicking a row in an address book opened from checkout sets the result and finishes the
        // book.
        row(book.getWindow().getDecorView(), "李四").performClick();
        // Robolectric does not deliver activity results by itself, so the book's result code and
        // intent are handed to the checkout, with the book's intent standing for the request.
        shadowOf(order).receiveResult(book.getIntent(), shadowOf(book).getResultCode(), shadowOf(book).getResultIntent());
        Ui.until(() -> Ui.text(order, R.id.name_phone).startsWith("李四"));
        // The edited address was saved with the form's first region, Beijing, so the full line
        // joins that region with 幸福路8号.
        assertEquals("北京市北京市东城区幸福路8号", Ui.text(order, R.id.address));
        assertEquals(View.VISIBLE, order.findViewById(R.id.is_default).getVisibility());
    }

    /** My orders by status, with the paid-order count and the spending total. */
    @Test
    public void myOrdersByStatusWithSpending() {
        // Two orders are made: the 299.00 band paid from the balance and the 159.00 dress left
        // unpaid, so the statistics count one order.
        MainActivity main = StartApp.launch();
        Ui.login(main, "13800000026");
        addAddress(main, "孙七", "13900000026");
        payFromBalance(buyNow(openProduct(main, "智能运动手环")));
        leaveUnpaid(buyNow(openProduct(main, "碎花连衣裙")));
        Ui.tap(main, R.id.mine);
        Ui.tap(main, R.id.all_order);
        OrderActivity orders = Ui.next(OrderActivity.class);
        Ui.until(() -> Ui.text(orders, R.id.consume_statistics).contains("消费订单：1"));
        // Only the paid order counts toward spending: one order, 299.0 in total, while the unpaid
        // 159.00 shows on the to-pay page.
        assertEquals("消费订单：1    总消费：￥299.0", Ui.text(orders, R.id.consume_statistics));
        assertEquals("1", Ui.text(orders, R.id.wait_pay_order_number));
        Ui.until(() -> page(orders, 0).contains("待付款"));
        assertTrue(page(orders, 0).contains("￥159.00"));
        assertFalse(page(orders, 0).contains("￥299.00"));
        // Tapping both tabs makes their pages; the paid order may be on the to-send or the
        // to-receive page, so the two texts are joined before searching.
        Ui.tap(orders, R.id.wait_send);
        Ui.tap(orders, R.id.wait_receive);
        Ui.until(() -> (page(orders, 1) + page(orders, 2)).contains("￥299.00"));
    }

    /** An unpaid order paid from the order list with the balance. */
    @Test
    public void payAnUnpaidOrderFromTheList() {
        MainActivity main = StartApp.launch();
        Ui.login(main, "13800000027");
        addAddress(main, "周八", "13900000027");
        leaveUnpaid(buyNow(openProduct(main, "碎花连衣裙")));
        Ui.tap(main, R.id.mine);
        Ui.tap(main, R.id.wait_pay_order);
        OrderActivity orders = Ui.next(OrderActivity.class);
        Ui.until(() -> page(orders, 0).contains("待付款"));
        // The pay button on the unpaid order's card opens a payment dialog that shows the current
        // balance.
        row(pageView(orders, 0), "待付款").findViewById(R.id.pay_order).performClick();
        Ui.until(() -> dialogView(R.id.balance_view) != null);
        // Nothing has been paid yet, so the balance is still the starting 500.00.
        assertEquals("￥500.00", ((TextView) dialogView(R.id.balance)).getText().toString());
        dialogView(R.id.balance_view).performClick();
        Ui.until(() -> ShadowToast.showedToast("订单支付成功"));
        Ui.until(() -> !page(orders, 0).contains("待付款") && "0".equals(Ui.text(orders, R.id.wait_pay_order_number)));
        // After the dialog payment the Mine tab shows 500.00 − 159.00 = 341.00, and the to-pay
        // count drops from 1 to 0.
        Ui.until(() -> Ui.text(main).contains("341.00"));
    }

    /** Checkout figures: postage under the free-postage line, a coupon, then points on top. */
    @Test
    public void checkoutShowsPostageCouponAndPointsDeduction() {
        MainActivity main = StartApp.launch();
        Ui.login(main, "13800000028");
        GoodDetailActivity detail = openProduct(main, "每日坚果礼盒");
        // The coupon entry only shows once the product page knows coupons are available, so the
        // test waits for it before taking one.
        Ui.until(() -> detail.findViewById(R.id.coupon_view).getVisibility() == View.VISIBLE);
        Ui.tap(detail, R.id.choose_coupon);
        Ui.until(() -> dialogView(R.id.good_coupon_recycler_view) != null && find(dialogRoot(), "新人无门槛券") != null);
        // Receiving the coupon from the product page puts it in the account, so the checkout can
        // offer it.
        row(dialogRoot(), "新人无门槛券").findViewById(R.id.receive).performClick();
        Ui.until(() -> ShadowToast.showedToast("领取成功"));
        PlaceOrderActivity order = buyNow(detail);
        // Before any discount: goods 89.00 plus 8.00 postage = 97.0; the loading dialog must be
        // gone too, or the next tap reaches a screen still filling in.
        Ui.until(() -> "￥97.0".equals(Ui.text(order, R.id.total_price)) && loadingGone());
        assertEquals("￥89.00", Ui.text(order, R.id.good_price));
        assertEquals("￥8.00", Ui.text(order, R.id.postage_price));
        // The account's points (100) show before they are used.
        assertEquals("100", Ui.text(order, R.id.current_integral));

        Ui.settle();
        // Same coupon row, now from the checkout's coupon dialog, where its receive button applies
        // it: 97.0 − 5.00 = 92.0.
        Ui.tap(order, R.id.coupon_view);
        Ui.until(() -> find(dialogRoot(), "新人无门槛券") != null);
        row(dialogRoot(), "新人无门槛券").findViewById(R.id.receive).performClick();
        Ui.until(() -> "￥92.0".equals(Ui.text(order, R.id.total_price)));
        assertEquals("-￥5.00", Ui.text(order, R.id.coupon_discount_amount));

        // Turning points on spends all 100 for 1.00 off: 92.0 − 1.00 = 91.0; the label switches to
        // the points left, now 0.
        Ui.tap(order, R.id.use_integral);
        Ui.until(() -> "￥91.0".equals(Ui.text(order, R.id.total_price)));
        assertEquals("-￥1.00", Ui.text(order, R.id.integral_discount_amount));
        assertEquals("剩余积分：", Ui.text(order, R.id.integral_name));
        assertEquals("0", Ui.text(order, R.id.current_integral));
    }

    /** A balance below the total: refused at checkout, and refused by the server when paying later. */
    @Test
    public void balanceTooLowIsRefused() {
        MainActivity main = StartApp.launch();
        Ui.login(main, "13800000029");
        addAddress(main, "吴九", "13900000029");
        GoodDetailActivity detail = openProduct(main, "智能运动手环");
        // Tap once to open the SKU sheet, add to make 2, then tap again to buy: 2 × 299.00 =
        // 598.0, above the 500.00 balance.
        Ui.tap(detail, R.id.buy_immediately);
        Ui.tap(detail, R.id.add);
        Ui.tap(detail, R.id.buy_immediately);
        PlaceOrderActivity order = nextOrder(detail);
        Ui.until(() -> "￥598.0".equals(Ui.text(order, R.id.total_price)));
        Ui.tap(order, R.id.balance_view);
        assertTrue(ShadowToast.showedToast("余额不足"));
        // The order is still created, and left unpaid, so it can be tried again from the order
        // list.
        leaveUnpaid(order);
        Ui.tap(main, R.id.mine);
        Ui.tap(main, R.id.wait_pay_order);
        OrderActivity orders = Ui.next(OrderActivity.class);
        Ui.until(() -> page(orders, 0).contains("￥598.00"));
        row(pageView(orders, 0), "待付款").findViewById(R.id.pay_order).performClick();
        Ui.until(() -> dialogView(R.id.balance_view) != null);
        dialogView(R.id.balance_view).performClick();
        // The first "余额不足" toast already showed at checkout, so a second toast is awaited to see
        // the server's refusal of the list payment.
        Ui.until(() -> ShadowToast.showedToast("余额不足") && ShadowToast.shownToastCount() > 1);
        // The refused payment leaves the order in the to-pay count.
        assertEquals("1", Ui.text(orders, R.id.wait_pay_order_number));
    }

    /** Address form: each empty field is refused in form order, then the server's phone check. */
    @Test
    public void addressFormRefusesMissingFields() {
        MainActivity main = StartApp.launch();
        Ui.login(main, "13800000030");
        Ui.tap(main, R.id.mine);
        Ui.until(() -> Ui.text(main).contains("地址管理"));
        row(main.getWindow().getDecorView(), "地址管理").performClick();
        AddressActivity book = Ui.next(AddressActivity.class);
        AddressAddActivity add = openAddForm(book);
        // Each tap with one more field filled shows the next missing field's message: name, phone,
        // region, detail.
        Ui.tap(add, R.id.add_address);
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        Ui.type(add, R.id.name, "郑十");
        Ui.tap(add, R.id.add_address);
        assertEquals("请输入联系电话", ShadowToast.getTextOfLatestToast());
        // A five-digit phone passes the local non-empty check; only the server refuses it, after
        // the other fields are filled.
        Ui.type(add, R.id.phone, "12345");
        Ui.tap(add, R.id.add_address);
        assertEquals("请选择省市区", ShadowToast.getTextOfLatestToast());
        Ui.tap(add, R.id.choose_area);
        Ui.until(() -> dialogView(R.id.confirm) != null);
        // Confirming the picker untouched takes the first province, city and area.
        dialogView(R.id.confirm).performClick();
        Ui.tap(add, R.id.add_address);
        assertEquals("请输入详细地址", ShadowToast.getTextOfLatestToast());
        Ui.type(add, R.id.address_detail, "和平路3号");
        Ui.tap(add, R.id.add_address);
        Ui.until(() -> ShadowToast.showedToast("请输入正确的手机号"));
        // The server's refusal keeps the form open, so the phone can be corrected and saved from
        // the same screen.
        assertFalse(add.isFinishing());
        Ui.type(add, R.id.phone, "13900000030");
        Ui.tap(add, R.id.add_address);
        // The book shows name and phone separated by two spaces, the same form addAddress waits
        // for.
        Ui.until(() -> Ui.text(book).contains("郑十  13900000030"));
    }

    // ------------------------------------------------------------------ helpers

    /** From the home tab, taps the product's card and waits for its page to load. */
    private static GoodDetailActivity openProduct(MainActivity main, String name) {
        // Switching to the home tab first, because the test may be on another tab, and the card is
        // only found while visible.
        Ui.tap(main, R.id.home);
        Ui.until(() -> Ui.text(main).contains(name));
        row(main.getWindow().getDecorView(), name).performClick();
        GoodDetailActivity detail = Ui.next(GoodDetailActivity.class);
        // The page is ready once its name field shows the product; the trailing settle lets its
        // remaining requests finish before the caller taps.
        Ui.until(() -> name.equals(Ui.text(detail, R.id.good_name)));
        Ui.settle();
        return detail;
    }

    /** One of the first SKU, through the sheet's add-to-cart button. */
    private static void addToCart(GoodDetailActivity detail) {
        // The first tap opens the SKU sheet with quantity 1 and the second confirms; the badge
        // turning visible shows the cart request succeeded.
        Ui.tap(detail, R.id.add_shopping_car);
        Ui.tap(detail, R.id.add_shopping_car);
        Ui.until(() -> detail.findViewById(R.id.shopping_car_count).getVisibility() == View.VISIBLE);
    }

    /**
     * Like addToCart: the first buy tap opens the SKU sheet, the second buys one of the default
     * SKU.
     */
    private static PlaceOrderActivity buyNow(GoodDetailActivity detail) {
        Ui.tap(detail, R.id.buy_immediately);
        Ui.tap(detail, R.id.buy_immediately);
        return nextOrder(detail);
    }

    private static PlaceOrderActivity nextOrder(GoodDetailActivity detail) {
        // Waits until a start was requested before Ui.next takes the checkout activity.
        Ui.until(() -> shadowOf(detail.getApplication()).peekNextStartedActivity() != null);
        PlaceOrderActivity order = Ui.next(PlaceOrderActivity.class);
        // The goods count reads "共N件商品" only once the pre-order answer has filled the screen.
        Ui.until(() -> Ui.text(order, R.id.good_count).startsWith("共"));
        return order;
    }

    /** Mine → my services 地址管理 → add: fills the form, picks the first region, saves. */
    private static void addAddress(MainActivity main, String name, String phone) {
        // Reaches the address book through the Mine tab's services list, which is a list of rows
        // with text.
        Ui.tap(main, R.id.mine);
        Ui.until(() -> Ui.text(main).contains("地址管理"));
        row(main.getWindow().getDecorView(), "地址管理").performClick();
        AddressActivity book = Ui.next(AddressActivity.class);
        AddressAddActivity add = openAddForm(book);
        fillAddress(add, name, phone, "人民路1号");
        Ui.tap(add, R.id.add_address);
        // Waits for the saved entry, written as name, two spaces, phone.
        Ui.until(() -> Ui.text(book).contains(name + "  " + phone));
        // Finishing the book, so the next step starts from the main screen and not from above it.
        book.finish();
    }

    private static AddressAddActivity openAddForm(AddressActivity book) {
        Ui.tap(book, R.id.add_address);
        return Ui.next(AddressAddActivity.class);
    }

    /**
     * Leaves the region picker at its first entries; the caller taps save.
     */
    private static void fillAddress(AddressAddActivity add, String name, String phone, String detail) {
        Ui.type(add, R.id.name, name);
        Ui.type(add, R.id.phone, phone);
        Ui.tap(add, R.id.choose_area);
        Ui.until(() -> dialogView(R.id.confirm) != null);
        dialogView(R.id.confirm).performClick();
        Ui.type(add, R.id.address_detail, detail);
    }

    /** Turns a wheel of the open region picker to the row, as a fling would, and lets it come to rest. */
    private static void turnWheel(int id, int position) {
        // The wheel belongs to the region dialog, so dialogView finds it only while that dialog
        // shows.
        WheelPicker wheel = (WheelPicker) dialogView(id);
        // Animated selection starts a scroller; Robolectric draws no frames, so computeScroll is
        // called by hand after each 300 ms of clock, three times, to bring the wheel to rest and
        // fire its selection.
        wheel.setSelectedItemPosition(position, true);
        for (int i = 0; i < 3; i++) {
            Ui.pass(Duration.ofMillis(300));
            wheel.computeScroll();
        }
        assertEquals(position, wheel.getCurrentItemPosition());
    }

    /** Pays the open checkout from the balance and closes the result screen. */
    private static void payFromBalance(PlaceOrderActivity order) {
        // The address view turns visible once the default address is loaded; paying before that is
        // refused.
        Ui.until(() -> order.findViewById(R.id.address_view).getVisibility() == View.VISIBLE);
        Ui.tap(order, R.id.balance_view);
        Ui.settle();
        Ui.tap(order, R.id.pay_order);
        Ui.until(order::isFinishing);
        Ui.next(PayOrderResultActivity.class).finish();
    }

    /** Submits with WeChat (the default), leaves WeChat without paying and goes back. */
    private static void leaveUnpaid(PlaceOrderActivity order) {
        // Same wait as payFromBalance; the default payment is used because no other method is
        // tapped.
        Ui.until(() -> order.findViewById(R.id.address_view).getVisibility() == View.VISIBLE);
        Ui.settle();
        Ui.tap(order, R.id.pay_order);
        // The pay request is done when the loading dialog is gone; going back without a pay answer
        // leaves the order unpaid.
        Ui.until(CheckoutJobsTest::loadingGone);
        order.onBackPressed();
    }

    /**
     * True when no dialog was ever shown or the latest one is closed; the loading indicator is
     * taken to be that latest dialog.
     */
    private static boolean loadingGone() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null || !d.isShowing();
    }

    /** The texts of one tab page of the orders screen. */
    private static String page(OrderActivity orders, int position) {
        // The page fragment may not exist yet; the empty string lets a Ui.until on its text keep
        // polling instead of failing.
        View page = pageView(orders, position);
        return page == null ? "" : String.join(" | ", Ui.texts(page));
    }

    private static View pageView(OrderActivity orders, int position) {
        // FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>", so
        // position 0 is the first tab's page.
        androidx.fragment.app.Fragment f = orders.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + position);
        return f == null ? null : f.getView();
    }

    private static View dialogRoot() {
        // Takes the latest shown dialog; callers wait for it first, since this dereferences it
        // without a check.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private static View dialogView(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Null while no dialog shows, so Ui.until can poll for a dialog view to appear.
        return dialog == null || !dialog.isShowing() ? null : dialog.findViewById(id);
    }

    /** The list row (RecyclerView item) that shows the text. */
    private static View row(View root, String text) {
        // Walks up from the matching text view to the child of the RecyclerView, so clicks hit the
        // row and its own child views can be looked up.
        View v = find(root, text);
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    private static View find(View view, String text) {
        // Hidden and gone views and their whole subtrees are skipped, so text of closed panels is
        // not matched.
        if (view.getVisibility() != View.VISIBLE) return null;
        // Matches on contains, not equality; the first match in depth-first child order wins, so
        // callers pass text unique on screen.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

}
