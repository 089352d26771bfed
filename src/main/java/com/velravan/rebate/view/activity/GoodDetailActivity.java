/*
 * Shows one product's detail page: it reads a product id from the launching Intent, asks the
 * presenter for the detail, and fills the banner, prices, one sample review, pages of recommended
 * goods, promotion tags and an HTML description from the callback. A bottom sheet lets the user
 * pick one value per attribute. The picked values, joined by commas, form the key into the
 * product-value map, which supplies the price, image and stock. That stock bounds the quantity
 * stepper, whose value add-to-cart and buy-now both send through addShoppingCar. Scrolling fades
 * in the toolbar and keeps the tab strip pointing at the visible section, and tapping a tab
 * scrolls to that section. EventBus registration in loadData is paired with unregistration in
 * onDestroy, and the presenter's callbacks also post refresh events for other screens.
 */
package com.velravan.rebate.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.willy.ratingbar.ScaleRatingBar;
import com.velravan.base.dialog.ApplicationDialog;
import com.velravan.base.flowlayout.FlowLayout;
import com.velravan.base.flowlayout.TagAdapter;
import com.velravan.base.flowlayout.TagFlowLayout;
import com.velravan.base.recyclerview.RecyclerViewDecoration;
import com.velravan.base.utils.DisplayUtil;
import com.velravan.base.utils.ListUtils;
import com.velravan.imagepreview.ImagePreviewAndEditActivity;
import com.velravan.rebate.R;
import com.velravan.rebate.bean.AddCarInfo;
import com.velravan.rebate.bean.Coupon;
import com.velravan.rebate.bean.GoodAttr;
import com.velravan.rebate.bean.GoodAttrValue;
import com.velravan.rebate.bean.GoodDetail;
import com.velravan.rebate.bean.GoodValue;
import com.velravan.rebate.bean.MActivity;
import com.velravan.rebate.bean.SearchGood;
import com.velravan.rebate.constant.AgentLevel;
import com.velravan.rebate.presenter.IGoodDetailPresenter;
import com.velravan.rebate.presenter.impl.GoodDetailPresenterImpl;
import com.velravan.rebate.utils.HtmlUtil;
import com.velravan.rebate.utils.ShareUtil;
import com.velravan.rebate.utils.UserUtil;
import com.velravan.rebate.view.activity.iview.IGoodDetailView;
import com.velravan.rebate.view.adapter.CommentImageAdapter;
import com.velravan.rebate.view.adapter.CouponAdapter;
import com.velravan.rebate.view.adapter.GoodAttributeAdapter;
import com.velravan.rebate.view.adapter.OrderDetailSupportAdapter;
import com.velravan.rebate.view.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the IGoodDetailView callbacks that GoodDetailPresenterImpl invokes after each
 * request, so all UI updates for network results happen in the on...Callback methods below.
 */
public class GoodDetailActivity extends BaseActivity implements IGoodDetailView {

    /**
     * Intent extra key written by goIntent and read by getIntentData; a missing extra reads as 0,
     * which getIntentData treats as invalid.
     */
    private final static String EXTRA_GOOD_ID = "extra_good_id";
    @BindView(R.id.status_bar_view)
    View mStatusBarV;
    @BindView(R.id.toolbar_back)
    View mToolbarBackV;
    @BindView(R.id.table_layout)
    TabLayout mTableLayout;

    @BindView(R.id.scroll_view)
    ScrollView mScrollView;
    @BindView(R.id.container)
    LinearLayout mContainerLl;
    @BindView(R.id.good_banner)
    BGABanner mGoodBanner;

    @BindView(R.id.rating_bar)
    ScaleRatingBar mRatingBar;
    @BindView(R.id.good_name)
    TextView mGoodNameTv;
    @BindView(R.id.subtitle_good_name)
    TextView mSubtitleGoodNameTv;
    @BindView(R.id.good_price)
    TextView mGoodPriceTv;
    @BindView(R.id.vip_price)
    TextView mVipPriceTv;
    @BindView(R.id.agent_price)
    TextView mAgentPriceTv;
    @BindView(R.id.gift_integral)
    TextView mGiftIntegralTv;
    @BindView(R.id.origin_price)
    TextView mOriginPriceTv;
    @BindView(R.id.stock_number)
    TextView mStockNumberTv;
    @BindView(R.id.sale_number)
    TextView mSaleNumberTv;

    /**
     * Row that advertises the first coupon; it is hidden when the coupon query returns nothing.
     */
    @BindView(R.id.coupon_view)
    View mCouponV;
    @BindView(R.id.coupon_amount)
    TextView mCouponAmountTv;
    @BindView(R.id.bottom_line)
    View mBottomLineV;
    /**
     * Stays null until the first coupon callback, then the same list is cleared and refilled in
     * place. The coupon dialog's adapter is built over it, and onReceiveCouponCallback updates
     * entries by position.
     */
    private List<Coupon> mCouponList;

    @BindView(R.id.support_banner)
    BGABanner mSupportBanner;

    @BindView(R.id.comment_view)
    View mCommentV;
    @BindView(R.id.comment_content)
    TextView mCommentContentTv;
    @BindView(R.id.comment_user_avatar)
    ImageView mCommentUserAvatarIv;
    @BindView(R.id.comment_nickname)
    TextView mCommentNicknameTv;
    @BindView(R.id.comment_time)
    TextView mCommentTimeTv;
    @BindView(R.id.comment_reply_sign)
    ImageView mCommentReplySignIv;
    @BindView(R.id.boss_reply)
    TextView mCommentReplyTv;
    @BindView(R.id.comment_reply_view)
    View mCommentReplyV;
    @BindView(R.id.good_comment_percent)
    TextView mGoodCommentPercentTv;
    @BindView(R.id.comment_count)
    TextView mCommentCountTv;
    @BindView(R.id.comment_image_recycler_view)
    RecyclerView mCommentImageRv;
    /**
     * Backing list of the review image grid, shared with the adapter and passed to the image
     * preview, so it is cleared and refilled rather than replaced.
     */
    private ArrayList<String> mCommentImageList;
    private CommentImageAdapter mCommentImageAdapter;

