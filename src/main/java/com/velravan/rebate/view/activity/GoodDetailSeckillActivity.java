/*
 * Shows a flash-sale product page. It reads the sale id, status and stop time from the launching
 * Intent, asks the presenter for the product detail, and fills the banner, prices, review preview,
 * HTML description, attribute sheet and buy button from the onGetGoodDetailCallback result.
 * Scrolling fades in the toolbar and keeps the three top tabs in step with the section in view,
 * and tapping a tab scrolls to that section. The attribute sheet keeps one checked value per
 * attribute, joins them into a key that looks up price, image and stock, and caps the quantity at
 * the smaller of stock and quota. Buying adds a cart entry through the presenter and then opens
 * the order screen with the returned cart id; a countdown timer runs only while the sale is live.
 */
package com.velravan.rebate.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.willy.ratingbar.ScaleRatingBar;
import com.velravan.base.flowlayout.FlowLayout;
import com.velravan.base.flowlayout.TagAdapter;
import com.velravan.base.recyclerview.RecyclerViewDecoration;
import com.velravan.base.utils.DisplayUtil;
import com.velravan.imagepreview.ImagePreviewAndEditActivity;
import com.velravan.rebate.R;
import com.velravan.rebate.bean.AddCarInfo;
import com.velravan.rebate.bean.GoodAttr;
import com.velravan.rebate.bean.GoodAttrValue;
import com.velravan.rebate.bean.GoodValue;
import com.velravan.rebate.bean.SeckillGoodDetail;
import com.velravan.rebate.presenter.IGoodDetailSeckillPresenter;
import com.velravan.rebate.presenter.impl.GoodDetailSeckillPresenterImpl;
import com.velravan.rebate.utils.DateUtils;
import com.velravan.rebate.utils.HtmlUtil;
import com.velravan.rebate.utils.ShareUtil;
import com.velravan.rebate.utils.UserUtil;
import com.velravan.rebate.view.activity.iview.IGoodDetailSeckillView;
import com.velravan.rebate.view.adapter.CommentImageAdapter;
import com.velravan.rebate.view.adapter.GoodAttributeAdapter;
import com.velravan.rebate.view.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * 秒杀商品详情
 */
public class GoodDetailSeckillActivity extends BaseActivity implements IGoodDetailSeckillView {
    /**
     * Intent extra keys: goIntent writes them and getIntentData reads them back.
     */
    private static final String EXTRA_SECKILL_GOOD_ID = "extra_seckill_good_id";
    private static final String EXTRA_STATUS = "extra_status";
    private static final String EXTRA_STOP_TIME = "extra_stop_time";

    @BindView(R.id.status_bar_view)
    View mStatusBarV;
    @BindView(R.id.bottom_line)
    View mBottomLineV;

    // 计时器
    @BindView(R.id.timer_view)
    View mTimerV;
    @BindView(R.id.hour)
    TextView mHourTv;
    @BindView(R.id.minute)
    TextView mMinuteTv;
    @BindView(R.id.second)
    TextView mSecondTv;

    // 商品轮播
    @BindView(R.id.good_banner)
    BGABanner mGoodBanner;

    // 价格、商品名称、销售数量、库存
    @BindView(R.id.good_price)
    TextView mGoodPriceTv;
    @BindView(R.id.vip_price)
    TextView mVipPriceTv;
    @BindView(R.id.good_name)
    TextView mGoodNameTv;
    @BindView(R.id.subtitle_good_name)
    TextView mSubtitleGoodNameTv;
    @BindView(R.id.sale_total)
    TextView mSaleTotalTv;
    @BindView(R.id.stock_number)
    TextView mStockNumberTv;

    // 选择属性
    @BindView(R.id.attribute_view)
    View mChooseAttributeV;
    @BindView(R.id.good_attribute_recycler_view)
    RecyclerView mGoodAttributeRv;
    @BindView(R.id.choose_attribute)
    TextView mChooseAttributeTv;
    @BindView(R.id.attribute_detail_view)
    View mAttributeDetailV;
    @BindView(R.id.attribute_good_image)
    ImageView mAttributeGoodImageIv;

    // 属性里面的价格和库存
    @BindView(R.id.attribute_price)
    TextView mAttributePriceTv;
    @BindView(R.id.attribute_stock)
    TextView mAttributeStockTv;
    /**
     * The quantity widgets live in the footer inflated in initView, not in the activity layout, so
     * they are looked up with findViewById instead of being bound.
     */
    private TextView mFooterStockNumberTv;
    private TextView mFooterStockNumberLessTv;
    private TextView mFooterStockNumberAddTv;
    /**
     * Largest quantity the buyer may pick for the current selection: the smaller of stock and
     * quota. onGetGoodDetailCallback and setChoosedAttribute set it, and setStockUI and
     * addBuyNumber read it; 0 or less means nothing can be bought.
     */
    private int currentStock = 0;

    // 评价
    @BindView(R.id.comment_view)
    View mCommentV;
    @BindView(R.id.comment_content)
    TextView mCommentContentTv;
    @BindView(R.id.comment_image_recycler_view)
    RecyclerView mCommentImageRv;
    @BindView(R.id.comment_user_avatar)
    ImageView mCommentUserAvatarIv;
    @BindView(R.id.comment_nickname)
    TextView mCommentNicknameTv;
    @BindView(R.id.rating_bar)
    ScaleRatingBar mRatingBar;
    @BindView(R.id.comment_time)
    TextView mCommentTimeTv;
    @BindView(R.id.comment_count)
    TextView mCommentCountTv;

    // 商家回复
    @BindView(R.id.comment_reply_view)
    View mCommentReplyV;
    @BindView(R.id.comment_reply_sign)
    ImageView mCommentReplySignIv;
    @BindView(R.id.boss_reply)
    TextView mCommentReplyTv;

    // 用户好评
    @BindView(R.id.good_comment_percent)
    TextView mGoodCommentPercentTv;

