/*
 * Runs the agent, commission, news, WeChat-sharing, promotion and web-page screens under
 * Robolectric and asserts on the text they show. partnerWithTeam builds the shared starting state
 * for the agent tests. It logs in AGENT and pays the partner fee by setting paid flags in
 * TestApp.server's private state through reflection. It then registers a second user under AGENT
 * over the server's HTTP API with OkHttp. page reads the pager's current fragment as " | "-joined
 * text, after layOutLists has laid out every list. tapItem and tapText click by visible text.
 * After each test, settle also clears the system property that one test sets.
 */
package com.velravan.rebate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.velravan.base.adapter.FragmentAdapter;
import com.velravan.rebate.constant.Constant;
import com.velravan.rebate.utils.UserUtil;
import com.velravan.rebate.view.activity.BrandPartnerActivity;
import com.velravan.rebate.view.activity.ExtensionActivity;
import com.velravan.rebate.view.activity.ExtensionCardActivity;
import com.velravan.rebate.view.activity.GoodDetailActivity;
import com.velravan.rebate.view.activity.MainActivity;
import com.velravan.rebate.view.activity.NewsActivity;
import com.velravan.rebate.view.activity.NewsDetailActivity;
import com.velravan.rebate.view.activity.PromotionActivity;
import com.velravan.rebate.view.activity.WebViewActivity;
import com.velravan.rebate.view.activity.WithdrawActivity;
import com.velravan.rebate.view.activity.WithdrawSuccessActivity;
import com.velravan.rebate.view.widget.mzbanner.MZBannerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Agents and commission, news, sharing, promotions and web pages. */
@RunWith(RobolectricTestRunner.class)
public class AgentNewsJobsTest {

    /**
     * Every partner test logs in this phone number.
     */
    private static final String AGENT = "13800000055";

    @After
    public void settle() {
        Ui.settle();
        // Clears the 3600-second value set by withdrawingCommission, so it does not reach later
        // tests.
        System.clearProperty("shopserver.auto_withdraw_seconds");
    }

    // ------------------------------------------------------------ jobs

    @Test
    public void agentCenterShowsProfileAndItsFourLists() throws Exception {
        // This enters through "品牌代理", which for an agent passes straight on to the agent center.
        BrandPartnerActivity center = partnerWithTeam("品牌代理");
        String head = Ui.text(center);
        // The commission of 59.85 is the sum of the two rewards listed below, 39.90 + 19.95.
        assertTrue(head, head.startsWith("用户0055 | 合伙人 | 邀请代理 | 1 | 团队人数 | 59.85 | 可提现佣金 | 59.85 | 累计佣金"));
        assertTrue(head, head.contains("我的团队 | 收益记录 | 提现记录 | 团队奖励"));
        Ui.until(() -> page(center).contains("用户0056 | 代理人 | 直推代理人"));
        tapText(center, "收益记录");
        // The list starts with its hidden "暂无记录" placeholder. Each "[^|]+" matches a timestamp
        // field, and the records follow newest first.
        Ui.until(() -> page(center).matches("暂无记录 \\| 团队奖励 \\| [^|]+ \\| \\+19\\.95 \\| 邀请用户0056开通代理人 \\| [^|]+ \\| \\+39\\.90.*"));
        tapText(center, "团队奖励");
        // The team reward is 19.95, which is 5% of the team's performance of 399.00, the second
        // user's fee.
        Ui.until(() -> page(center).matches(".*团队业绩（元） \\| 奖励（元） \\| [^|]+ \\| 399\\.00 \\| 19\\.95"));
    }