    @BindView(R.id.collection_icon)
    ImageView mCollectionIconIv;
    @BindView(R.id.collection_text)
    TextView mCollectionTextTv;
    @BindView(R.id.shopping_car_count)
    TextView mShoppingCarCountTv;
    /**
     * Full-screen overlay of the attribute sheet; its visibility is the sheet's open or closed
     * state, which onBackPressed and the add/buy buttons test.
     */
    @BindView(R.id.attribute_view)
    View mChooseAttributeV;
    /**
     * Inner panel that slides in and out; only this view is animated, while the overlay just
     * switches visibility.
     */
    @BindView(R.id.attribute_detail_view)
    View mAttributeDetailV;
    @BindView(R.id.good_attribute_recycler_view)
    RecyclerView mGoodAttributeRv;
    /**
     * Attributes shown in the sheet, kept index-for-index with mTagAdapterList because both are
     * filled in the same loop. The check flags on each attribute's values are the selection state
     * that setChoosedAttribute reads.
     */
    private List<GoodAttr> mGoodAttributeList;
    private List<TagAdapter> mTagAdapterList;
    private GoodAttributeAdapter mGoodAttributeAdapter;
    /**
     * Quantity label and its minus and plus buttons, all inside the footer of the attribute list.
     */
    private TextView mFooterStockNumberTv, mFooterStockNumberLessTv, mFooterStockNumberAddTv;
    /**
     * Checked values joined by commas in attribute order, for example "Red,XL", used as the key
     * into getProductValue(). It is null when the selection does not map to an entry.
     */
    private String choosedAttributeKey;
    /**
     * Map entry for choosedAttributeKey; while null, add-to-cart and buy-now refuse with a toast
     * instead of sending a request.
     */
    private GoodValue choosedAttributeValue;
    @BindView(R.id.choose_attribute)
    TextView mChooseAttributeTv;
    @BindView(R.id.attribute_good_image)
    ImageView mAttributeGoodImageIv;
    @BindView(R.id.attribute_price)
    TextView mAttributePriceTv;
    @BindView(R.id.attr_agent_price)
    TextView mAttrAgentPriceTv;
    @BindView(R.id.attribute_stock)
    TextView mAttributeStockTv;
    @BindView(R.id.activity_view)
    View mActivityV;
    @BindView(R.id.activity_line)
    View mActivityLineV;
    @BindView(R.id.activity_tag_flow_layout)
    TagFlowLayout mActivityTfl;
    /**
     * Renders the promotion tags of mActivityList; the list is filled in place and then
     * notifyDataChanged is called.
     */
    private TagAdapter mActivityAdapter;
    private List<MActivity> mActivityList;

    /**
     * Tab titles (goods, reviews, recommended, details). Tab i is paired with the i-th child of
     * mContainerLl, so the container needs at least four children in this order.
     */
    private String[] tabTxt = new String[]{"商品", "评价", "推荐", "详情"};

    private LayoutInflater mInflater;
    /**
     * toolbarHeight is subtracted from section tops so a section lands just under the toolbar.
     * maxScrollHeight is the scroll distance over which the toolbar fades from transparent to
     * opaque.
     */
    private float toolbarHeight, maxScrollHeight;
    /**
     * True after the user touches the scroll view; false while a tab-triggered smooth scroll runs,
     * so the scroll listener does not move the tab indicator during that scroll.
     */
    private boolean isScroll;
    /**
     * Tab index the indicator was last moved to; starts at 0, matching the first tab.
     */
    private int lastPos;
    /**
     * Snapshot of the container's children taken in initView; tab positions index into it.
     */
    private List<View> mContainerChildList;

    private IGoodDetailPresenter mPresenter;

    private int goodId;
    /**
     * Assigned only after onGetGoodDetailCallback has validated the data, then read by the
     * collection toggle, sharing and setChoosedAttribute.
     */
    private GoodDetail mGoodDetail;

    @BindView(R.id.web_view)
    WebView mWebView;

