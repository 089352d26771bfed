/*
 * Robolectric tests drive the app from its launcher through home, categories, search, results,
 * product detail, reviews, favourites and coupons, checking the text and views each screen shows.
 * Each test starts with StartApp.launch, acts through Ui taps and typing, and checks the screens
 * reached with Ui.next and Ui.until conditions. The private helpers find views by exact text in a
 * depth-first walk, climb to the clickable view or list row, and stretch RecyclerViews tall so
 * every row is bound before it is read. Tests that change favourites or coupons log in with their
 * own phone number, and settle runs after each test.
 */
package com.velravan.rebate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.view.inputmethod.EditorInfo;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.velravan.rebate.view.activity.ClassifyActivity;
import com.velravan.rebate.view.activity.CouponActivity;
import com.velravan.rebate.view.activity.CouponReceiveActivity;
import com.velravan.rebate.view.activity.FavoriteActivity;
import com.velravan.rebate.view.activity.GoodCommentActivity;
import com.velravan.rebate.view.activity.GoodDetailActivity;
import com.velravan.rebate.view.activity.GoodDetailSeckillActivity;
import com.velravan.rebate.view.activity.LoginActivity;
import com.velravan.rebate.view.activity.MainActivity;
import com.velravan.rebate.view.activity.PinkGoodActivity;
import com.velravan.rebate.view.activity.SearchActivity;
import com.velravan.rebate.view.activity.SearchResultActivity;
import com.velravan.rebate.view.activity.SeckillGoodActivity;

import cn.bingoogolapple.bgabanner.BGABanner;