    @Test
    public void inviteCardSavesItsQrCode() throws Exception {
        BrandPartnerActivity center = partnerWithTeam("代理中心");
        Ui.tap(center, R.id.invite);
        Dialog card = ShadowDialog.getLatestDialog();
        card.findViewById(R.id.brand_partner).performClick();
        // Idling the main looper lets the dialog finish drawing the card and its QR code before
        // they are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Ui.texts(card.getWindow().getDecorView()).contains("邀请您成为星禾品牌合伙人"));
        Bitmap qr = ((BitmapDrawable) ((ImageView) card.findViewById(R.id.qr_code)).getDrawable()).getBitmap();
        // The QR code holds JSON with the level and the current user's uid, and decodeQr reads it
        // back.
        assertEquals("{\"level\":\"合伙人\",\"uid\":" + UserUtil.getInstance().getUserId() + "}", decodeQr(qr));
        card.findViewById(R.id.save_picture).performClick();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertSavedPicture();
    }

    @Test
    public void withdrawingCommission() throws Exception {
        // The stand-in approves a withdrawal by itself after a while; here it stays under review.
        System.setProperty("shopserver.auto_withdraw_seconds", "3600");
        BrandPartnerActivity center = partnerWithTeam("代理中心");
        WithdrawActivity withdraw = openWithdraw(center);
        Ui.type(withdraw, R.id.number_input, "50");
        Ui.type(withdraw, R.id.ali_name, "张三");
        Ui.type(withdraw, R.id.ali_account, "zhangsan@example.com");
        Ui.tap(withdraw, R.id.confirm_withdraw);
        // The withdraw screen closes itself after a successful request, before the success screen
        // is checked.
        Ui.until(withdraw::isFinishing);
        assertTrue(Ui.text(Ui.next(WithdrawSuccessActivity.class)).contains("提现成功"));
        // The available amount drops from 59.85 to 9.85 after withdrawing 50, while the
        // accumulated 59.85 stays the same.
        Ui.until(() -> Ui.text(center).contains("9.85 | 可提现佣金 | 59.85 | 累计佣金"));
        tapText(center, "提现记录");
        // The record stays "提现审核中" because the property above pushes automatic approval an hour
        // away.
        Ui.until(() -> page(center).matches("暂无记录 \\| 提现审核中 \\| [^|]+ \\| -50\\.00"));
    }