    /**
     * Stock of the selected attribute combination, or 0 when none is selected; it is the upper
     * bound of the quantity stepper.
     */
    private int currentStock = 0;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_good_detail);
    }

    /**
     * Reads the product id. A value of 0 (also what a missing extra gives) shows a parameter-error
     * toast, finishes the activity and returns false.
     */
    @Override
    protected boolean getIntentData() {
        goodId = getIntent().getIntExtra(EXTRA_GOOD_ID, 0);
        if (goodId == 0) {
            showToast("参数错误");
            finish();
            return false;
        }
        return true;
    }

    @Override
    protected void initView() {
        mInflater = LayoutInflater.from(this);
        // Height of the toolbar area: 50dp plus the status bar. For example, 150px plus 75px gives
        // 225px.
        toolbarHeight = DisplayUtil.dp2px(50f) + DisplayUtil.getStatusBarHeight();
        // With a 1080px-wide screen and a 225px toolbar this is 855px. Scrolling 427px then gives
        // an alpha of about 0.5.
        maxScrollHeight = DisplayUtil.getDisplayMetrics(this).widthPixels - toolbarHeight;
        for (int i = 0; i < tabTxt.length; i++) {
            mTableLayout.addTab(mTableLayout.newTab().setText(tabTxt[i]));
        }

        // Copies the container's children in order so that tab positions can be mapped to section
        // views.
        mContainerChildList = new ArrayList<>();
        for (int i = 0; i < mContainerLl.getChildCount(); i++) {
            mContainerChildList.add(mContainerLl.getChildAt(i));
        }

        mScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_DOWN marks the scroll as user-driven. Returning false leaves the
                // ScrollView to handle the touch as usual.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    isScroll = true;
                }
                return false;
            }
        });

        mScrollView.setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // Fades in the status bar, back button and tabs in proportion to scroll distance. The
            // value is capped at 1 so it stays opaque once scrollY passes maxScrollHeight.
            float alpha = scrollY / maxScrollHeight;
            if (alpha > 1f) {
                alpha = 1f;
            }
            mStatusBarV.setAlpha(alpha);
            mToolbarBackV.setAlpha(alpha);
            mTableLayout.setAlpha(alpha);
            if (isScroll) {
                // Walks from the last section to the first and picks the first section whose top,
                // less the toolbar, is above scrollY. Example: tops 0, 1200, 2000, 2600 and a
                // toolbar of 225 with scrollY 1900: section 3 fails (1900 > 2375 is false) and
                // section 2 passes (1900 > 1775), so tab 2 is shown.
                for (int i = tabTxt.length - 1; i >= 0; i--) {
                    if (scrollY > mContainerChildList.get(i).getTop() - toolbarHeight) {
                        setScrollPos(i);
                        break;
                    }
                }
            }
        });

        mTableLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Clears isScroll before scrolling so the scroll listener does not drive the
                // indicator back while the smooth scroll passes through earlier sections.
                isScroll = false;
                int i = tab.getPosition();
                // Scrolls so the chosen section's top sits just under the toolbar.
                float top = mContainerChildList.get(i).getTop();
                mScrollView.smoothScrollTo(0, (int) (top - toolbarHeight));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Tapping the current tab again scrolls back to its section.
                onTabSelected(tab);
            }
        });
        // Sizes the recommended-goods banner for a two-row, three-column grid. Each row is one
        // column width, (screen width - 44dp) / 3, plus 8dp plus 14sp and 13sp text heights. Two
        // rows are added to 22dp and then 30dp.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mSupportBanner.getLayoutParams();
        // Example with a 1080px screen and a 3x density for dp and sp: (1080 - 132) / 3 = 316,
        // plus 24 + 42 + 39 gives 421. Doubled that is 842, plus 66 gives 908, plus 90 gives a
        // height of 998.
        lp.height = (int) ((int) ((((DisplayUtil.getDisplayMetrics(this).widthPixels - DisplayUtil.dp2px(44f)) / 3f)
                + DisplayUtil.dp2px(8f) + DisplayUtil.sp2px(this, 14) + DisplayUtil.sp2px(this, 13)) * 2f
                + DisplayUtil.dp2px(22f)) + DisplayUtil.dp2px(30f));
        // Each banner item is an image URL loaded into the page with a placeholder while it
        // downloads.
        mGoodBanner.setAdapter(new BGABanner.Adapter<ImageView, String>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
                Glide.with(GoodDetailActivity.this).load(model)
                        .placeholder(R.drawable.image_placeholder).into(itemView);
            }
        });

        // Review pictures appear in four columns; tapping one opens the preview on the whole list,
        // starting at the tapped index.
        mCommentImageRv.setLayoutManager(new GridLayoutManager(this, 4));
        mCommentImageList = new ArrayList<>();
        mCommentImageAdapter = new CommentImageAdapter(mCommentImageList);
        mCommentImageAdapter.setOnItemClickListener((adapter, view, position) -> {
            ImagePreviewAndEditActivity.goIntent(GoodDetailActivity.this, ImagePreviewAndEditActivity.INDICATOR_NUMBER, mCommentImageList, position);
        });
        mCommentImageRv.setAdapter(mCommentImageAdapter);

        mGoodAttributeRv.setLayoutManager(new LinearLayoutManager(this));
        mGoodAttributeList = new ArrayList<>();
        mTagAdapterList = new ArrayList<>();
        // Inflated with the RecyclerView as parent but not attached, so its layout params fit the
        // list; it is attached later as the adapter footer.
        View stockChooseV = mInflater.inflate(R.layout.view_footer_attribute_choose_number, mGoodAttributeRv, false);
        mFooterStockNumberTv = stockChooseV.findViewById(R.id.number);
        mFooterStockNumberLessTv = stockChooseV.findViewById(R.id.less);
        mFooterStockNumberAddTv = stockChooseV.findViewById(R.id.add);
        // The minus and plus buttons are routed into onClick by hand, where the R.id.less and
        // R.id.add cases handle them.
        mFooterStockNumberLessTv.setOnClickListener(this::onClick);
        mFooterStockNumberAddTv.setOnClickListener(this::onClick);
        mGoodAttributeAdapter = new GoodAttributeAdapter(mGoodAttributeList, mTagAdapterList);
        mGoodAttributeAdapter.setOnAttributeSelectChangeListener(new GoodAttributeAdapter.OnAttributeSelectChangeListener() {
            @Override
            public void onSelect(int attrPosition, int valuePosition) {
                // Keeps single choice per attribute: only the tapped value is checked, and every
                // other value of that attribute is unchecked. setChoosedAttribute then recomputes
                // the key, price and stock.
                for (int i = 0; i < mGoodAttributeList.get(attrPosition).getAttr_value().size(); i++) {
                    if (i == valuePosition) {
                        mGoodAttributeList.get(attrPosition).getAttr_value().get(i).setCheck(true);
                    } else {
                        mGoodAttributeList.get(attrPosition).getAttr_value().get(i).setCheck(false);
                    }
                }
                setChoosedAttribute();
            }
        });
        mGoodAttributeAdapter.setFooterView(stockChooseV);
        mGoodAttributeRv.setAdapter(mGoodAttributeAdapter);
        // Adds transparent 5dp gaps between attribute rows.
        mGoodAttributeRv.addItemDecoration(new RecyclerViewDecoration.Builder(this)
                .mode(0)
                .color(ContextCompat.getColor(this, R.color.transparent))
                .thickness((int) DisplayUtil.dp2px(5f)).create());

        mActivityList = new ArrayList<>();
        mActivityAdapter = new TagAdapter<MActivity>(mActivityList) {
            @Override
            public View getView(FlowLayout parent, int position, MActivity o) {
                View c = mInflater.inflate(R.layout.item_view_good_detail_activity, mActivityTfl, false);
                ImageView icon = c.findViewById(R.id.activity_icon);
                TextView text = c.findViewById(R.id.activity_text);
                // Type "1" is shown as a flash-sale tag, "2" as a bargain tag and "3" as a
                // group-buy tag. Any other type keeps the layout's default icon and text.
                switch (o.getType()) {
                    case "1":
                        icon.setImageResource(R.mipmap.ic_activity_type_seckill);
                        text.setText("参与秒杀");
                        break;
                    case "2":
                        icon.setImageResource(R.mipmap.ic_activity_type_discount);
                        text.setText("参与砍价");
                        break;
                    case "3":
                        icon.setImageResource(R.mipmap.ic_activity_type_group);
                        text.setText("参与拼团");
                        break;
                }
                return c;
            }
        };
        mActivityTfl.setAdapter(mActivityAdapter);
        // Opens the promotion screen that matches the tag's type. The flash-sale screen also
        // receives 1 and the activity's time; returning true marks the tap as handled.
        mActivityTfl.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                MActivity o = mActivityList.get(position);
                switch (o.getType()) {
                    case "1":
                        GoodDetailSeckillActivity.goIntent(GoodDetailActivity.this, o.getId(), 1,
                                o.getTime());
                        break;
                    case "2":
                        GoodDetailBargainActivity.goIntent(GoodDetailActivity.this, o.getId());
                        break;
                    case "3":
                        GoodDetailPinkActivity.goIntent(GoodDetailActivity.this, o.getId());
                        break;
                }
                return true;
            }
        });
    }

    @Override
    protected void initTitle() {
        // Draws dark status-bar text and sizes mStatusBarV as the status-bar placeholder, the same
        // view whose alpha the scroll listener changes.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarView(mStatusBarV)
                .init();
    }

    @Override
    protected void loadData() {
        // Registering here also delivers any sticky String event already posted, so a pending
        // cart-refresh request is handled at once. The matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        // The presenter must exist before selectGoodDetail and every other request helper, all of
        // which call through it.
        mPresenter = new GoodDetailPresenterImpl(this);
        selectGoodDetail();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open attribute sheet and only leaves the page when the sheet is not
        // visible.
        if (mChooseAttributeV.getVisibility() == View.VISIBLE) {
            closeChooseAttribute();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Clears the WebView's chrome client, stops loading, detaches child views and destroys it,
        // before super.onDestroy.
        if (mWebView != null) {
            mWebView.setWebChromeClient(null);
            mWebView.stopLoading();
            mWebView.removeAllViews();
            mWebView.destroy();
        }
        super.onDestroy();
    }

    @OnClick({R.id.back_icon, R.id.choose_attribute_view, R.id.customer_service, R.id.shopping_car_view,
            R.id.collection_view, R.id.add_shopping_car, R.id.buy_immediately, R.id.attribute_view,
            R.id.comment_count_view, R.id.share, R.id.choose_coupon, R.id.close})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_icon:
                finish();
                break;
            case R.id.choose_attribute_view:
                showChooseAttribute();
                break;
            case R.id.customer_service:
                startActivity(CustomerServiceActivity.class);
                break;
            case R.id.shopping_car_view:
                // The cart and favorites need a logged-in user; otherwise the user is shown a
                // login toast and sent to the login screen.
                if (!UserUtil.getInstance().isLogin()) {
                    showToast("请登录");
                    startActivity(LoginActivity.class);
                    return;
                }
                startActivity(ShoppingCarActivity.class);
                break;
            case R.id.collection_view:
                if (!UserUtil.getInstance().isLogin()) {
                    showToast("请登录");
                    startActivity(LoginActivity.class);
                    return;
                }
                // Sends remove or add depending on the collected flag, which the favorite
                // callbacks keep in step with each change.
                if (mGoodDetail.getStoreInfo().isUserCollect()) {
                    deleteFavorite();
                } else {
                    collectGood();
                }
                break;
            case R.id.add_shopping_car:
                // The first tap only opens the sheet, and a tap while the sheet is open commits.
                // Checks run in order: login, then a resolved attribute value, then a nonzero
                // quantity.
                if (mChooseAttributeV.getVisibility() == View.VISIBLE) {
                    if (!UserUtil.getInstance().isLogin()) {
                        startActivity(LoginActivity.class);
                        return;
                    }
                    if (choosedAttributeValue == null) {
                        showToast("请选择商品属性");
                        return;
                    }
                    // A quantity of "0" is what setStockUI writes when currentStock is 0, so this
                    // blocks ordering an out-of-stock combination.
                    if (TextUtils.isEmpty(mFooterStockNumberTv.getText())
                            || Integer.parseInt(mFooterStockNumberTv.getText().toString()) == 0) {
                        showToast("库存不足");
                        return;
                    }
                    // The last argument 0 means add to cart; buy-now below passes 1, and
                    // onAddShoppingCarCallback branches on the same flag.
                    addShoppingCar(choosedAttributeValue.getUnique(),
                            Integer.parseInt(mFooterStockNumberTv.getText().toString()), 0);
                    closeChooseAttribute();
                } else {
                    showChooseAttribute();
                }
                break;
            case R.id.buy_immediately:
                if (mChooseAttributeV.getVisibility() == View.VISIBLE) {
                    if (!UserUtil.getInstance().isLogin()) {
                        startActivity(LoginActivity.class);
                        return;
                    }
                    if (choosedAttributeValue == null) {
                        showToast("请选择商品属性");
                        return;
                    }
                    if (TextUtils.isEmpty(mFooterStockNumberTv.getText())
                            || Integer.parseInt(mFooterStockNumberTv.getText().toString()) == 0) {
                        showToast("库存不足");
                        return;
                    }
                    addShoppingCar(choosedAttributeValue.getUnique(),
                            Integer.parseInt(mFooterStockNumberTv.getText().toString()), 1);
                    closeChooseAttribute();
                } else {
                    showChooseAttribute();
                }
                break;
            case R.id.attribute_view:
                closeChooseAttribute();
                break;
            // These two ids come only from the footer buttons wired in initView, not from the
            // @OnClick list.
            case R.id.less:
                addBuyNumber(-1);
                break;
            case R.id.add:
                addBuyNumber(1);
                break;
            case R.id.comment_count_view:
                GoodCommentActivity.goIntent(this, goodId);
                break;
            case R.id.share:
                // Shares with the product name, a page path that carries the product id and the
                // current user's id as spid, and the product image.
                ShareUtil.shareApplets(mGoodDetail.getStoreInfo().getStore_name(),
                        "pages/goods_details/index?id=" + goodId + "&spid=" + UserUtil.getInstance().getUserId(),
                        mGoodDetail.getStoreInfo().getImage());
                break;
            case R.id.choose_coupon:
                buildChooseCouponDialog();
                break;
            case R.id.close:
                // The dialog's close button is wired to this method in buildChooseCouponDialog.
                if (mChooseCouponDialog != null) {
                    mChooseCouponDialog.dismiss();
                }
                break;
        }
    }

    /**
     * Sticky main-thread subscriber; of all posted strings, only the cart-count refresh name
     * triggers a request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(String eventName) {
        if (TextUtils.equals("event_name_refresh_shopping_car_number", eventName)) {
            selectShoppingCarCount();
        }
    }

    @Override
    public void onGetGoodDetailCallback(GoodDetail data) {
        // Rejects a null detail, a missing or empty product-value map, or missing store info. It
        // dismisses, shows a failure toast and closes the page, so later code can rely on store
        // info being present.
        if (data == null || data.getProductValue() == null || data.getProductValue().size() < 1 || data.getStoreInfo() == null) {
            dismiss();
            showToast("查询商品详情失败");
            finish();
            return;
        }
        mGoodDetail = data;

        if (mGoodDetail.getStoreInfo() != null) {
            mGoodBanner.setData(mGoodDetail.getStoreInfo().getSlider_image(), null);
            mGoodPriceTv.setText(mGoodDetail.getStoreInfo().getPrice());
            mVipPriceTv.setText(mGoodDetail.getStoreInfo().getVip_price());
            // The agent price is shown only when the user has an agent level. Partner and agent
            // both display getHehuo_price, prefixed with the level value; any other non-empty
            // level shows the view without changing its text.
            if (TextUtils.isEmpty(UserUtil.getInstance().getAgentLevel())) {
                mAgentPriceTv.setVisibility(View.GONE);
            } else {
                mAgentPriceTv.setVisibility(View.VISIBLE);
                if (TextUtils.equals(UserUtil.getInstance().getAgentLevel(), AgentLevel.PARTNER.value())) {
                    mAgentPriceTv.setText(AgentLevel.PARTNER.value() + ":￥" + mGoodDetail.getStoreInfo().getHehuo_price());
                } else if (TextUtils.equals(UserUtil.getInstance().getAgentLevel(), AgentLevel.AGENT.value())) {
                    mAgentPriceTv.setText(AgentLevel.AGENT.value() + ":￥" + mGoodDetail.getStoreInfo().getHehuo_price());
                }
            }
            mGoodNameTv.setText(mGoodDetail.getStoreInfo().getStore_name());
            mSubtitleGoodNameTv.setText(mGoodDetail.getStoreInfo().getStore_name());
            mOriginPriceTv.setText("原价：￥" + mGoodDetail.getStoreInfo().getOt_price());
            mStockNumberTv.setText("库存：" + mGoodDetail.getStoreInfo().getStock() + mGoodDetail.getStoreInfo().getUnit_name());
            mSaleNumberTv.setText("销量：" + mGoodDetail.getStoreInfo().getSales() + mGoodDetail.getStoreInfo().getUnit_name());
            mGiftIntegralTv.setText("赠送" + mGoodDetail.getStoreInfo().getGive_integral() + "积分");
            // Renders the product description HTML after HtmlUtil.appendCss, with no base URL and
            // UTF-8 encoding.
            mWebView.loadDataWithBaseURL(null, HtmlUtil.appendCss(mGoodDetail.getStoreInfo().getDescription()), "text/html", "utf-8", null);

            // Sets the collection icon and label from the server's flag; the favorite callbacks
            // later change the same views.
            if (mGoodDetail.getStoreInfo().isUserCollect()) {
                mCollectionIconIv.setImageResource(R.mipmap.ic_good_detail_collection_checked);
                mCollectionTextTv.setText("已收藏");
            } else {
                mCollectionIconIv.setImageResource(R.mipmap.ic_good_detail_collection_normal);
                mCollectionTextTv.setText("收藏");
            }
        }
        if (mGoodDetail.getGood_list() != null) {
            List<View> bannerViews = new ArrayList<>();
            // Recommended goods are cut into pages by ListUtils.splitList with 6. Each page gets
            // its own three-column grid inside one banner page, which matches the two-row height
            // set in initView.
            List<List<SearchGood>> supportGoodPages = ListUtils.splitList(mGoodDetail.getGood_list(), 6);
            for (int i = 0; i < supportGoodPages.size(); i++) {
                View bannerV = mInflater.inflate(R.layout.item_view_good_detail_support_banner, mSupportBanner, false);
                RecyclerView recyclerView = bannerV.findViewById(R.id.home_menu_recycler_view);
                recyclerView.setHasFixedSize(true);
                recyclerView.setNestedScrollingEnabled(false);
                recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
                OrderDetailSupportAdapter adapter = new OrderDetailSupportAdapter(supportGoodPages.get(i));
                recyclerView.setAdapter(adapter);
                // The loop index is copied into an effectively final local so the click listener
                // can find its own page. A tap opens another detail screen for that product.
                int finalI = i;
                adapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                        GoodDetailActivity.goIntent(GoodDetailActivity.this, supportGoodPages.get(finalI).get(position).getId());
                    }
                });
                bannerViews.add(bannerV);
            }
            // The banner is shown only if at least one page was built. A null goods list leaves
            // its visibility as declared in the layout.
            if (bannerViews.size() > 0) {
                mSupportBanner.setData(bannerViews);
                mSupportBanner.setVisibility(View.VISIBLE);
            } else {
                mSupportBanner.setVisibility(View.GONE);
            }
        }
        mCommentCountTv.setText("用户评价（" + mGoodDetail.getReplyCount() + "）");
        mGoodCommentPercentTv.setText(mGoodDetail.getReplyChance() + "%");
        // Cleared before the optional refill; the notify below covers both the filled and the
        // empty case.
        mCommentImageList.clear();
        if (mGoodDetail.getReply() != null) {
            mCommentV.setVisibility(View.VISIBLE);
            Glide.with(this).load(mGoodDetail.getReply().getAvatar())
                    .placeholder(R.mipmap.ic_default_avatar).into(mCommentUserAvatarIv);
            mCommentNicknameTv.setText(mGoodDetail.getReply().getNickname());
            // The star value arrives as a string and is parsed to an integer for the rating bar.
            mRatingBar.setRating(Integer.parseInt(mGoodDetail.getReply().getStar()));
            mCommentTimeTv.setText(mGoodDetail.getReply().getAdd_time() + "  " + mGoodDetail.getReply().getSuk());
            mCommentContentTv.setText(mGoodDetail.getReply().getComment());

            // The image grid is shown only when the review has at least one picture.
            if (mGoodDetail.getReply().getPics() != null && mGoodDetail.getReply().getPics().size() > 0) {
                mCommentImageRv.setVisibility(View.VISIBLE);
                mCommentImageList.addAll(mGoodDetail.getReply().getPics());
            } else {
                mCommentImageRv.setVisibility(View.GONE);
            }

            // The merchant-reply marker and block appear only when the reply text is non-empty.
            if (!TextUtils.isEmpty(mGoodDetail.getReply().getMerchant_reply_content())) {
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
        mCommentImageAdapter.notifyDataSetChanged();

        // Rebuilds the sheet from scratch. Each attribute gets a tag adapter over a copy of its
        // value list, and the first value is preselected both in the model flag and in the
        // adapter's selected set. This needs every attribute to have at least one value.
        mGoodAttributeList.clear();
        mTagAdapterList.clear();
        if (mGoodDetail.getProductAttr() != null) {
            StringBuffer choosedAttributeSb = new StringBuffer();
            for (int i = 0; i < mGoodDetail.getProductAttr().size(); i++) {
                // The copy is a new list, but its elements are the same value objects, so check
                // flags set through the model are shared with the adapter.
                List<GoodAttrValue> valueList = new ArrayList<>();
                valueList.addAll(mGoodDetail.getProductAttr().get(i).getAttr_value());
                TagAdapter<GoodAttrValue> tagAdapter = new TagAdapter<GoodAttrValue>(valueList) {
                    @Override
                    public View getView(FlowLayout parent, int position, GoodAttrValue o) {
                        TextView text = (TextView) mInflater
                                .inflate(R.layout.item_view_good_attribute_value, mGoodAttributeRv, false);
                        text.setText(o.getAttr());
                        return text;
                    }
                };
                mGoodDetail.getProductAttr().get(i).getAttr_value().get(0).setCheck(true);
                choosedAttributeSb.append(mGoodDetail.getProductAttr().get(i).getAttr_value().get(0).getAttr() + ",");
                Set<Integer> selectSet = new HashSet<>();
                selectSet.add(0);
                tagAdapter.setSelectedList(selectSet);
                mTagAdapterList.add(tagAdapter);
                mGoodAttributeList.add(mGoodDetail.getProductAttr().get(i));
            }
            // Drops the trailing comma. Example: Color [Red, Blue] and Size [M, L] give "Red,M,"
            // and then the key "Red,M".
            if (choosedAttributeSb.length() > 1) {
                choosedAttributeKey = choosedAttributeSb.substring(0, choosedAttributeSb.length() - 1);
            }
        }
        mGoodAttributeAdapter.notifyDataSetChanged();

        // Looks up the default combination. When it is missing, the fallback branch below shows
        // the store image and price with zero stock.
        if (!TextUtils.isEmpty(choosedAttributeKey) && mGoodDetail.getProductValue() != null &&
                mGoodDetail.getProductValue().size() > 0) {
            choosedAttributeValue = mGoodDetail.getProductValue().get(choosedAttributeKey);
        }
        // Copies the selected entry's stock, image, price, agent price and stock label into the
        // sheet.
        if (choosedAttributeValue != null) {
            currentStock = choosedAttributeValue.getStock();
            mChooseAttributeTv.setText(choosedAttributeKey);
            Glide.with(this).load(choosedAttributeValue.getImage())
                    .placeholder(R.drawable.image_placeholder).into(mAttributeGoodImageIv);
            mAttributePriceTv.setText(choosedAttributeValue.getPrice());
            if (TextUtils.isEmpty(UserUtil.getInstance().getAgentLevel())) {
                mAttrAgentPriceTv.setVisibility(View.GONE);
            } else {
                mAttrAgentPriceTv.setVisibility(View.VISIBLE);
                if (TextUtils.equals(UserUtil.getInstance().getAgentLevel(), AgentLevel.PARTNER.value())) {
                    mAttrAgentPriceTv.setText(AgentLevel.PARTNER.value() + ":￥" + choosedAttributeValue.getHehuo_price());
                } else if (TextUtils.equals(UserUtil.getInstance().getAgentLevel(), AgentLevel.AGENT.value())) {
                    mAttrAgentPriceTv.setText(AgentLevel.AGENT.value() + ":￥" + choosedAttributeValue.getHehuo_price());
                }
            }
            mAttributeStockTv.setText("库存：" + choosedAttributeValue.getStock());
        } else {
            choosedAttributeKey = null;
            currentStock = 0;
            mChooseAttributeTv.setText(null);
            Glide.with(this).load(mGoodDetail.getStoreInfo().getImage())
                    .placeholder(R.drawable.image_placeholder).into(mAttributeGoodImageIv);
            mAttributePriceTv.setText(mGoodDetail.getStoreInfo().getPrice());
            if (TextUtils.isEmpty(UserUtil.getInstance().getAgentLevel())) {
                mAttrAgentPriceTv.setVisibility(View.GONE);
            } else {
                mAttrAgentPriceTv.setVisibility(View.VISIBLE);
                if (TextUtils.equals(UserUtil.getInstance().getAgentLevel(), AgentLevel.PARTNER.value())) {
                    mAttrAgentPriceTv.setText(AgentLevel.PARTNER.value() + ":￥" + mGoodDetail.getStoreInfo().getHehuo_price());
                } else if (TextUtils.equals(UserUtil.getInstance().getAgentLevel(), AgentLevel.AGENT.value())) {
                    mAttrAgentPriceTv.setText(AgentLevel.AGENT.value() + ":￥" + mGoodDetail.getStoreInfo().getHehuo_price());
                }
            }
            mAttributeStockTv.setText("库存：0");
        }

        // The promotion row is shown only when the detail lists at least one activity; entries are
        // appended to mActivityList.
        if (mGoodDetail.getActivity() != null && mGoodDetail.getActivity().size() > 0) {
            mActivityLineV.setVisibility(View.VISIBLE);
            mActivityV.setVisibility(View.VISIBLE);

            mActivityList.addAll(mGoodDetail.getActivity());
            mActivityAdapter.notifyDataChanged();
        } else {
            mActivityLineV.setVisibility(View.GONE);
            mActivityV.setVisibility(View.GONE);
        }

        // Runs after currentStock is set so the stepper starts at 1, or at 0 when out of stock.
        setStockUI();

        // The coupon and cart-count requests start only after a valid detail, and the cart count
        // only for a logged-in user.
        selectGoodCoupon();

        if (UserUtil.getInstance().isLogin()) {
            selectShoppingCarCount();
        }
    }

    @Override
    public void onGetGoodCouponCallback(List<Coupon> data) {
        // Creates the list on first use and reuses it afterwards, so an adapter built over it sees
        // the refreshed contents.
        if (mCouponList == null) {
            mCouponList = new ArrayList<>();
        } else {
            mCouponList.clear();
        }
        if (data != null) {
            mCouponList.addAll(data);
        }

        // The row advertises the first coupon as "spend X, save Y", using its minimum price and
        // coupon amount.
        if (mCouponList.size() > 0) {
            mCouponV.setVisibility(View.VISIBLE);
            mCouponAmountTv.setText("满" + mCouponList.get(0).getUse_min_price() + "减"
                    + mCouponList.get(0).getCoupon_price());
        } else {
            mCouponV.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGetShoppingCarCountCallback(int data) {
        // Zero or a negative count hides the badge; INVISIBLE keeps its space in the layout.
        if (data <= 0) {
            mShoppingCarCountTv.setVisibility(View.INVISIBLE);
        } else {
            mShoppingCarCountTv.setVisibility(View.VISIBLE);
            // The badge is capped at "99". For example, 98 shows "98", and both 99 and 150 show
            // "99".
            if (data < 99) {
                mShoppingCarCountTv.setText(String.valueOf(data));
            } else {
                mShoppingCarCountTv.setText("99");
            }
        }
    }

    @Override
    public void onAddShoppingCarCallback(int isNow, AddCarInfo data) {
        // isNow 1 is buy-now: on success it opens the order screen with the returned cart id,
        // otherwise it shows an order-failed toast.
        if (isNow == 1) {// 立即购买
            if (data != null) {
                PlaceOrderActivity.goIntent(this, data.getCartId());
            } else {
                showToast("下单失败");
            }
        } else {
            showToast("加入购物车成功");
            selectShoppingCarCount();
            // Tells other screens holding the cart to reload it, after this page has asked for its
            // own count.
            EventBus.getDefault().post("event_name_refresh_shopping_car");
        }
    }

    @Override
    public void onAddFavoriteCallback() {
        showToast("添加收藏成功");
        // Flipping the local flag makes the next collection tap send the opposite request without
        // reloading the detail.
        mGoodDetail.getStoreInfo().setUserCollect(true);
        mCollectionIconIv.setImageResource(R.mipmap.ic_good_detail_collection_checked);
        mCollectionTextTv.setText("已收藏");
        EventBus.getDefault().post("event_name_refresh_favorite");
    }

    @Override
    public void onDeleteFavoriteCallback() {
        showToast("取消收藏成功");
        mGoodDetail.getStoreInfo().setUserCollect(false);
        mCollectionIconIv.setImageResource(R.mipmap.ic_good_detail_collection_normal);
        mCollectionTextTv.setText("收藏");
        EventBus.getDefault().post("event_name_refresh_favorite");
    }

    @Override
    public void onReceiveCouponCallback(int pos) {
        // Asks other screens to reload user info, then marks this coupon as received so the
        // dialog's receive handler answers that it was already taken.
        EventBus.getDefault().post("event_name_refresh_userinfo");
        showToast("领取成功");
        mCouponList.get(pos).setIs_use("true");
    }

    private void selectGoodDetail() {
        // The product id is appended to the detail path; the reply arrives in
        // onGetGoodDetailCallback.
        mPresenter.selectGoodDetail("https://www.mall.example/api/product/detail/" + goodId);
    }

    /**
     * Coupon query for this product: page 1, up to 100 entries, type "1".
     */
    private void selectGoodCoupon() {
        Map<String, String> options = new HashMap<>();
        options.put("page", "1");
        options.put("limit", "100");
        options.put("type", "1");
        options.put("product_id", String.valueOf(goodId));
        mPresenter.selectGoodCoupon(options);
    }

    private void selectShoppingCarCount() {
        mPresenter.selectShoppingCarCount();
    }

    /**
     * Cart request: product id, quantity, the attribute entry's unique id, and "new", which
     * carries isNow.
     */
    private void addShoppingCar(String uniqueId, int cartNum, int isNow) {
        Map<String, Object> options = new HashMap<>();
        options.put("productId", goodId);
        options.put("cartNum", cartNum);
        options.put("uniqueId", uniqueId);
        options.put("new", isNow);
        mPresenter.addShoppingCar(options);
    }

    // 删除收藏
    private void deleteFavorite() {
        Map<String, Object> options = new HashMap<>();
        options.put("id", goodId);
        options.put("category", "product");
        mPresenter.deleteFavorite(options);
    }

    // 添加收藏
    private void collectGood() {
        Map<String, Object> options = new HashMap<>();
        options.put("id", goodId);
        options.put("category", "product");
        mPresenter.collectGood(options);
    }

    /**
     * pos indexes mCouponList and is handed back in onReceiveCouponCallback to update the same
     * entry.
     */
    private void receiveCoupon(int pos) {
        Map<String, Object> options = new HashMap<>();
        options.put("couponId", mCouponList.get(pos).getId());
        mPresenter.receiveCoupon(options, pos);
    }

    /**
     * Moves the indicator only when the section changes. setScrollPosition does not select the
     * tab, so onTabSelected is not triggered and no scroll is started by this call.
     */
    private void setScrollPos(int position) {
        if (lastPos != position) {
            mTableLayout.setScrollPosition(position, 0f, true);
        }
        lastPos = position;
    }

    /**
     * Does nothing if the sheet is already open. Otherwise it shows the overlay and plays the
     * slide-in animation on the inner panel.
     */
    private void showChooseAttribute() {
        if (mChooseAttributeV.getVisibility() == View.VISIBLE) return;
        mChooseAttributeV.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.dialog_from_bottom_anim_in);
        mAttributeDetailV.setAnimation(animation);
    }

    /**
     * The overlay stays visible until the slide-out animation ends, so the panel can be seen while
     * it moves out.
     */
    private void closeChooseAttribute() {
        if (mChooseAttributeV.getVisibility() != View.VISIBLE) return;
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.dialog_from_bottom_anim_out);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // INVISIBLE rather than GONE. The visibility checks elsewhere compare only with
                // VISIBLE, so either counts as closed.
                mChooseAttributeV.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mAttributeDetailV.startAnimation(animation);
    }

    /**
     * Recomputes the selection from the check flags: it resets the key and value, then joins
     * checked values in attribute order.
     */
    private void setChoosedAttribute() {
        choosedAttributeKey = null;
        choosedAttributeValue = null;
        int attributeCount = 0;
        StringBuffer choosedAttributeSb = new StringBuffer();
        for (int i = 0; i < mGoodAttributeList.size(); i++) {
            for (int j = 0; j < mGoodAttributeList.get(i).getAttr_value().size(); j++) {
                if (mGoodAttributeList.get(i).getAttr_value().get(j).isCheck()) {
                    choosedAttributeSb.append(mGoodAttributeList.get(i).getAttr_value().get(j).getAttr() + ",");
                    attributeCount++;
                }
            }
        }
        // A key is built only when the number of checked values equals the number of attributes.
        // Example: two attributes with only a colour picked give a count of 1, so no key is built
        // and the fallback below shows zero stock.
        if (attributeCount == mGoodAttributeList.size()) {
            if (choosedAttributeSb.length() > 1) {
                choosedAttributeKey = choosedAttributeSb.substring(0, choosedAttributeSb.length() - 1);
            }
            if (!TextUtils.isEmpty(choosedAttributeKey)) {
                choosedAttributeValue = mGoodDetail.getProductValue().get(choosedAttributeKey);
            }
        }
        // No matching combination: show the store image and price, zero stock and an empty choice
        // label, and set currentStock to 0 so ordering is refused.
        if (choosedAttributeValue == null) {
            choosedAttributeKey = null;
            Glide.with(this).load(mGoodDetail.getStoreInfo().getImage())
                    .placeholder(R.drawable.image_placeholder).into(mAttributeGoodImageIv);
            mAttributePriceTv.setText(mGoodDetail.getStoreInfo().getPrice());
            if (TextUtils.isEmpty(UserUtil.getInstance().getAgentLevel())) {
                mAttrAgentPriceTv.setVisibility(View.GONE);
            } else {
                mAttrAgentPriceTv.setVisibility(View.VISIBLE);
                if (TextUtils.equals(UserUtil.getInstance().getAgentLevel(), AgentLevel.PARTNER.value())) {
                    mAttrAgentPriceTv.setText(AgentLevel.PARTNER.value() + ":￥" + mGoodDetail.getStoreInfo().getHehuo_price());
                } else if (TextUtils.equals(UserUtil.getInstance().getAgentLevel(), AgentLevel.AGENT.value())) {
                    mAttrAgentPriceTv.setText(AgentLevel.AGENT.value() + ":￥" + mGoodDetail.getStoreInfo().getHehuo_price());
                }
            }
            mAttributeStockTv.setText("库存：0");
            currentStock = 0;
            mChooseAttributeTv.setText(null);
        } else {
            Glide.with(this).load(choosedAttributeValue.getImage())
                    .placeholder(R.drawable.image_placeholder).into(mAttributeGoodImageIv);
            mAttributePriceTv.setText(choosedAttributeValue.getPrice());
            if (TextUtils.isEmpty(UserUtil.getInstance().getAgentLevel())) {
                mAttrAgentPriceTv.setVisibility(View.GONE);
            } else {
                mAttrAgentPriceTv.setVisibility(View.VISIBLE);
                if (TextUtils.equals(UserUtil.getInstance().getAgentLevel(), AgentLevel.PARTNER.value())) {
                    mAttrAgentPriceTv.setText(AgentLevel.PARTNER.value() + ":￥" + choosedAttributeValue.getHehuo_price());
                } else if (TextUtils.equals(UserUtil.getInstance().getAgentLevel(), AgentLevel.AGENT.value())) {
                    mAttrAgentPriceTv.setText(AgentLevel.AGENT.value() + ":￥" + choosedAttributeValue.getHehuo_price());
                }
            }
            mAttributeStockTv.setText("库存：" + choosedAttributeValue.getStock());
            currentStock = choosedAttributeValue.getStock();
            mChooseAttributeTv.setText(choosedAttributeKey);
        }
        setStockUI();
    }

    /**
     * Resets the stepper for currentStock. Above 1 it shows 1 with minus disabled and plus
     * enabled; at exactly 1 it shows 1 with both disabled; at 0 or below it shows 0 with
     * everything disabled.
     */
    private void setStockUI() {
        if (currentStock > 1) {
            mFooterStockNumberTv.setText("1");
            mFooterStockNumberTv.setBackgroundResource(R.drawable.shopping_car_add_less_button_normal_background);
            mFooterStockNumberTv.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
            mFooterStockNumberLessTv.setBackgroundResource(R.drawable.shopping_car_add_less_button_disable_background);
            mFooterStockNumberLessTv.setTextColor(ContextCompat.getColor(this, R.color.color_dddddd));
            mFooterStockNumberAddTv.setBackgroundResource(R.drawable.shopping_car_add_less_button_normal_background);
            mFooterStockNumberAddTv.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
        } else if (currentStock == 1) {
            mFooterStockNumberTv.setText("1");
            mFooterStockNumberTv.setBackgroundResource(R.drawable.shopping_car_add_less_button_normal_background);
            mFooterStockNumberTv.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
            mFooterStockNumberLessTv.setBackgroundResource(R.drawable.shopping_car_add_less_button_disable_background);
            mFooterStockNumberLessTv.setTextColor(ContextCompat.getColor(this, R.color.color_dddddd));
            mFooterStockNumberAddTv.setBackgroundResource(R.drawable.shopping_car_add_less_button_disable_background);
            mFooterStockNumberAddTv.setTextColor(ContextCompat.getColor(this, R.color.color_dddddd));
        } else {
            mFooterStockNumberTv.setText("0");
            mFooterStockNumberTv.setBackgroundResource(R.drawable.shopping_car_add_less_button_disable_background);
            mFooterStockNumberTv.setTextColor(ContextCompat.getColor(this, R.color.color_dddddd));
            mFooterStockNumberLessTv.setBackgroundResource(R.drawable.shopping_car_add_less_button_disable_background);
            mFooterStockNumberLessTv.setTextColor(ContextCompat.getColor(this, R.color.color_dddddd));
            mFooterStockNumberAddTv.setBackgroundResource(R.drawable.shopping_car_add_less_button_disable_background);
            mFooterStockNumberAddTv.setTextColor(ContextCompat.getColor(this, R.color.color_dddddd));
        }
    }

    /**
     * For a stock of 1 or less the stepper is only reset. Otherwise the shown value plus number is
     * clamped to the range 1..currentStock, and the button at a reached limit is greyed.
     */
    private void addBuyNumber(int number) {
        if (currentStock <= 1) {
            setStockUI();
        } else {
            // Example with stock 5: showing 4 and pressing plus gives 5, which reaches the stock,
            // so 5 is shown with plus disabled. Showing 2 and pressing minus gives 1, shown with
            // minus disabled.
            int addNumber = Integer.parseInt(mFooterStockNumberTv.getText().toString()) + number;
            if (addNumber <= 1) {
                mFooterStockNumberTv.setText("1");
                mFooterStockNumberTv.setBackgroundResource(R.drawable.shopping_car_add_less_button_normal_background);
                mFooterStockNumberTv.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
                mFooterStockNumberLessTv.setBackgroundResource(R.drawable.shopping_car_add_less_button_disable_background);
                mFooterStockNumberLessTv.setTextColor(ContextCompat.getColor(this, R.color.color_dddddd));
                mFooterStockNumberAddTv.setBackgroundResource(R.drawable.shopping_car_add_less_button_normal_background);
                mFooterStockNumberAddTv.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
            } else if (addNumber >= currentStock) {
                mFooterStockNumberTv.setText(String.valueOf(currentStock));
                mFooterStockNumberTv.setBackgroundResource(R.drawable.shopping_car_add_less_button_normal_background);
                mFooterStockNumberTv.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
                mFooterStockNumberLessTv.setBackgroundResource(R.drawable.shopping_car_add_less_button_normal_background);
                mFooterStockNumberLessTv.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
                mFooterStockNumberAddTv.setBackgroundResource(R.drawable.shopping_car_add_less_button_disable_background);
                mFooterStockNumberAddTv.setTextColor(ContextCompat.getColor(this, R.color.color_dddddd));
            } else {
                mFooterStockNumberTv.setText(String.valueOf(addNumber));
                mFooterStockNumberTv.setBackgroundResource(R.drawable.shopping_car_add_less_button_normal_background);
                mFooterStockNumberTv.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
                mFooterStockNumberLessTv.setBackgroundResource(R.drawable.shopping_car_add_less_button_normal_background);
                mFooterStockNumberLessTv.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
                mFooterStockNumberAddTv.setBackgroundResource(R.drawable.shopping_car_add_less_button_normal_background);
                mFooterStockNumberAddTv.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
            }
        }
    }

    /**
     * Held so that the close button and the receive handler can dismiss it; it is replaced on each
     * buildChooseCouponDialog call.
     */
    private ApplicationDialog mChooseCouponDialog;

    /**
     * Builds a new bottom dialog on every tap over the shared coupon list, with a close button
     * routed to onClick and a receive button on each coupon.
     */
    private void buildChooseCouponDialog() {
        View dialogV = LayoutInflater.from(this).inflate(R.layout.dialog_view_choose_coupon, null);
        dialogV.findViewById(R.id.close).setOnClickListener(this::onClick);
        RecyclerView mGoodCouponRv = dialogV.findViewById(R.id.good_coupon_recycler_view);
        mGoodCouponRv.setLayoutManager(new LinearLayoutManager(this));
        CouponAdapter mCouponAdapter = new CouponAdapter(mCouponList);
        mCouponAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View v, int position) {
                // An is_use value of "true" means already received and "2" means none left. Any
                // other value dismisses the dialog and sends the receive request for that
                // position.
                if (v.getId() == R.id.receive) {
                    if (TextUtils.equals("true", mCouponList.get(position).getIs_use())) {
                        showToast("已领过啦");
                    } else if (TextUtils.equals("2", mCouponList.get(position).getIs_use())) {
                        showToast("来迟了，已领完");
                    } else {
                        if (mChooseCouponDialog != null) {
                            mChooseCouponDialog.dismiss();
                        }
                        receiveCoupon(position);
                    }
                }
            }
        });

        // With no coupons, an error-page view with the no-coupon icon is added as a footer so the
        // list shows an empty state.
        if (mCouponList.size() == 0) {
            View emptyView = LayoutInflater.from(this).inflate(R.layout.view_error_page, mGoodCouponRv, false);
            ImageView errorIcon = emptyView.findViewById(R.id.error_icon);
            errorIcon.setImageResource(R.mipmap.ic_empty_no_coupon);
            mCouponAdapter.addFooterView(emptyView);
        }
        mGoodCouponRv.setAdapter(mCouponAdapter);
        mGoodCouponRv.addItemDecoration(new RecyclerViewDecoration.Builder(this)
                .mode(0)
                .color(ContextCompat.getColor(this, R.color.transparent))
                .thickness((int) DisplayUtil.dp2px(10f))
                .firstLineVisible(true).lastLineVisible(true).create());

        // The dialog fills the screen width, takes half the screen height and slides in from the
        // bottom.
        mChooseCouponDialog = new ApplicationDialog.Builder(this, R.style.dialog_from_bottom_anim)
                .setContentView(dialogV)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.getDisplayMetrics(this).heightPixels / 2)
                .fromBottom(true)
                .show();
    }

    /**
     * Starts this screen for a product id; the id must be nonzero or getIntentData closes the page
     * again.
     */
    public static void goIntent(Context context, int goodId) {
        Intent intent = new Intent(context, GoodDetailActivity.class);
        intent.putExtra(EXTRA_GOOD_ID, goodId);
        context.startActivity(intent);
    }
}