    // 商品详情内容布局
    @BindView(R.id.scroll_view)
    ScrollView mScrollView;
    @BindView(R.id.container)
    LinearLayout mContainerLl;
    /**
     * Direct children of the content container, in order. Index i is the section that tab i
     * scrolls to, so the container needs at least as many children as tabTxt has entries.
     */
    private List<View> mContainerChildList;

    // 顶部tab布局
    @BindView(R.id.table_layout)
    TabLayout mTableLayout;
    private String[] tabTxt = new String[]{"商品", "评价", "详情"};
    /**
     * Tab index last chosen by scrolling, kept so the tab strip only moves when the section in
     * view changes.
     */
    private int lastPos;
    /**
     * Set to true when a finger touches the scroll view and to false after a tab tap. Scrolling
     * updates the selected tab only while it is true, so the smooth scroll started by a tab tap
     * does not reselect tabs on its way.
     */
    private boolean isScroll;

    // WebView
    @BindView(R.id.web_view)
    WebView mWebView;

    // 标题
    @BindView(R.id.toolbar_back)
    View mToolbarBackV;

    // 收藏
    @BindView(R.id.collection_icon)
    ImageView mCollectionIconIv;
    @BindView(R.id.collection_text)
    TextView mCollectionTextTv;

    // 立即购买
    @BindView(R.id.buy_immediately)
    TextView mBuyImmediatelyTv;

    private IGoodDetailSeckillPresenter mPresenter;

    private LayoutInflater mInflater;

    /**
     * Latest detail from the presenter. The onClick branches that read it assume the detail has
     * already arrived.
     */
    private SeckillGoodDetail mGoodDetail;

    /**
     * Attributes shown in the sheet; the check flags on their GoodAttrValue objects define the
     * current selection.
     */
    private List<GoodAttr> mGoodAttributeList;
    /**
     * One TagAdapter per attribute, kept at the same index as its GoodAttr in mGoodAttributeList.
     */
    private List<TagAdapter> mTagAdapterList;

    private GoodAttributeAdapter mGoodAttributeAdapter;

    private ArrayList<String> mCommentImageList;
    private CommentImageAdapter mCommentImageAdapter;

    private float toolbarHeight; // 状态栏+标题高度
    private float maxScrollHeight; // 滚动布局最大高度

    /**
     * Flash-sale id from the Intent; 0 means it was missing, and the screen then closes.
     */
    private int seckillGoodId;
    private int status; // 秒杀状态，1进行中，2未开始，3已售罄，其他已结束
    /**
     * Held in seconds: it is multiplied by 1000 before being compared with
     * System.currentTimeMillis.
     */
    private long stopTime; // 秒杀结束时间

    // 当前选择的商品属性
    private String choosedAttributeKey;
    /**
     * Entry found in the product value map under choosedAttributeKey. It is null when the
     * selection is incomplete or has no entry, and buying then asks the user to choose attributes.
     */
    private GoodValue choosedAttributeValue;