    @Test
    public void distributionPosterIsSaved() throws Exception {
        MainActivity main = StartApp.launch();
        Ui.login(main, AGENT);
        Ui.until(() -> Ui.text(main).contains("分销海报"));
        // tapItem lays out every list on the main screen and clicks the item that shows this text.
        tapItem(main.getWindow().getDecorView(), "分销海报");
        ExtensionCardActivity posters = Ui.next(ExtensionCardActivity.class);
        MZBannerView banner = posters.findViewById(R.id.grade_banner);
        // The banner's pager adapter is set only once the posters have arrived.
        Ui.until(() -> banner.getViewPager().getAdapter() != null);
        Ui.tap(posters, R.id.share_extension);
        Ui.until(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertSavedPicture();
    }

    @Test
    public void newsByCategory() {
        NewsActivity news = openNews();
        String hot = page(news);
        // The first category shows only its own article, not the one from "生活指南".
        assertTrue(hot, hot.contains("夏季新品上架，全场满99包邮") && !hot.contains("如何挑选一只好用的保温杯"));
        tapText(news, "生活指南");
        Ui.until(() -> page(news).contains("如何挑选一只好用的保温杯") && page(news).contains("每天一把坚果，健康又美味"));
        assertFalse(page(news).contains("夏季新品上架，全场满99包邮"));
    }

    @Test
    public void articleAndItsProduct() {
        NewsActivity news = openNews();
        tapItem(news.getWindow().getDecorView(), "夏季新品上架，全场满99包邮");
        NewsDetailActivity article = Ui.next(NewsDetailActivity.class);
        Ui.until(() -> Ui.text(article).contains("去看看"));
        String text = Ui.text(article);
        assertTrue(text, text.matches("资讯详情 \\| 夏季新品上架，全场满99包邮 \\| 商城动态  [^|]+ \\| 纯棉短袖T恤 \\| 59\\.00 \\| 99\\.00 .*"));
        // The article body is loaded into the WebView with loadDataWithBaseURL, so the HTML comes
        // from the shadow's last call rather than from a URL.
        String body = shadowOf((WebView) article.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL().data;
        assertTrue(body, body.contains("夏季新品陆续上架"));
        Ui.tap(article, R.id.good_detail);
        GoodDetailActivity good = Ui.next(GoodDetailActivity.class);
        Ui.until(() -> Ui.text(good).contains("纯棉短袖T恤"));
    }

    @Test
    public void sharingArticlesToWechat() throws Exception {
        // The WeChat SDK checks for the installed app before it shares anything, so a matching
        // package is registered first.
        wechatInstalled();
        NewsActivity news = openNews();
        tapItem(news.getWindow().getDecorView(), "夏季新品上架，全场满99包邮");
        SendMessageToWX.Req card = shareArticle();
        // An article with pictures is shared as a mini-program card whose fallback web URL carries
        // the article id.
        WXMiniProgramObject applet = (WXMiniProgramObject) card.message.mediaObject;
        assertEquals("夏季新品上架，全场满99包邮", card.message.title);
        assertEquals("https://www.shop.example/pages/news_details/index?id=1", applet.webpageUrl);
        assertTrue(applet.path, applet.path.startsWith("pages/news_details/index") && applet.path.endsWith("?id=1"));
        // An article without pictures goes as a web page with the app's icon.
        tapText(news, "生活指南");
        Ui.until(() -> page(news).contains("每天一把坚果，健康又美味"));
        tapItem(news.getWindow().getDecorView(), "每天一把坚果，健康又美味");
        SendMessageToWX.Req page = shareArticle();
        // The article with id 4 goes as a plain web page, and its thumbnail must not be empty.
        assertEquals("https://www.shop.example/pages/news_details/index?id=4", ((WXWebpageObject) page.message.mediaObject).webpageUrl);
        assertTrue(page.message.thumbData.length > 0);
    }

    @Test
    public void promotionsByCategory() {
        PromotionActivity promotion = openPromotions();
        String all = page(promotion);
        for (String good : new String[]{"无线蓝牙耳机", "纯棉短袖T恤", "碎花连衣裙", "每日坚果礼盒", "不锈钢保温杯"}) {
            assertTrue(all, all.contains(good));
        }
        // "智能运动手环" is not among the promotion goods in any category.
        assertFalse(all, all.contains("智能运动手环"));
        tapText(promotion, "服饰");
        String clothes = page(promotion);
        assertTrue(clothes, clothes.contains("纯棉短袖T恤") && clothes.contains("碎花连衣裙") && !clothes.contains("无线蓝牙耳机"));
        // The search is limited to the current pager page, so that only the visible category's
        // list is matched.
        tapItem(pageView(promotion), "碎花连衣裙");
        GoodDetailActivity good = Ui.next(GoodDetailActivity.class);
        Ui.until(() -> Ui.text(good).contains("碎花连衣裙"));
    }

    @Test
    public void promotionBannerOpensItsWebPage() {
        PromotionActivity promotion = openPromotions();
        ViewGroup banner = promotion.findViewById(R.id.promotion_banner);
        // The first view in the banner that has a click listener stands for the banner's current
        // image.
        firstClickable(banner).performClick();
        WebViewActivity page = Ui.next(WebViewActivity.class);
        String link = "https://www.shop.example/page/限时促销";
        // The loaded URL keeps its Chinese path segment as it is, without percent-encoding.
        assertEquals(link, shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertTrue(Ui.text(page).contains(link));
    }

    // ------------------------------------------------------------ rules

    @Test
    public void withdrawalOutsideTheLimitsIsRefused() throws Exception {
        BrandPartnerActivity center = partnerWithTeam("代理中心");
        WithdrawActivity withdraw = openWithdraw(center);
        // Each row gives the amount, Alipay name, Alipay account and the toast expected. 59.86 is
        // one cent over the balance of 59.85.
        String[][] refused = {
                {"", "张三", "zs@example.com", "请输入提现金额"},
                {"0", "张三", "zs@example.com", "请输入提现金额"},
                {".", "张三", "zs@example.com", "请输入提现金额"},
                {"59.86", "张三", "zs@example.com", "提现金额大于佣金余额"},
                {"10", "", "zs@example.com", "请输入支付宝名"},
                {"10", "张三", "", "请输入支付宝账号"}};
        for (String[] c : refused) {
            Ui.type(withdraw, R.id.number_input, c[0]);
            Ui.type(withdraw, R.id.ali_name, c[1]);
            Ui.type(withdraw, R.id.ali_account, c[2]);
            Ui.tap(withdraw, R.id.confirm_withdraw);
            // The amount typed is the assertion message, so a failure names the row.
            assertEquals(c[0], c[3], ShadowToast.getTextOfLatestToast());
        }
        // The whole commission is within the limit.
        Ui.type(withdraw, R.id.ali_account, "zs@example.com");
        // withdraw_all fills in the whole balance of 59.85.
        Ui.tap(withdraw, R.id.withdraw_all);
        Ui.tap(withdraw, R.id.confirm_withdraw);
        Ui.until(withdraw::isFinishing);
        // After withdrawing everything, 0.00 is available and the accumulated 59.85 is unchanged.
        Ui.until(() -> Ui.text(center).contains("0.00 | 可提现佣金 | 59.85 | 累计佣金"));
    }

    // ------------------------------------------------------------ helpers

    private static NewsActivity openNews() {
        MainActivity main = StartApp.launch();
        tapItem(main.getWindow().getDecorView(), "商城资讯");
        NewsActivity news = Ui.next(NewsActivity.class);
        // This hot-category article shows that the list has loaded.
        Ui.until(() -> Ui.text(news).contains("限时秒杀每天四场，好物低至五折"));
        return news;
    }

    private static PromotionActivity openPromotions() {
        MainActivity main = StartApp.launch();
        tapItem(main.getWindow().getDecorView(), "促销商品");
        PromotionActivity promotion = Ui.next(PromotionActivity.class);
        Ui.until(() -> Ui.text(promotion).contains("无线蓝牙耳机"));
        return promotion;
    }

    /** Shares the open article and returns the request WeChat receives. */
    private static SendMessageToWX.Req shareArticle() {
        NewsDetailActivity article = Ui.next(NewsDetailActivity.class);
        // The share waits until the title has loaded, because the card is built from the article.
        Ui.until(() -> ((TextView) article.findViewById(R.id.title)).length() > 0);
        // Earlier starts are cleared, so the next started activity is the share to WeChat.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Ui.tap(article, R.id.share);
        Ui.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.tencent.mm", sent.getComponent().getPackageName());
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The request is rebuilt from the intent's extras, which gives back what the app sent to
        // WeChat.
        req.fromBundle(sent.getExtras());
        return req;
    }

    private static View firstClickable(View view) {
        // A depth-first search that returns the view itself when it has a listener, otherwise the
        // first descendant that has one, or null.
        if (view.hasOnClickListeners()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = firstClickable(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * A partner (合伙人) whose team has one 代理人, in the agent center opened from the service
     * "代理中心", or from "品牌代理", which sends an agent on to the agent center.
     */
    private static BrandPartnerActivity partnerWithTeam(String service) throws Exception {
        MainActivity main = StartApp.launch();
        Ui.login(main, AGENT);
        becomePartner(main);
        // The second user is registered with the logged-in partner's id as inviter.
        joinTeam(UserUtil.getInstance().getUserId(), "13800000056");
        // The Mine tab keeps the new level once it has reloaded the user.
        Ui.until(() -> "合伙人".equals(UserUtil.getInstance().getAgentLevel()));
        tapItem(main.getWindow().getDecorView(), service);
        if (service.equals("品牌代理")) {
            // For an agent, ExtensionActivity finishes at once and forwards to the agent center.
            assertTrue(Ui.next(ExtensionActivity.class).isFinishing());
        }
        BrandPartnerActivity center = Ui.next(BrandPartnerActivity.class);
        // The center counts as loaded once the commission of 59.85 appears.
        Ui.until(() -> Ui.text(center).contains("59.85"));
        return center;
    }

    private static WithdrawActivity openWithdraw(BrandPartnerActivity center) {
        Ui.tap(center, R.id.withdraw);
        WithdrawActivity withdraw = Ui.next(WithdrawActivity.class);
        assertTrue(Ui.text(withdraw).contains("当前可提现金额59.85元"));
        return withdraw;
    }

    private static void assertSavedPicture() {
        // Exactly one saved path has been recorded by the media scanner shadow.
        assertEquals(1, ShadowMediaScannerConnection.getSavedPaths().size());
        File saved = new File(ShadowMediaScannerConnection.getSavedPaths().iterator().next());
        // The file is in the app's Constant.FILE_APPLICATION folder, which is compared with a
        // trailing separator.
        assertEquals(Constant.FILE_APPLICATION, saved.getParent() + File.separator);
        assertTrue(saved.length() > 0);
    }

    private static View pageView(Activity activity) {
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // The view of the fragment that the adapter holds at the pager's current position.
        return ((FragmentAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    /** What the pager's current page shows, its lists laid out in full. */
    private static String page(Activity activity) {
        View page = pageView(activity);
        // The lists are laid out first, so that items below the screen are part of the text.
        layOutLists(page);
        return String.join(" | ", Ui.texts(page));
    }

    private static void tapText(Activity activity, String text) {
        View view = findText(activity.getWindow().getDecorView(), text);
        // The text is the assertion message, so a missing label is named in the failure.
        assertNotNull(text, view);
        view.performClick();
        // Unlike tapItem, this clicks the matching TextView itself and then runs the main looper's
        // pending work.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View findText(View view, String text) {
        // contentEquals compares styled text too, without converting it to a String first.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static String decodeQr(Bitmap bitmap) throws Exception {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // PURE_BARCODE suits a bitmap that holds nothing but the code. UTF-8 is needed because the
        // payload contains Chinese text.
        hints.put(DecodeHintType.PURE_BARCODE, true);
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels))), hints).getText();
    }

    /** WeChat on the phone, as the SDK checks it: package com.tencent.mm with WeChat's signature. */
    private static void wechatInstalled() throws Exception {
        // The SDK's private expected signature is read by reflection, so the fake package passes
        // the SDK's signature check.
        Field sign = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        sign.setAccessible(true);
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.signatures = new Signature[]{new Signature((String) sign.get(null))};
        wechat.applicationInfo = new ApplicationInfo();
        wechat.applicationInfo.packageName = "com.tencent.mm";
        wechat.applicationInfo.metaData = new Bundle();
        // The SDK version is declared in metadata, which the SDK reads to decide what the
        // installed app supports.
        wechat.applicationInfo.metaData.putInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", Build.SDK_INT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
    }

    /** Opens a list item (in the deepest list first) that shows the text. */
    private static void tapItem(View root, String text) {
        List<RecyclerView> lists = layOutLists(root);
        // The lists are collected parent before child, so walking backward tries nested lists
        // before the lists around them.
        for (int i = lists.size() - 1; i >= 0; i--) {
            RecyclerView rv = lists.get(i);
            for (int c = 0; c < rv.getChildCount(); c++) {
                if (Ui.texts(rv.getChildAt(c)).contains(text)) {
                    rv.getChildAt(c).performClick();
                    shadowOf(Looper.getMainLooper()).idle();
                    return;
                }
            }
        }
        // No laid-out item shows the text anywhere.
        throw new AssertionError("no item " + text);
    }

    /** Lays out the lists under root at full length, so every item has its view. */
    private static List<RecyclerView> layOutLists(View root) {
        List<RecyclerView> lists = new ArrayList<>();
        findLists(root, lists);
        for (RecyclerView rv : lists) {
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
            rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        }
        return lists;
    }

    private static void findLists(View view, List<RecyclerView> out) {
        // Invisible subtrees are skipped, so the lists of hidden pages or views are neither laid
        // out nor searched.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof RecyclerView) out.add((RecyclerView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) findLists(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /**
     * The logged-in user becomes a partner from "my services" → 品牌代理 with WeChat pay. The
     * test plays WeChat: it marks the fee order paid in the stand-in (no stand-in can pay) and
     * answers the app as WeChat would.
     */
    private static void becomePartner(MainActivity main) throws Exception {
        Ui.until(() -> Ui.text(main).contains("品牌代理"));
        tapItem(main.getWindow().getDecorView(), "品牌代理");
        ExtensionActivity extension = Ui.next(ExtensionActivity.class);
        // The fee text shows that the partner offer has loaded.
        Ui.until(() -> Ui.text(extension).contains("充值999.00元"));
        Ui.tap(extension, R.id.brand_partner);
        ShadowDialog.getLatestDialog().findViewById(R.id.wechat_view).performClick();
        // The app's WeChat pay request creates a recharge order on the server. The test waits for
        // it before marking it paid.
        Ui.until(() -> !feeOrders().isEmpty());
        payFeeOrders();
        // Ui.wechatPays answers the app as WeChat would, with 0 as its argument; the screen then
        // closes.
        Ui.wechatPays(0);
        Ui.until(extension::isFinishing);
    }

    private static Object field(Object o, String name) throws Exception {
        // getDeclaredField sees only fields declared on the object's own runtime class, not
        // inherited ones.
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    private static Map<?, ?> feeOrders() {
        try {
            // Checked exceptions become an AssertionError, so this can be called inside Ui.until
            // lambdas.
            return (Map<?, ?>) field(field(TestApp.server, "state"), "recharges");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Test-only: WeChat's payment of the agent fee, which nothing in the app or stand-in can make. */
    private static void payFeeOrders() throws Exception {
        Object state = field(TestApp.server, "state");
        // The state object is locked while the flags are set, so any code that synchronizes on it
        // does not see a half-updated map.
        synchronized (state) {
            // Every recharge order is marked paid, including earlier ones that are already paid.
            for (Object order : feeOrders().values()) {
                Field paid = order.getClass().getDeclaredField("paid");
                paid.setAccessible(true);
                paid.setBoolean(order, true);
            }
        }
    }

    /** A second user, through the stand-in's HTTP API, pays (test-marked) and joins as 代理人 under the inviter. */
    private static void joinTeam(int inviter, String phone) throws Exception {
        // The captcha key must be fetched before the SMS code is requested with it.
        String key = api("GET", "/api/verify_code", null, null).getAsJsonObject("data").get("key").getAsString();
        api("POST", "/api/register/verify", null, "{\"phone\":\"" + phone + "\",\"key\":\"" + key + "\",\"type\":\"login\"}");
        // The login captcha is the SMS code that the server has recorded for this phone.
        String token = api("POST", "/api/login/mobile", null, "{\"phone\":\"" + phone + "\",\"captcha\":\""
                + TestApp.server.smsCode(phone) + "\"}").getAsJsonObject("data").get("token").getAsString();
        // The fee order for 399.00 is created and then marked paid before the agent registration
        // that follows.
        api("POST", "/api/recharge/app_wechat", token, "{\"type\":0,\"price\":\"399.00\",\"rechar_id\":0}");
        payFeeOrders();
        JsonObject r = api("POST", "/api/agent/register", token, "{\"pid\":" + inviter + ",\"level\":\"代理人\",\"price\":\"399.00\"}");
        assertEquals(r.toString(), 200, r.get("status").getAsInt());
    }

    private static JsonObject api(String method, String path, String token, String json) throws Exception {
        // Requests go to the test server's port on localhost.
        Request.Builder b = new Request.Builder().url("http://127.0.0.1:" + TestApp.server.port() + path);
        if (token != null) b.header("authori-zation", "Bearer " + token);
        // The method argument is applied only when there is a body. Without one, the builder's
        // default GET is used.
        if (json != null) b.method(method, RequestBody.create(MediaType.parse("application/json"), json));
        // try-with-resources closes the response once its body has been read.
        try (Response r = new OkHttpClient().newCall(b.build()).execute()) {
            return JsonParser.parseString(r.body().string()).getAsJsonObject();
        }
    }
}