import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Browsing jobs, from the app's start, and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class BrowsingJobsTest {

    @Test
    public void homePageShowsMenusSeckillAndCategoryGoodsAndOpensThem() {
        MainActivity main = StartApp.launch();
        String home = Ui.text(main);
        // The home screen must already hold the coupon-centre menu, a seckill good and a category
        // tab before anything is tapped.
        assertTrue(home, home.contains("领券中心") && home.contains("蓝牙耳机限时秒杀") && home.contains("精选"));
        // A category tab shows that category's goods.
        tapText(main.getWindow().getDecorView(), "服饰");
        ViewPager pager = main.findViewById(R.id.view_pager);
        // Tab 服饰 sits at pager index 2, and the condition also needs its fragment view to list
        // 碎花连衣裙, since page reads only the current fragment.
        Ui.until(() -> pager.getCurrentItem() == 2 && Ui.texts(page(pager)).contains("碎花连衣裙"));
        // Checked on that same page, so the earbuds shown on the home list must be absent from
        // this category.
        assertFalse(Ui.texts(page(pager)).contains("无线蓝牙耳机"));
        GoodDetailActivity detail = detail(page(pager), "碎花连衣裙");
        // Banners, menus and activity images open the screens their android_url names; a
        // seckill good opens its detail.
        BGABanner banner = main.findViewById(R.id.home_banner);
        // Selecting item 0 first makes the first banner image the one clicked, and its target is
        // the seckill goods screen.
        banner.setCurrentItem(0);
        banner.getItemImageView(0).performClick();
        Ui.next(SeckillGoodActivity.class);
        Ui.tap(main, R.id.activity_one);
        Ui.next(PinkGoodActivity.class);
        // Menu entries are RecyclerView rows, so tapItem climbs to the row rather than tapping the
        // text view itself.
        tapItem(main.getWindow().getDecorView(), "全部分类");
        ClassifyActivity classify = Ui.next(ClassifyActivity.class);
        Ui.until(() -> Ui.text(classify).contains("数码 | 耳机音响 | 智能穿戴"));
        // A seckill good opens the seckill detail screen, not the plain GoodDetailActivity.
        tapItem(main.getWindow().getDecorView(), "坚果礼盒限时秒杀");
        GoodDetailSeckillActivity seckill = Ui.next(GoodDetailSeckillActivity.class);
        Ui.until(() -> Ui.text(seckill).contains("坚果礼盒限时秒杀"));
    }

    @Test
    public void categoriesOpenTheChildCategoryGoods() {
        MainActivity main = StartApp.launch();
        Ui.tap(main, R.id.classify);
        Ui.until(() -> Ui.text(main).contains("男装"));
        assertTrue(Ui.text(main).contains("耳机音响"));
        tapItem(main.getWindow().getDecorView(), "男装");
        SearchResultActivity result = Ui.next(SearchResultActivity.class);
        Ui.until(() -> names(result).equals(List.of("纯棉短袖T恤")));
        // The result screen's title carries the tapped category, and its list holds only that
        // category's single good.
        assertEquals("男装", ((TextView) result.findViewById(R.id.classify_name)).getText().toString());
    }

    @Test
    public void searchByHotKeywordTypedKeywordAndHistory() {
        MainActivity main = StartApp.launch();
        Ui.tap(main, R.id.search_view);
        SearchActivity search = Ui.next(SearchActivity.class);
        Ui.until(() -> Ui.text(search).contains("热门搜索 | 蓝牙耳机 | T恤 | 坚果"));
        // tapText climbs from the matched keyword text to its nearest clickable parent before
        // clicking.
        tapText(search.getWindow().getDecorView(), "坚果");
        SearchResultActivity result = Ui.next(SearchResultActivity.class);
        Ui.until(() -> names(result).equals(List.of("每日坚果礼盒")));
        // Typing goes into the search screen still under the first result screen, and the search
        // button opens a second result screen.
        Ui.type(search, R.id.search_keyword, "保温杯");
        Ui.tap(search, R.id.search);
        SearchResultActivity typed = Ui.next(SearchResultActivity.class);
        Ui.until(() -> names(typed).equals(List.of("不锈钢保温杯")));
        // History lists the newest word first: 保温杯 was searched after 坚果.
        assertTrue(Ui.text(search), Ui.text(search).contains("历史搜索 | 保温杯 | 坚果"));
        // A history word searches again.
        List<String> history = Ui.texts(search.findViewById(R.id.history_search_flow_layout));
        // Scoping the lookup to the flow layout keeps find from matching the hot keyword with the
        // same text; index 1 is the older word, 坚果, as the expected single good shows.
        tapText(search.findViewById(R.id.history_search_flow_layout), history.get(1));
        SearchResultActivity again = Ui.next(SearchResultActivity.class);
        Ui.until(() -> names(again).equals(List.of("每日坚果礼盒")));
    }

    @Test
    public void resultsSwitchBetweenListAndGridAndOpenTheGood() {
        SearchResultActivity result = allGoods();
        RecyclerView rv = result.findViewById(R.id.good_recycler_view);
        // The list starts as a plain list; one tap on list_type swaps in a two-span grid whose
        // rows use view type 2.
        assertFalse(rv.getLayoutManager() instanceof GridLayoutManager);
        Ui.tap(result, R.id.list_type);
        Ui.until(() -> rv.getLayoutManager() instanceof GridLayoutManager && rv.getChildCount() > 0);
        assertEquals(2, ((GridLayoutManager) rv.getLayoutManager()).getSpanCount());
        assertEquals(2, rv.getChildViewHolder(rv.getChildAt(0)).getItemViewType());
        // Opening the first name from the grid checks that grid cells open the detail too.
        detail(rv, names(result).get(0));
    }

    @Test
    public void productDetailShowsPricesCouponReviewAndRecommendations() {
        MainActivity main = StartApp.launch();
        GoodDetailActivity detail = detail(main.getWindow().getDecorView(), "无线蓝牙耳机");
        String shown = Ui.text(detail);
        // The two prices and the name must appear next to each other and in this order.
        assertTrue(shown, shown.contains("199.00 | 189.00 | 无线蓝牙耳机"));
        assertTrue(shown, shown.contains("原价：￥299.00") && shown.contains("满99.00减10.00"));
        assertTrue(shown, shown.contains("续航不错，就是盒子有点大。") && shown.contains("参与秒杀"));
        // The recommendation banner under the detail is searched for the row 智能运动手环, which opens
        // that good's own detail.
        detail(detail.findViewById(R.id.support_banner), "智能运动手环");
    }

    @Test
    public void reviewsShowRatingCountsAndFilter() {
        MainActivity main = StartApp.launch();
        GoodDetailActivity detail = detail(main.getWindow().getDecorView(), "无线蓝牙耳机");
        Ui.tap(detail, R.id.comment_count_view);
        GoodCommentActivity comments = Ui.next(GoodCommentActivity.class);
        Ui.until(() -> Ui.text(comments).contains("音质很好，物流很快。"));
        String shown = Ui.text(comments);
        // The tab labels carry the counts: two reviews, both good, none medium or bad.
        assertTrue(shown, shown.contains("全部(2) | 好评(2) | 中评(0) | 差评(0)"));
        assertTrue(shown, shown.contains("续航不错，就是盒子有点大。"));
        Ui.tap(comments, R.id.medium_comment);
        // The medium filter has no reviews, so the list clears and the error icon shows in its
        // place.
        Ui.until(() -> !Ui.text(comments).contains("音质很好") && visible(comments, R.id.error_icon));
    }

    @Test
    public void favouriteOnAndOffFromTheDetail() {
        MainActivity main = StartApp.launch();
        GoodDetailActivity guest = detail(main.getWindow().getDecorView(), "无线蓝牙耳机");
        Ui.tap(guest, R.id.collection_view);
        // A guest tap toasts 请登录 and starts LoginActivity at once, checked without any wait.
        assertEquals("请登录", ShadowToast.getTextOfLatestToast());
        Ui.next(LoginActivity.class);
        // The guest detail is finished so it no longer sits over the main screen when the test
        // logs in and goes home.
        guest.finish();
        Ui.login(main, "13800000017");
        Ui.tap(main, R.id.home);
        GoodDetailActivity detail = detail(main.getWindow().getDecorView(), "无线蓝牙耳机");
        Ui.tap(detail, R.id.collection_view);
        Ui.until(() -> "添加收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已收藏", Ui.text(detail, R.id.collection_text));
        // Opened again, the detail shows the good as a favourite.
        detail.finish();
        GoodDetailActivity again = detail(main.getWindow().getDecorView(), "无线蓝牙耳机");
        // A newly opened detail has to reach 已收藏 by itself, so the favourite state comes from the
        // account rather than the closed screen.
        Ui.until(() -> "已收藏".equals(Ui.text(again, R.id.collection_text)));
        Ui.tap(again, R.id.collection_view);
        Ui.until(() -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // Removing the favourite flips the label back to 收藏.
        assertEquals("收藏", Ui.text(again, R.id.collection_text));
    }

    @Test
    public void favouritesListOpensAndDeletesTheGood() {
        MainActivity main = StartApp.launch();
        Ui.login(main, "13800000018");
        Ui.tap(main, R.id.home);
        GoodDetailActivity detail = detail(main.getWindow().getDecorView(), "智能运动手环");
        Ui.tap(detail, R.id.collection_view);
        Ui.until(() -> "已收藏".equals(Ui.text(detail, R.id.collection_text)));
        Ui.tap(main, R.id.mine);
        Ui.until(() -> Ui.text(main).contains("我的收藏"));
        tapItem(main.getWindow().getDecorView(), "我的收藏");
        FavoriteActivity favorites = Ui.next(FavoriteActivity.class);
        // A favourites row shows the good's name and price together.
        Ui.until(() -> Ui.text(favorites).contains("智能运动手环 | ￥299.00"));
        GoodDetailActivity opened = detail(favorites.findViewById(R.id.favorite_good_recycler_view), "智能运动手环");
        // Opening a favourite row gives a detail already marked as favourite.
        Ui.until(() -> "已收藏".equals(Ui.text(opened, R.id.collection_text)));
        RecyclerView rv = favorites.findViewById(R.id.favorite_good_recycler_view);
        // The delete button inside row 0 is clicked directly, since it is a child view of the row
        // rather than the row itself.
        rv.getChildAt(0).findViewById(R.id.delete).performClick();
        Ui.until(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // With the only favourite deleted, the list is hidden and support_view is shown.
        Ui.until(() -> !rv.isShown() && visible(favorites, R.id.support_view));
    }

    @Test
    public void receiveCouponsInTheCentreAndOnTheDetail() {
        MainActivity main = StartApp.launch();
        Ui.login(main, "13800000019");
        Ui.tap(main, R.id.home);
        tapItem(main.getWindow().getDecorView(), "领券中心");
        CouponReceiveActivity centre = Ui.next(CouponReceiveActivity.class);
        Ui.until(() -> Ui.text(centre).contains("全场通用券"));
        receiveButton(centre.findViewById(R.id.coupon_recycler_view), "全场通用券").performClick();
        Ui.until(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        // The receive button is looked up afresh on each check, and it reads 已领取 once the coupon
        // is received.
        Ui.until(() -> "已领取".equals(receiveButton(centre.findViewById(R.id.coupon_recycler_view), "全场通用券").getText().toString()));
        receiveButton(centre.findViewById(R.id.coupon_recycler_view), "全场通用券").performClick();
        // A second tap on a received coupon toasts at once, asserted right after the click without
        // waiting.
        assertEquals("已领过啦", ShadowToast.getTextOfLatestToast());
        TextView soldOut = receiveButton(centre.findViewById(R.id.coupon_recycler_view), "限量秒光券");
        // A sold-out coupon reads 已领完 before any tap, and tapping it only toasts.
        assertEquals("已领完", soldOut.getText().toString());
        soldOut.performClick();
        assertEquals("来迟了，已领完", ShadowToast.getTextOfLatestToast());
        // On the product detail, the coupon sheet lists the good's coupons.
        GoodDetailActivity detail = detail(main.getWindow().getDecorView(), "无线蓝牙耳机");
        Ui.tap(detail, R.id.choose_coupon);
        // The coupon sheet is a Dialog, so its list is found through the latest dialog rather than
        // the detail's window.
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView list = sheet.findViewById(R.id.good_coupon_recycler_view);
        Ui.until(() -> list.getChildCount() > 0);
        // The coupon received in the centre shows as received here too, while 数码品类券 can still be
        // received.
        assertEquals("已领取", receiveButton(list, "全场通用券").getText().toString());
        receiveButton(list, "数码品类券").performClick();
        Ui.until(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void myCouponsListTheReceivedCoupons() {
        MainActivity main = StartApp.launch();
        Ui.login(main, "13800000020");
        Ui.tap(main, R.id.home);
        tapItem(main.getWindow().getDecorView(), "领券中心");
        CouponReceiveActivity centre = Ui.next(CouponReceiveActivity.class);
        Ui.until(() -> Ui.text(centre).contains("全场通用券"));
        receiveButton(centre.findViewById(R.id.coupon_recycler_view), "全场通用券").performClick();
        Ui.until(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        Ui.tap(main, R.id.mine);
        // The count reads 1 only because this account received exactly one coupon, in this test.
        Ui.until(() -> "1".equals(Ui.text(main, R.id.coupon)));
        Ui.tap(main, R.id.coupon_view);
        CouponActivity mine = Ui.next(CouponActivity.class);
        Ui.until(() -> Ui.text(mine).contains("全场通用券"));
        String shown = Ui.text(mine);
        // A usable card shows symbol, amount, threshold, type and title in this order and ends
        // with 可使用; the text between those two parts is not checked.
        assertTrue(shown, shown.startsWith("我的优惠券 | ￥ | 10.00 | 满99.00元可用 | 通用券 | 全场通用券 | "));
        assertTrue(shown, shown.endsWith(" | 可使用"));
        // A usable coupon is not greyed out.
        View card = mine.findViewById(R.id.coupon_view);
        assertEquals(ContextCompat.getColor(mine, R.color.color_f35f52), ((ColorDrawable) card.getBackground()).getColor());
    }

    @Test
    public void resultSortsByPriceBothWaysBySalesBothWaysAndByNewness() {
        SearchResultActivity result = allGoods();
        // The first tap on price_view sorts ascending, starting at 纯棉短袖T恤, and a second tap
        // reverses it so 智能运动手环 leads.
        Ui.tap(result, R.id.price_view);
        Ui.until(() -> names(result).indexOf("纯棉短袖T恤") == 0);
        assertEquals(List.of("纯棉短袖T恤", "不锈钢保温杯", "每日坚果礼盒", "明前有机绿茶", "碎花连衣裙"),
                names(result).subList(0, 5));
        Ui.tap(result, R.id.price_view);
        Ui.until(() -> names(result).indexOf("智能运动手环") == 0);
        // Sales sort the same way: the first tap puts 每日坚果礼盒 on top, the second puts 天然乳胶枕 on top.
        Ui.tap(result, R.id.sale_view);
        Ui.until(() -> names(result).indexOf("每日坚果礼盒") == 0);
        assertEquals(List.of("每日坚果礼盒", "纯棉短袖T恤", "不锈钢保温杯", "无线蓝牙耳机", "智能运动手环"),
                names(result).subList(0, 5));
        Ui.tap(result, R.id.sale_view);
        Ui.until(() -> names(result).indexOf("天然乳胶枕") == 0);
        // new_good narrows the list to these four goods in this order, and tapping classify_name
        // brings back all eight.
        Ui.tap(result, R.id.new_good);
        Ui.until(() -> names(result).equals(List.of("无线蓝牙耳机", "纯棉短袖T恤", "碎花连衣裙", "明前有机绿茶")));
        Ui.tap(result, R.id.classify_name);
        Ui.until(() -> names(result).size() == 8 && names(result).get(1).equals("智能运动手环"));
    }

    @Test
    public void emptyStatesForNoResultsNoFavouritesAndNoCoupons() {
        MainActivity main = StartApp.launch();
        Ui.login(main, "13800000021");
        Ui.tap(main, R.id.classify);
        Ui.until(() -> Ui.text(main).contains("男装"));
        EditText box = main.findViewById(R.id.search_keyword);
        box.setText("不存在的商品");
        // onEditorAction with IME_ACTION_SEARCH submits the classify tab's search box the way the
        // keyboard's search key would.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        SearchResultActivity result = Ui.next(SearchResultActivity.class);
        // A keyword with no match shows the error icon and an empty list.
        Ui.until(() -> visible(result, R.id.error_icon));
        assertTrue(names(result).isEmpty());
        Ui.tap(main, R.id.mine);
        tapItem(main.getWindow().getDecorView(), "我的收藏");
        FavoriteActivity favorites = Ui.next(FavoriteActivity.class);
        // Empty favourites show the empty message, then the recommendations below it.
        Ui.until(() -> Ui.text(favorites).startsWith("商品收藏 | 还没有收藏的商品 | 为你推荐 | 无线蓝牙耳机"));
        assertFalse(favorites.findViewById(R.id.favorite_good_recycler_view).isShown());
        Ui.tap(main, R.id.coupon_view);
        CouponActivity coupons = Ui.next(CouponActivity.class);
        Ui.until(() -> visible(coupons, R.id.error_icon));
        // The coupon screen shows only its title and the empty message.
        assertEquals("我的优惠券 | 这里还没有内容", Ui.text(coupons));
    }

    @After
    public void settle() {
        // JUnit runs @After methods even when a test fails, so Ui.settle runs after every test.
        Ui.settle();
    }

    // ------------------------------------------------------------------ helpers


    /** The result screen of every good: a search, then an empty keyword searched again. */
    private static SearchResultActivity allGoods() {
        MainActivity main = StartApp.launch();
        Ui.tap(main, R.id.search_view);
        SearchActivity search = Ui.next(SearchActivity.class);
        Ui.until(() -> Ui.text(search).contains("坚果"));
        tapText(search.getWindow().getDecorView(), "坚果");
        SearchResultActivity result = Ui.next(SearchResultActivity.class);
        // Waiting for exactly one row first makes the later check of more than one row see the
        // empty-keyword search, not the 坚果 result still on screen.
        Ui.until(() -> names(result).size() == 1);
        EditText box = result.findViewById(R.id.search_keyword);
        // Clearing the box and submitting searches with an empty keyword, which these tests rely
        // on to list every good.
        box.setText("");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Ui.until(() -> names(result).size() > 1);
        return result;
    }

    /** The names of the goods the result list shows, top down. */
    private static List<String> names(Activity result) {
        List<String> out = new ArrayList<>();
        // The list is stretched tall first so rows below the screen are bound and read; child
        // order gives the top-down order, and rows without a good_name view are skipped.
        RecyclerView rv = tall(result.findViewById(R.id.good_recycler_view));
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView name = rv.getChildAt(i).findViewById(R.id.good_name);
            if (name != null) out.add(name.getText().toString());
        }
        return out;
    }

    /** Taps the good's row in the list and waits for its detail to load. */
    private static GoodDetailActivity detail(View list, String name) {
        tapItem(list, name);
        GoodDetailActivity detail = Ui.next(GoodDetailActivity.class);
        // The detail counts as loaded once its good_name equals the tapped name; Ui.settle then
        // runs before it is returned.
        Ui.until(() -> name.equals(Ui.text(detail, R.id.good_name)));
        Ui.settle();
        return detail;
    }

    /**
     * Asks the pager's adapter for the fragment at the current position and returns its root view;
     * the cast needs the adapter to be a FragmentPagerAdapter.
     */
    private static View page(ViewPager pager) {
        Fragment fragment = ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter())
                .getItem(pager.getCurrentItem());
        return fragment.getView();
    }

    /** Lays the list out tall enough for every row, as if the user scrolled through it. */
    private static RecyclerView tall(RecyclerView rv) {
        // Width stays exactly the current width while height is forced to 8000 px; with rows of,
        // say, 300 px that binds about 26 rows, enough for the eight goods.
        rv.measure(View.MeasureSpec.makeMeasureSpec(rv.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, rv.getWidth(), 8000);
        return rv;
    }

    /**
     * Finds the coupon row by its title text and returns that row's receive button; the assert
     * fails with the title when no row shows it.
     */
    private static TextView receiveButton(RecyclerView list, String title) {
        View row = find(tall(list), title);
        assertNotNull("no coupon " + title, row);
        while (row.getParent() != list) row = (View) row.getParent();
        return row.findViewById(R.id.receive);
    }

    /**
     * True only when the view exists and it and all its ancestors are visible, as View.isShown
     * requires.
     */
    private static boolean visible(Activity activity, int id) {
        View view = activity.findViewById(id);
        return view != null && view.isShown();
    }

    /** Taps the list row (the item view under a RecyclerView) that shows the text. */
    private static void tapItem(View root, String text) {
        // The text is first waited for, then found again to start the climb.
        Ui.until(() -> find(root, text) != null);
        View view = find(root, text);
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        view.performClick();
        // Idling the main looper runs the work the click posted before the caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view that shows the text (or its nearest clickable parent). */
    private static void tapText(View root, String text) {
        View view = find(root, text);
        assertNotNull("no view shows " + text, view);
        while (!view.isClickable()) view = (View) view.getParent();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first, in child order, it returns the first view whose text equals the given text
     * exactly; for example, 坚果 never matches a view showing 每日坚果礼盒.
     */
    private static View find(View view, String text) {
        // A view that is GONE or INVISIBLE hides its whole subtree from the search.
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