    /**
     * Countdown for a live sale; onGetGoodDetailCallback creates it and onDestroy cancels it.
     */
    private TimerCount mTimer;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_good_detail_seckill);
    }

    @Override
    protected boolean getIntentData() {
        // Missing extras fall back to id 0, status 1 and stop time 0. A stop time of 0 makes the
        // live-sale time check in onGetGoodDetailCallback fail, so the button shows the ended
        // state.
        seckillGoodId = getIntent().getIntExtra(EXTRA_SECKILL_GOOD_ID, 0);
        status = getIntent().getIntExtra(EXTRA_STATUS, 1);
        stopTime = getIntent().getLongExtra(EXTRA_STOP_TIME, 0);
        // Without an id there is nothing to load, so the screen closes and returns false to its
        // caller.
        if (seckillGoodId == 0) {
            showToast("参数错误");
            finish();
            return false;
        }
        return true;
    }

    @Override
    protected void initView() {
        // 状态栏高度+标题高度
        mInflater = LayoutInflater.from(this);
        // Toolbar height is the status bar plus a 50 dp title bar. Section tops are offset by it
        // so that a section scrolled to sits just below the toolbar instead of under it.
        toolbarHeight = DisplayUtil.getStatusBarHeight() + DisplayUtil.dp2px(50);
        // 滚动布局最大高度（用来设置标题的透明度）
        maxScrollHeight = DisplayUtil.getDisplayMetrics(this).widthPixels - toolbarHeight;
        // Tabs are added in tabTxt order, which must match the order of the sections in the
        // container.
        for (int i = 0; i < tabTxt.length; i++) {
            mTableLayout.addTab(mTableLayout.newTab().setText(tabTxt[i]));
        }

        mContainerChildList = new ArrayList<>();
        // Children are captured once, here, so sections added to the container later cannot be
        // reached from the tabs.
        for (int i = 0; i < mContainerLl.getChildCount(); i++) {
            mContainerChildList.add(mContainerLl.getChildAt(i));
        }

        // 设置滚动监听
        mScrollView.setOnTouchListener((v, event) -> {
            // Returning false leaves the touch to the scroll view; the listener only records that
            // the user, not a tab tap, is now driving the scroll.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                isScroll = true;
            }
            return false;
        });

        mScrollView.setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            float height = scrollY;
            // Alpha grows linearly with scroll over maxScrollHeight, which is screen width less
            // toolbar height. On a 1080 px wide screen with a 200 px toolbar that is 880 px:
            // scrollY 440 gives 0.5, and anything from 880 up is clamped to 1.
            float alpha = height / maxScrollHeight;
            if (alpha > 1) {
                alpha = 1f;
            }
            // Status bar view, back button and tabs fade together, so all three are transparent at
            // the top of the page and opaque once past maxScrollHeight.
            mStatusBarV.setAlpha(alpha);
            mToolbarBackV.setAlpha(alpha);
            mTableLayout.setAlpha(alpha);
            if (isScroll) {
                // Sections are checked from last to first, so the deepest section whose top, less
                // the toolbar height, lies above the scroll position wins. With section tops 0,
                // 900 and 1800, a 200 px toolbar and scrollY 1000: section 2 needs more than 1600
                // and fails, section 1 needs more than 700 and passes, so tab 1 is marked. The
                // return stops the search at the first hit.
                for (int i = tabTxt.length - 1; i >= 0; i--) {
                    if (height > (mContainerChildList.get(i).getTop() - toolbarHeight)) {
                        setScrollPos(i);
                        return;
                    }
                }
            }
        });

        // 设置顶部TabLayout滚动
        mTableLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Clearing the flag keeps the scroll listener from moving tabs while this
                // programmatic scroll runs; the next touch turns it back on.
                isScroll = false;
                int position = tab.getPosition();
                int top = mContainerChildList.get(position).getTop();
                // Scrolls so the section top lands right under the toolbar; the int cast drops any
                // fraction of the pixel offset.
                mScrollView.smoothScrollTo(0, (int) (top - toolbarHeight));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Tapping the current tab scrolls to its section again, for example after the user
                // has scrolled away from it.
                onTabSelected(tab);
            }
        });

        mGoodBanner.setAdapter(new BGABanner.Adapter<ImageView, String>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
                // Each banner item is one URL from the store info images list, with a placeholder
                // shown until the image loads.
                Glide.with(GoodDetailSeckillActivity.this).load(model).placeholder(R.drawable.image_placeholder).into(itemView);
            }
        });

        // 设置评价图片列表
        mCommentImageRv.setLayoutManager(new GridLayoutManager(this, 4));
        // onGetGoodDetailCallback clears and refills this list and then notifies the adapter. A
        // tap on a picture passes the same list and the tapped position to the preview screen.
        mCommentImageList = new ArrayList<>();
        mCommentImageAdapter = new CommentImageAdapter(mCommentImageList);
        mCommentImageAdapter.setOnItemClickListener((adapter, view, position) -> ImagePreviewAndEditActivity.goIntent(GoodDetailSeckillActivity.this, ImagePreviewAndEditActivity.INDICATOR_NUMBER, mCommentImageList, position));
        mCommentImageRv.setAdapter(mCommentImageAdapter);

        mGoodAttributeRv.setLayoutManager(new LinearLayoutManager(this));
        mGoodAttributeList = new ArrayList<>();
        mTagAdapterList = new ArrayList<>();
        // Footer that holds the quantity stepper, shown below the attribute rows. The recycler is
        // passed only for layout params; the view is not attached at this point.
        View footerView = mInflater.inflate(R.layout.view_footer_attribute_choose_number, mGoodAttributeRv, false);
        mFooterStockNumberTv = footerView.findViewById(R.id.number);
        mFooterStockNumberLessTv = footerView.findViewById(R.id.less);
        mFooterStockNumberAddTv = footerView.findViewById(R.id.add);
        // Minus and plus are routed by hand to the shared onClick, which maps them to
        // addBuyNumber(-1) and addBuyNumber(1).
        mFooterStockNumberLessTv.setOnClickListener(this::onClick);
        mFooterStockNumberAddTv.setOnClickListener(this::onClick);
        // The adapter gets both lists. onGetGoodDetailCallback fills them in step, so index i in
        // each describes the same attribute.
        mGoodAttributeAdapter = new GoodAttributeAdapter(mGoodAttributeList, mTagAdapterList);
        mGoodAttributeAdapter.setOnAttributeSelectChangeListener(new GoodAttributeAdapter.OnAttributeSelectChangeListener() {
            @Override
            public void onSelect(int attributePos, int attributeValuePos) {
                // Checks only the tapped value of the tapped attribute and unchecks the others, so
                // each attribute keeps one checked value. setChoosedAttribute then recomputes key,
                // price, image and stock from the new checks.
                for (int i = 0; i < mGoodAttributeList.get(attributePos).getAttr_value().size(); i++) {
                    if (i == attributeValuePos) {
                        mGoodAttributeList.get(attributePos).getAttr_value().get(i).setCheck(true);
                    } else {
                        mGoodAttributeList.get(attributePos).getAttr_value().get(i).setCheck(false);
                    }
                }
                setChoosedAttribute();
            }
        });
        mGoodAttributeAdapter.setFooterView(footerView);
        mGoodAttributeRv.setAdapter(mGoodAttributeAdapter);
        // 设置属性分割线
        mGoodAttributeRv.addItemDecoration(new RecyclerViewDecoration.Builder(this)
                .mode(0)
                .color(ContextCompat.getColor(this, R.color.transparent))
                .thickness((int) DisplayUtil.dp2px(5))
                .create());
    }

    @Override
    protected void initTitle() {
        // Dark status-bar icons. mStatusBarV is passed to ImmersionBar as the status-bar view, and
        // the scroll listener fades it.
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarView(mStatusBarV).init();
    }

    @Override
    protected void loadData() {
        // The presenter is created before the first query; its results come back through the
        // IGoodDetailSeckillView callbacks below.
        mPresenter = new GoodDetailSeckillPresenterImpl(this);
        selectSeckillGoodDetail();
    }

    @Override
    public void onBackPressed() {
        // Back closes an open attribute sheet first; only a second back leaves the screen.
        if (mChooseAttributeV.getVisibility() == View.VISIBLE) {
            closeChooseAttribute();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onTick from updating views after the activity is gone.
        if (mTimer != null) {
            mTimer.cancel();
        }
        if (mWebView != null) {
            // The web view is stopped and destroyed before super.onDestroy, which releases the
            // description page it was showing.
            mWebView.setWebChromeClient(null);
            mWebView.stopLoading();
            mWebView.removeAllViews();
            mWebView.destroy();
        }
        super.onDestroy();
    }

    @OnClick({R.id.back_icon, R.id.buy_no_activity, R.id.share, R.id.collection_view, R.id.customer_service,
            R.id.add, R.id.choose_attribute_view, R.id.buy_immediately, R.id.comment_count_view,
            R.id.attribute_view})
    public void onClick(View view) {
        // One handler serves both the bound views and the footer stepper. The branches that read
        // mGoodDetail assume the detail has loaded.
        switch (view.getId()) {
            case R.id.back_icon:
                finish();
                break;
            case R.id.buy_no_activity:
                // Opens the regular product page for the same product id, outside the flash sale.
                GoodDetailActivity.goIntent(this, mGoodDetail.getStoreInfo().getProduct_id());
                break;
            case R.id.collection_view:
                // The local isUserCollect flag chooses between delete and add. The matching
                // callback flips the flag, so the next tap does the reverse.
                if (UserUtil.getInstance().isLogin()) {
                    if (mGoodDetail.getStoreInfo().isUserCollect()) {
                        deleteFavorite();
                    } else {
                        collectGood();
                    }
                } else {
                    showToast("请登录");
                    startActivity(LoginActivity.class);
                }
                break;
            case R.id.customer_service:
                startActivity(CustomerServiceActivity.class);
                break;
            // Reached only from the footer minus button, whose listener is set in initView.
            case R.id.less:
                addBuyNumber(-1);
                break;
            case R.id.add:
                addBuyNumber(1);
                break;
            case R.id.choose_attribute_view:
                showChooseAttribute();
                break;
            // A tap on the sheet's root view closes the sheet.
            case R.id.attribute_view:
                closeChooseAttribute();
                break;
            case R.id.buy_immediately:
                // The first tap only opens the sheet. With the sheet open, the tap checks login,
                // then a resolved selection, then a quantity above zero, before adding to the
                // cart. An empty or "0" quantity, which setStockUI shows when currentStock is 0 or
                // less, gives the stock warning.
                if (mChooseAttributeV.getVisibility() == View.VISIBLE) {
                    if (UserUtil.getInstance().isLogin()) {
                        if (choosedAttributeValue == null) {
                            showToast("请选择商品属性");
                        } else {
                            if (TextUtils.isEmpty(mFooterStockNumberTv.getText()) || Integer.parseInt(mFooterStockNumberTv.getText().toString()) == 0) {
                                showToast("库存不足");
                            } else {
                                // The quantity text and the selection's unique value go to the
                                // cart; the order screen opens later, from
                                // onAddShoppingCarCallback.
                                addShoppingCar(mFooterStockNumberTv.getText().toString(), choosedAttributeValue.getUnique());
                                closeChooseAttribute();
                            }
                        }
                    } else {
                        showToast("请登录");
                        startActivity(LoginActivity.class);
                    }
                } else {
                    // 显示选择属性弹窗
                    showChooseAttribute();
                }
                break;
            case R.id.comment_count_view:
                GoodCommentActivity.goIntent(this, mGoodDetail.getStoreInfo().getProduct_id());
                break;
            case R.id.share:
                // Shares an applet page path whose query repeats the sale id, status and stop time
                // this screen was opened with, plus the store info uid as scene.
                ShareUtil.shareApplets(mGoodDetail.getStoreInfo().getTitle(), "pages/activity/goods_seckill_details/index?id=" + seckillGoodId + "&status=" + status + "&time=" + stopTime + "&scene=" + mGoodDetail.getStoreInfo().getUid(), mGoodDetail.getStoreInfo().getImage());
                break;
            default:
                break;
        }
    }

    @Override
    public void onGetGoodDetailCallback(SeckillGoodDetail detailBasic) {
        // A usable detail needs store info and a non-empty product value map; anything less closes
        // the screen with an error toast.
        if (detailBasic != null && detailBasic.getProductValue() != null && detailBasic.getProductValue().size() >= 1 && detailBasic.getStoreInfo() != null) {
            mGoodDetail = detailBasic;
            // 商品基本信息
            if (mGoodDetail.getStoreInfo() != null) {
                // 设置商品轮播
                mGoodBanner.setData(mGoodDetail.getStoreInfo().getImages(), null);
                // 商品价格、商品名称、商品累计销售和限量
                mGoodPriceTv.setText(mGoodDetail.getStoreInfo().getPrice());
                // Original price, drawn struck through next to the sale price.
                mVipPriceTv.setText("￥" + mGoodDetail.getStoreInfo().getOt_price());
                // These flags replace any paint flags the view had with strike-through plus
                // anti-aliasing.
                mVipPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                mGoodNameTv.setText(mGoodDetail.getStoreInfo().getTitle());
                mSubtitleGoodNameTv.setText(mGoodDetail.getStoreInfo().getTitle());
                mSaleTotalTv.setText("累计销售：" + mGoodDetail.getStoreInfo().getTotal() + mGoodDetail.getStoreInfo().getUnit_name());
                mStockNumberTv.setText("限量：" + mGoodDetail.getStoreInfo().getQuota() + mGoodDetail.getStoreInfo().getUnit_name());
                // 商品详情
                mWebView.loadDataWithBaseURL(null, HtmlUtil.appendCss(mGoodDetail.getStoreInfo().getDescription()), "text/html", "utf-8", null);
                // 收藏
                if (mGoodDetail.getStoreInfo().isUserCollect()) {
                    // 已收藏
                    mCollectionIconIv.setImageResource(R.mipmap.ic_good_detail_collection_checked);
                    mCollectionTextTv.setText("已收藏");
                } else {
                    // 未收藏
                    mCollectionIconIv.setImageResource(R.mipmap.ic_good_detail_collection_normal);
                    mCollectionTextTv.setText("收藏");
                }
                // 立即购买
                if (status == 1) {
                    // A live sale still shows sold out when either quota or stock is zero or less.
                    if (mGoodDetail.getStoreInfo().getQuota() <= 0 || mGoodDetail.getStoreInfo().getStock() <= 0) {
                        // 已售罄
                        setBuyButtonUI(false, "已售罄");
                    } else {
                        // 秒杀进行中
                        if (!TextUtils.isEmpty(mGoodDetail.getStoreInfo().getStop_time())) {
                            try {
                                // stopTime from the Intent is in seconds, so it is scaled to
                                // milliseconds before the comparison. For example, 90 s before the
                                // end the timer starts with 90000 ms and ticks every 1000 ms. The
                                // store info stop time only has to be non-empty; its value is not
                                // used here.
                                if (System.currentTimeMillis() <= stopTime * 1000) {
                                    setBuyButtonUI(true, "立即购买");
                                    // 计时器
                                    mTimer = new TimerCount(stopTime * 1000 - System.currentTimeMillis(), 1000);
                                    mTimer.start();
                                } else {
                                    // 已结束
                                    setBuyButtonUI(false, "已结束");
                                }
                            } catch (NumberFormatException e) {
                                // 已结束
                                setBuyButtonUI(false, "已结束");
                            }
                        } else {
                            // 没有结束时间
                            setBuyButtonUI(false, "已结束");
                        }
                    }
                } else if (status == 2) {
                    // 未开始
                    setBuyButtonUI(false, "未开始");
                } else if (status == 3) {
                    // 已售罄
                    setBuyButtonUI(false, "已售罄");
                } else {
                    // 已结束
                    setBuyButtonUI(false, "已结束");
                }
            }

            // 用户评价
            mCommentCountTv.setText("用户评价（" + mGoodDetail.getReplyCount() + "）");
            // The positive-review rate is shown as received, with a percent sign appended.
            mGoodCommentPercentTv.setText(mGoodDetail.getReplyChance() + "%");
            // Cleared before the reply check, so a detail without a review leaves no pictures from
            // an earlier one.
            mCommentImageList.clear();
            if (mGoodDetail.getReply() != null) {
                mCommentV.setVisibility(View.VISIBLE);
                Glide.with(this).load(mGoodDetail.getReply().getAvatar()).placeholder(R.mipmap.ic_default_avatar).into(mCommentUserAvatarIv);
                mCommentNicknameTv.setText(mGoodDetail.getReply().getNickname());
                // The star value arrives as text and is parsed to an int for the rating bar, so it
                // must be numeric.
                mRatingBar.setRating(Integer.parseInt(mGoodDetail.getReply().getStar()));
                // Time and the reviewed spec are shown on one line, separated by two spaces.
                mCommentTimeTv.setText(mGoodDetail.getReply().getAdd_time() + "  " + mGoodDetail.getReply().getSuk());
                mCommentContentTv.setText(mGoodDetail.getReply().getComment());
                if (mGoodDetail.getReply().getPics() != null && mGoodDetail.getReply().getPics().size() > 0) {
                    mCommentImageRv.setVisibility(View.VISIBLE);
                    mCommentImageList.addAll(mGoodDetail.getReply().getPics());
                } else {
                    mCommentImageRv.setVisibility(View.GONE);
                }
                // 商家回复
                if (!TextUtils.isEmpty(mGoodDetail.getReply().getMerchant_reply_content())) {
                    // The merchant reply row and its marker are shown only when the reply text is
                    // non-empty.
                    mCommentReplySignIv.setVisibility(View.VISIBLE);
                    mCommentReplyV.setVisibility(View.VISIBLE);
                    mCommentReplyTv.setText(mGoodDetail.getReply().getMerchant_reply_content());
                } else {
                    mCommentReplySignIv.setVisibility(View.GONE);
                    mCommentReplyV.setVisibility(View.GONE);
                }
            } else {
                mCommentV.setVisibility(View.GONE);
            }
            // 刷新评论图片列表
            mCommentImageAdapter.notifyDataSetChanged();

            // 商品属性列表
            mGoodAttributeList.clear();
            // Both lists are rebuilt together so their indexes stay aligned.
            mTagAdapterList.clear();
            if (mGoodDetail.getProductAttr() != null) {
                // Collects the first value of each attribute, joined by commas, in the same key
                // format that setChoosedAttribute builds.
                StringBuffer sb = new StringBuffer();
                for (int i = 0; i < mGoodDetail.getProductAttr().size(); i++) {
                    // Each TagAdapter gets its own list of the value objects; the check flags live
                    // on the GoodAttrValue objects, which this list shares with the attribute.
                    List<GoodAttrValue> tagList = new ArrayList<>();
                    tagList.addAll(mGoodDetail.getProductAttr().get(i).getAttr_value());
                    TagAdapter<GoodAttrValue> tagAdapter = new TagAdapter<GoodAttrValue>(tagList) {
                        @Override
                        public View getView(FlowLayout parent, int position, GoodAttrValue goodAttrValue) {
                            // Each tag is inflated as a TextView showing the value's attr text, so
                            // the layout's root must be a TextView for the cast.
                            TextView tv = (TextView) mInflater.inflate(R.layout.item_view_good_attribute_value, mGoodAttributeRv, false);
                            tv.setText(goodAttrValue.getAttr());
                            return tv;
                        }
                    };
                    // Preselects the first value of every attribute, both as a check flag and as
                    // the adapter's selected index 0, so every attribute needs at least one value.
                    mGoodDetail.getProductAttr().get(i).getAttr_value().get(0).setCheck(true);
                    sb.append(mGoodDetail.getProductAttr().get(i).getAttr_value().get(0).getAttr() + ",");
                    Set<Integer> set = new HashSet<>();
                    set.add(0);
                    tagAdapter.setSelectedList(set);
                    mTagAdapterList.add(tagAdapter);
                    mGoodAttributeList.add(mGoodDetail.getProductAttr().get(i));
                }
                // Drops the trailing comma: values "Red" and "L" build "Red,L," and become
                // "Red,L". With no attributes the buffer stays empty and the key is left as it
                // was.
                if (sb.length() > 1) {
                    choosedAttributeKey = sb.substring(0, sb.length() - 1);
                }
            }
            mGoodAttributeAdapter.notifyDataSetChanged();

            // 显示默认属性规格和价格
            if (!TextUtils.isEmpty(choosedAttributeKey)) {
                if (mGoodDetail.getProductValue() != null && mGoodDetail.getProductValue().size() > 0) {
                    // The key is looked up in the product value map to find the default spec's
                    // price, image, stock and unique id.
                    choosedAttributeValue = mGoodDetail.getProductValue().get(choosedAttributeKey);
                }
            }
            if (choosedAttributeValue != null) {
                // The buy limit is the smaller of spec stock and quota: stock 50 with quota 3
                // gives 3, and stock 2 with quota 3 gives 2.
                currentStock = Math.min(choosedAttributeValue.getStock(), mGoodDetail.getStoreInfo().getQuota());
                mChooseAttributeTv.setText(choosedAttributeKey);
                Glide.with(this).load(choosedAttributeValue.getImage()).placeholder(R.drawable.image_placeholder).into(mAttributeGoodImageIv);
                mAttributePriceTv.setText(choosedAttributeValue.getPrice());
                mAttributeStockTv.setText("限购：" + currentStock);
            } else {
                // No matching spec: the key is cleared so the sheet shows no selection and buying
                // asks for one. Price, image and limit fall back to store-level values.
                choosedAttributeKey = null;
                currentStock = Math.min(mGoodDetail.getStoreInfo().getStock(), mGoodDetail.getStoreInfo().getQuota());
                mChooseAttributeTv.setText(null);
                Glide.with(this).load(mGoodDetail.getStoreInfo().getImage()).placeholder(R.drawable.image_placeholder).into(mAttributeGoodImageIv);
                mAttributePriceTv.setText(mGoodDetail.getStoreInfo().getPrice());
                mAttributeStockTv.setText("限购：" + currentStock);
            }
            // Resets the quantity stepper for the new limit.
            setStockUI();
        } else {
            dismiss();
            showToast("查询商品详情失败");
            finish();
        }

    }

    @Override
    public void onAddFavoriteCallback() {
        showToast("添加收藏成功");
        // Updates the local flag that onClick reads, so the next tap removes the favorite.
        mGoodDetail.getStoreInfo().setUserCollect(true);
        // 已收藏
        mCollectionIconIv.setImageResource(R.mipmap.ic_good_detail_collection_checked);
        mCollectionTextTv.setText("已收藏");
        // Posts a plain string event so that any subscriber to it can reload its favorites.
        EventBus.getDefault().post("event_name_refresh_favorite");
    }

    @Override
    public void onDeleteFavoriteCallback() {
        showToast("取消收藏成功");
        mGoodDetail.getStoreInfo().setUserCollect(false);
        // 未收藏
        mCollectionIconIv.setImageResource(R.mipmap.ic_good_detail_collection_normal);
        mCollectionTextTv.setText("收藏");
        EventBus.getDefault().post("event_name_refresh_favorite");
    }

    @Override
    public void onAddShoppingCarCallback(AddCarInfo addCarInfo) {
        // The returned cart id is the only value passed to the order screen.
        PlaceOrderActivity.goIntent(this, addCarInfo.getCartId());
    }

    /**
     * 查询秒杀商品详情
     */
    private void selectSeckillGoodDetail() {
        // Queries the detail for this sale id; the result arrives in onGetGoodDetailCallback.
        mPresenter.selectSeckillGoodDetail("https://www.shop.example/api/seckill/detail/" + seckillGoodId);
    }

    /**
     * 取消收藏商品
     */
    private void deleteFavorite() {
        Map<String, Object> params = new HashMap<>();
        // Favorite calls use the product id, not the sale id, with category "product".
        params.put("id", mGoodDetail.getStoreInfo().getProduct_id());
        params.put("category", "product");
        mPresenter.deleteFavorite(params);
    }

    /**
     * 收藏商品
     */
    private void collectGood() {
        Map<String, Object> params = new HashMap<>();
        // Same parameters as deleteFavorite; only the presenter call differs.
        params.put("id", mGoodDetail.getStoreInfo().getProduct_id());
        params.put("category", "product");
        mPresenter.collectGood(params);
    }

    /**
     * 添加到购物车
     */
    private void addShoppingCar(String number, String uniqueId) {
        Map<String, Object> params = new HashMap<>();
        // The cart entry names both the product and this sale id. bargainId, combinationId and new
        // are sent as fixed values, and cartNum is the stepper text as a string.
        params.put("productId", mGoodDetail.getStoreInfo().getProduct_id());
        params.put("secKillId", seckillGoodId);
        params.put("bargainId", 0);
        params.put("combinationId", 0);
        params.put("cartNum", number);
        params.put("uniqueId", uniqueId);
        params.put("new", 1);
        mPresenter.addShoppingCar(params);
    }

    /**
     * 设置顶部TabLayout选项
     */
    private void setScrollPos(int pos) {
        // Skipping the call when the position is unchanged avoids repeating setScrollPosition on
        // every scroll event while the same section stays in view.
        if (lastPos != pos) {
            mTableLayout.setScrollPosition(pos, 0f, true);
        }
        lastPos = pos;
    }

    /**
     * 显示选择属性弹窗
     */
    private void showChooseAttribute() {
        // An open sheet is left as it is, so a repeated tap does not replay the entry animation.
        if (mChooseAttributeV.getVisibility() == View.VISIBLE) {
            return;
        } else {
            mChooseAttributeV.setVisibility(View.VISIBLE);
        }

        Animation in = AnimationUtils.loadAnimation(this, R.anim.dialog_from_bottom_anim_in);
        // setAnimation only attaches the slide-in; it plays when the now-visible view is next
        // drawn.
        mAttributeDetailV.setAnimation(in);  // 底部属性布局弹入
    }

    /**
     * 关闭选择属性窗口
     */
    private void closeChooseAttribute() {
        // Closing a sheet that is already hidden does nothing.
        if (mChooseAttributeV.getVisibility() != View.VISIBLE) {
            return;
        }
        Animation out = AnimationUtils.loadAnimation(this, R.anim.dialog_from_bottom_anim_out);
        out.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The sheet is hidden only when the slide-out finishes, so back and buy still see
                // it as open during the animation. INVISIBLE keeps its layout space.
                mChooseAttributeV.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mAttributeDetailV.startAnimation(out);  // 底部属性布局弹出
    }

    /**
     * 设置当前选择的属性
     */
    private void setChoosedAttribute() {
        // Starts from no selection, so any path that fails to find a spec leaves both fields null.
        choosedAttributeKey = null;
        choosedAttributeValue = null;
        StringBuffer sb = new StringBuffer();
        // 已经选择属性的个数
        int checkSize = 0;
        // Walks the attributes in list order and appends each checked value, so the key has the
        // same order as the default key built in onGetGoodDetailCallback.
        for (int i = 0; i < mGoodAttributeList.size(); i++) {
            for (int j = 0; j < mGoodAttributeList.get(i).getAttr_value().size(); j++) {
                if (mGoodAttributeList.get(i).getAttr_value().get(j).isCheck()) {
                    sb.append(mGoodAttributeList.get(i).getAttr_value().get(j).getAttr() + ",");
                    checkSize++;
                }
            }
        }
        // 每个属性都已选择
        if (checkSize == mGoodAttributeList.size()) {
            // Only a full selection, one checked value per attribute, is looked up. For example,
            // two attributes with "Red" and "L" checked give checkSize 2 and key "Red,L".
            if (sb.length() > 1) {
                choosedAttributeKey = sb.substring(0, sb.length() - 1);
            }
            if (!TextUtils.isEmpty(choosedAttributeKey)) {
                // A key with no entry in the map leaves the value null, which falls through to the
                // store-level branch below.
                choosedAttributeValue = mGoodDetail.getProductValue().get(choosedAttributeKey);
            }
        }
        if (choosedAttributeValue == null) {
            choosedAttributeKey = null;
            // Incomplete or unknown selection: limit, image and price come from store info, as on
            // the default path of onGetGoodDetailCallback.
            currentStock = Math.min(mGoodDetail.getStoreInfo().getStock(), mGoodDetail.getStoreInfo().getQuota());
            Glide.with(this).load(mGoodDetail.getStoreInfo().getImage()).placeholder(R.drawable.image_placeholder).into(mAttributeGoodImageIv);
            mAttributePriceTv.setText(mGoodDetail.getStoreInfo().getPrice());
            mAttributeStockTv.setText("限购：" + currentStock);
            mChooseAttributeTv.setText(null);
        } else {
            Glide.with(this).load(choosedAttributeValue.getImage()).placeholder(R.drawable.image_placeholder).into(mAttributeGoodImageIv);
            mAttributePriceTv.setText(choosedAttributeValue.getPrice());
            // Same limit rule as for the default spec: the smaller of spec stock and quota.
            currentStock = Math.min(choosedAttributeValue.getStock(), mGoodDetail.getStoreInfo().getQuota());
            mAttributeStockTv.setText("限购：" + currentStock);
            mChooseAttributeTv.setText(choosedAttributeKey);
        }
        // Every selection change resets the stepper to its starting quantity.
        setStockUI();
    }

    /**
     * 根据当前切换的属性设置库存购物数量UI
     */
    private void setStockUI() {
        // 限购数量
        if (currentStock > 1) {
            // Quantity starts at 1 with minus disabled and plus enabled, since more than one can
            // be bought.
            mFooterStockNumberTv.setText("1");
            mFooterStockNumberTv.setBackgroundResource(R.drawable.shopping_car_add_less_button_normal_background);
            mFooterStockNumberTv.setTextColor(ContextCompat.getColor(GoodDetailSeckillActivity.this, R.color.color_333333));
            mFooterStockNumberLessTv.setBackgroundResource(R.drawable.shopping_car_add_less_button_disable_background);
            mFooterStockNumberLessTv.setTextColor(ContextCompat.getColor(GoodDetailSeckillActivity.this, R.color.color_dddddd));
            mFooterStockNumberAddTv.setBackgroundResource(R.drawable.shopping_car_add_less_button_normal_background);
            mFooterStockNumberAddTv.setTextColor(ContextCompat.getColor(GoodDetailSeckillActivity.this, R.color.color_333333));
        } else if (currentStock == 1) {
            // Exactly one allowed: quantity 1, with both buttons disabled.
            mFooterStockNumberTv.setText("1");
            // 加减都禁止
            mFooterStockNumberTv.setBackgroundResource(R.drawable.shopping_car_add_less_button_normal_background);
            mFooterStockNumberTv.setTextColor(ContextCompat.getColor(GoodDetailSeckillActivity.this, R.color.color_333333));
            mFooterStockNumberLessTv.setBackgroundResource(R.drawable.shopping_car_add_less_button_disable_background);
            mFooterStockNumberLessTv.setTextColor(ContextCompat.getColor(GoodDetailSeckillActivity.this, R.color.color_dddddd));
            mFooterStockNumberAddTv.setBackgroundResource(R.drawable.shopping_car_add_less_button_disable_background);
            mFooterStockNumberAddTv.setTextColor(ContextCompat.getColor(GoodDetailSeckillActivity.this, R.color.color_dddddd));
        } else {
            // 已售完
            mFooterStockNumberTv.setText("0");
            // Limit 0 or less: the quantity shows 0, which the buy branch treats as out of stock,
            // and everything is drawn disabled.
            mFooterStockNumberTv.setBackgroundResource(R.drawable.shopping_car_add_less_button_disable_background);
            mFooterStockNumberTv.setTextColor(ContextCompat.getColor(GoodDetailSeckillActivity.this, R.color.color_dddddd));
            mFooterStockNumberLessTv.setBackgroundResource(R.drawable.shopping_car_add_less_button_disable_background);
            mFooterStockNumberLessTv.setTextColor(ContextCompat.getColor(GoodDetailSeckillActivity.this, R.color.color_dddddd));
            mFooterStockNumberAddTv.setBackgroundResource(R.drawable.shopping_car_add_less_button_disable_background);
            mFooterStockNumberAddTv.setTextColor(ContextCompat.getColor(GoodDetailSeckillActivity.this, R.color.color_dddddd));
        }
    }

    /**
     * 购买数量
     */
    private void addBuyNumber(int i) {
        // With a limit of 1 or less the stepper cannot move, so it is only redrawn in its fixed
        // state.
        if (currentStock <= 1) {
            setStockUI();
            return;
        }
        // The new quantity is read back from the displayed text, which setStockUI and this method
        // keep numeric.
        int number = Integer.parseInt(mFooterStockNumberTv.getText().toString()) + i;
        // Clamped to at least 1: at 2, minus gives 1 and disables minus.
        if (number <= 1) {
            mFooterStockNumberTv.setText("1");
            // 减号禁止，加号正常
            mFooterStockNumberTv.setBackgroundResource(R.drawable.shopping_car_add_less_button_normal_background);
            mFooterStockNumberTv.setTextColor(ContextCompat.getColor(GoodDetailSeckillActivity.this, R.color.color_333333));
            mFooterStockNumberLessTv.setBackgroundResource(R.drawable.shopping_car_add_less_button_disable_background);
            mFooterStockNumberLessTv.setTextColor(ContextCompat.getColor(GoodDetailSeckillActivity.this, R.color.color_dddddd));
            mFooterStockNumberAddTv.setBackgroundResource(R.drawable.shopping_car_add_less_button_normal_background);
            mFooterStockNumberAddTv.setTextColor(ContextCompat.getColor(GoodDetailSeckillActivity.this, R.color.color_333333));
        } else {
            // Clamped to at most currentStock: with limit 3 and 2 shown, plus gives 3 and disables
            // plus, and any larger value also snaps to 3.
            if (number >= currentStock) {
                mFooterStockNumberTv.setText(String.valueOf(currentStock));
                // 减号正常，加号禁止
                mFooterStockNumberTv.setBackgroundResource(R.drawable.shopping_car_add_less_button_normal_background);
                mFooterStockNumberTv.setTextColor(ContextCompat.getColor(GoodDetailSeckillActivity.this, R.color.color_333333));
                mFooterStockNumberLessTv.setBackgroundResource(R.drawable.shopping_car_add_less_button_normal_background);
                mFooterStockNumberLessTv.setTextColor(ContextCompat.getColor(GoodDetailSeckillActivity.this, R.color.color_333333));
                mFooterStockNumberAddTv.setBackgroundResource(R.drawable.shopping_car_add_less_button_disable_background);
                mFooterStockNumberAddTv.setTextColor(ContextCompat.getColor(GoodDetailSeckillActivity.this, R.color.color_dddddd));
            } else {
                // 都正常
                mFooterStockNumberTv.setText(String.valueOf(number));
                // Strictly between 1 and the limit, both buttons stay enabled.
                mFooterStockNumberTv.setBackgroundResource(R.drawable.shopping_car_add_less_button_normal_background);
                mFooterStockNumberTv.setTextColor(ContextCompat.getColor(GoodDetailSeckillActivity.this, R.color.color_333333));
                mFooterStockNumberLessTv.setBackgroundResource(R.drawable.shopping_car_add_less_button_normal_background);
                mFooterStockNumberLessTv.setTextColor(ContextCompat.getColor(GoodDetailSeckillActivity.this, R.color.color_333333));
                mFooterStockNumberAddTv.setBackgroundResource(R.drawable.shopping_car_add_less_button_normal_background);
                mFooterStockNumberAddTv.setTextColor(ContextCompat.getColor(GoodDetailSeckillActivity.this, R.color.color_333333));
            }
        }
    }

    /**
     * 设置计时器TextView
     */
    private void setTimerView(String time) {
        // Splits on colons. Exactly three parts fill hours, minutes and seconds in order; any
        // other shape shows 00 in each field.
        String[] timeStr = time.split(":");
        if (timeStr.length != 3) {
            mHourTv.setText("00");
            mMinuteTv.setText("00");
            mSecondTv.setText("00");
        } else {
            mHourTv.setText(timeStr[0]);
            mMinuteTv.setText(timeStr[1]);
            mSecondTv.setText(timeStr[2]);
        }
    }

    /**
     * 设置立即购买按钮的状态
     */
    private void setBuyButtonUI(boolean isBuy, String buy) {
        // The label is always applied; isBuy only decides the timer visibility, enabled state and
        // background.
        mBuyImmediatelyTv.setText(buy);
        if (isBuy) {
            // 立即购买
            // 显示计时器
            mTimerV.setVisibility(View.VISIBLE);
            mBuyImmediatelyTv.setEnabled(true);
            mBuyImmediatelyTv.setBackgroundResource(R.drawable.buy_immediately_button_background);
        } else {
            // 不是立即购买
            // 隐藏计时器
            mTimerV.setVisibility(View.GONE);
            // A disabled button does not deliver clicks, so the buy branch of onClick runs only
            // while the sale is live.
            mBuyImmediatelyTv.setEnabled(false);
            mBuyImmediatelyTv.setBackgroundResource(R.drawable.buy_immediately_button_disable_background);
        }
    }

    /**
     * 跳转秒杀详情界面
     */
    public static void goIntent(Context context, int seckillGoodId, int status, long stopTime) {
        // Packs the three values that getIntentData reads; stopTime is expected in seconds.
        Intent intent = new Intent(context, GoodDetailSeckillActivity.class);
        intent.putExtra(EXTRA_SECKILL_GOOD_ID, seckillGoodId);
        intent.putExtra(EXTRA_STATUS, status);
        intent.putExtra(EXTRA_STOP_TIME, stopTime);
        context.startActivity(intent);
    }

    /**
     * An inner class, so its ticks can reach the activity's views directly; it holds the activity
     * until onDestroy cancels it.
     */
    private class TimerCount extends CountDownTimer {
        public TimerCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {
            // Remaining milliseconds become whole seconds before formatting; for example, 3725900
            // ms gives 3725 s.
            setTimerView(DateUtils.secondToTime(l / 1000));
        }

        /**
         * When the countdown reaches zero, the button switches to ended, is disabled and hides the
         * timer.
         */
        @Override
        public void onFinish() {
            // 更新为已结束
            setBuyButtonUI(false, "已结束");
        }
    }

}
