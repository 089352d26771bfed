/*
 * Shows the detail screen for a group deal identified by an integer id from the launching intent.
 * The presenter's detail callback fills the banner, prices, group info, latest review, HTML
 * description and a bottom attribute sheet. Scrolling fades the toolbar in and moves the tab
 * indicator to the section in view, while tapping a tab scrolls to that section; the isScroll flag
 * decides which of the two is driving. The attribute sheet keeps choosedAttributeKey,
 * choosedAttributeValue and currentStock in step with the checked values, and its footer stepper
 * keeps the quantity between 1 and currentStock. Buying requires login and a resolved attribute
 * value, then sends a cart request whose callback opens the order screen.
 */
package com.velravan.rebate.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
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
import com.velravan.rebate.bean.PinkGoodDetail;
import com.velravan.rebate.presenter.IGoodDetailPinkPresenter;
import com.velravan.rebate.presenter.impl.GoodDetailPinkPresenterImpl;
import com.velravan.rebate.utils.HtmlUtil;
import com.velravan.rebate.utils.ShareUtil;
import com.velravan.rebate.utils.UserUtil;
import com.velravan.rebate.view.activity.iview.IGoodDetailPinkView;
import com.velravan.rebate.view.adapter.CommentImageAdapter;
import com.velravan.rebate.view.adapter.GoodAttributeAdapter;
import com.velravan.rebate.view.base.BaseActivity;
import com.velravan.rebate.view.widget.marqueeview.MarqueeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * Presenter results come back through the IGoodDetailPinkView callbacks below, and each one
 * updates the bound views directly.
 */
public class GoodDetailPinkActivity extends BaseActivity implements IGoodDetailPinkView {

    private static final String EXTRA_PINK_GOOD_ID = "extra_pink_good_id";
    @BindView(R.id.status_bar_view)
    View mStatusBarV;
    @BindView(R.id.scroll_view)
    ScrollView mScrollView;
    @BindView(R.id.toolbar_back)
    View mToolbarBackV;
    @BindView(R.id.table_layout)
    TabLayout mTableLayout;
    @BindView(R.id.good_banner)
    BGABanner mGoodBanner;
    @BindView(R.id.pink_marquee)
    MarqueeView mPinkMarquee;
    @BindView(R.id.good_price)
    TextView mGoodPriceTv;
    @BindView(R.id.vip_price)
    TextView mVipPriceTv;
    @BindView(R.id.pink_type)
    TextView mPinkTypeTv;
    @BindView(R.id.good_name)
    TextView mGoodNameTv;
    @BindView(R.id.subtitle_good_name)
    TextView mSubtitleGoodNameTv;
    @BindView(R.id.sale_number)
    TextView mSaleNumberTv;
    @BindView(R.id.limit_buy)
    TextView mLimitBuyTv;
    @BindView(R.id.marquee_line)
    View mMarqueLineV;
    @BindView(R.id.marquee_view)
    View mMarqueV;
    @BindView(R.id.container)
    LinearLayout mContainerLl;
    @BindView(R.id.pink_number)
    TextView mPinkNumberTv;
    @BindView(R.id.choose_attribute)
    TextView mChooseAttributeTv;
    @BindView(R.id.comment_count)
    TextView mCommentCountTv;
    @BindView(R.id.good_comment_percent)
    TextView mGoodCommentPercentTv;
    @BindView(R.id.comment_view)
    View mCommentV;
    @BindView(R.id.comment_nickname)
    TextView mCommentNicknameTv;
    @BindView(R.id.comment_time)
    TextView mCommentTimeTv;
    @BindView(R.id.comment_content)
    TextView mCommentContentTv;
    @BindView(R.id.comment_user_avatar)
    ImageView mCommentUserAvatarIv;
    @BindView(R.id.rating_bar)
    ScaleRatingBar mRatingBar;
    @BindView(R.id.boss_reply)
    TextView mCommentReplyTv;
    @BindView(R.id.comment_reply_sign)
    ImageView mCommentReplySignIv;
    @BindView(R.id.comment_reply_view)
    View mCommentReplyV;
    @BindView(R.id.comment_image_recycler_view)
    RecyclerView mCommentImageRv;
    @BindView(R.id.web_view)
    WebView mWebView;
    @BindView(R.id.attribute_view)
    View mChooseAttributeV;
    @BindView(R.id.attribute_good_image)
    ImageView mAttributeGoodImageIv;
    @BindView(R.id.attribute_price)
    TextView mAttributePriceTv;
    @BindView(R.id.attribute_stock)
    TextView mAttributeStockTv;
    @BindView(R.id.good_attribute_recycler_view)
    RecyclerView mGoodAttributeRv;
    @BindView(R.id.bottom_line)
    View mBottomLineV;
    @BindView(R.id.attribute_detail_view)
    View mAttributeDetailV;
    @BindView(R.id.collection_icon)
    ImageView mCollectionIconIv;
    @BindView(R.id.collection_text)
    TextView mCollectionTextTv;
    @BindView(R.id.buy_immediately)
    TextView mBuyImmediatelyTv;
    /**
     * Tab index i is matched to child i of mContainerLl, so this order must follow the order of
     * the sections in the layout.
     */
    private String[] tabTxt = new String[]{"商品", "评价", "详情"};
    /**
     * Filled once in initView with the container's direct children; the scroll and tab listeners
     * read entries 0 to 2, so the container needs at least three children.
     */
    private List<View> mContainerChildList;
    /**
     * The quantity text and its minus and plus buttons live in the footer of the attribute list
     * and are found in initView, not bound by ButterKnife.
     */
    private TextView mFooterStockNumberTv;
    private TextView mFooterStockNumberLessTv;
    private TextView mFooterStockNumberAddTv;
    /**
     * Height of the toolbar (50dp plus the status bar). Sections are scrolled to their top minus
     * this value so they appear just below the toolbar.
     */
    private float toolbarHeight;
    /**
     * Scroll distance at which the toolbar becomes fully opaque. For example, a 1080px wide screen
     * with a 200px toolbar gives 880, so scrollY 440 gives alpha 0.5.
     */
    private float maxScrollHeight;
    /**
     * Set to true on a finger down and to false when a tab is selected, so the smooth scroll
     * started by a tab does not move the tab indicator back.
     */
    private boolean isScroll;
    /**
     * Last tab index pushed by setScrollPos; it starts at 0, matching the first tab.
     */
    private int lastPos;
    /**
     * Zero is treated as a missing id, because zero is also the default when the extra is absent.
     */
    private int pinkGoodId;
    private IGoodDetailPinkPresenter mPresenter;
    private LayoutInflater mInflater;
    /**
     * Kept parallel to mGoodAttributeList: the TagAdapter at index i shows the values of attribute
     * i, so both lists are cleared and filled together.
     */
    private List<TagAdapter> mTagAdapterList;
    private List<GoodAttr> mGoodAttributeList;
    private GoodAttributeAdapter mGoodAttributeAdapter;
    /**
     * The same list instance is held by mCommentImageAdapter and passed to the image preview, so
     * it is cleared and refilled in place.
     */
    private ArrayList<String> mCommentImageList;
    private CommentImageAdapter mCommentImageAdapter;
    private PinkGoodDetail mGoodDetail;
    /**
     * The checked value names joined with commas in attribute order, for example "Red,S". It is
     * used as the key into the product value map and shown on the choose attribute row.
     */
    private String choosedAttributeKey;
    private GoodValue choosedAttributeValue;
    /**
     * Set to the smaller of the stock of the chosen value (or of the product) and getNum;
     * setStockUI and addBuyNumber use it as the upper bound.
     */
    private int currentStock = 0; //当前可购买的数量

    @Override
    protected void setContentView(Bundle paramsBundle) {
        setContentView(R.layout.activity_good_detail_pink);
    }

    @Override
    protected boolean getIntentData() {
        // getIntExtra returns 0 when the extra is absent, which the check below rejects.
        pinkGoodId = getIntent().getIntExtra(EXTRA_PINK_GOOD_ID, 0);
        if (pinkGoodId == 0) {
            showToast("参数错误");
            finish();
            return false;
        }
        return true;
    }

    @Override
    protected void initView() {
        mInflater = LayoutInflater.from(this);
        // dp2px converts the 50dp toolbar to pixels; the status bar height is added because the
        // layout draws under the status bar.
        toolbarHeight = DisplayUtil.dp2px(50 * 1.0f) + DisplayUtil.getStatusBarHeight();
        // Uses the screen width, so the fade completes after roughly one screen width of
        // scrolling.
        maxScrollHeight = DisplayUtil.getDisplayMetrics(this).widthPixels - toolbarHeight;
        for (int i = 0; i < tabTxt.length; i++) {
            mTableLayout.addTab(mTableLayout.newTab().setText(tabTxt[i]));
        }
        mContainerChildList = new ArrayList<>();
        // Captures the section views once; getTop on these is read later and only gives positions
        // after layout.
        for (int i = 0; i < mContainerLl.getChildCount(); i++) {
            mContainerChildList.add(mContainerLl.getChildAt(i));
        }
        mScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only a real touch re-enables tab syncing. Returning false lets the ScrollView
                // still handle the gesture.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    isScroll = true;
                }
                return false;
            }
        });
        mScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The ratio grows with scrollY and is capped at 1 below. scrollY is never negative
                // inside a ScrollView, so the alpha stays between 0 and 1.
                float alpha = scrollY / maxScrollHeight;
                if (alpha > 1.0f) {
                    alpha = 1.0f;
                }
                mStatusBarV.setAlpha(alpha);
                mToolbarBackV.setAlpha(alpha);
                mTableLayout.setAlpha(alpha);
                if (isScroll) {
                    // Scans from the last section back to the first, and the first section whose
                    // top minus the toolbar lies above scrollY wins. For example, with tops 0,
                    // 1500 and 2600 and a 200px toolbar, scrollY 1400 selects index 1. If no
                    // section qualifies, the tab is left as it is.
                    for (int i = tabTxt.length - 1; i >= 0; i--) {
                        if (scrollY > mContainerChildList.get(i).getTop() - toolbarHeight) {
                            setScrollPos(i);
                            return;
                        }
                    }
                }
            }
        });
        mTableLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Turns syncing off so the scroll listener does not fight the smooth scroll below
                // by moving the indicator mid-animation.
                isScroll = false;
                int index = tab.getPosition();
                int destY = mContainerChildList.get(index).getTop();
                // The target is the section top minus the toolbar height, so the section header
                // ends up just under the toolbar.
                mScrollView.smoothScrollTo(0, (int) (destY - toolbarHeight));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Tapping the tab that is already selected scrolls back to its section, for
                // example after the user has scrolled away from it.
                onTabSelected(tab);
            }
        });
        mGoodBanner.setAdapter(new BGABanner.Adapter<ImageView, String>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
                // The banner model is an image URL string loaded by Glide, with a placeholder
                // shown until it loads.
                Glide.with(GoodDetailPinkActivity.this).load(model).placeholder(R.drawable.ic_picture_placeholder).into(itemView);
            }
        });
        // Review images are laid out four per row.
        mCommentImageRv.setLayoutManager(new GridLayoutManager(this, 4));
        mCommentImageList = new ArrayList<>();
        mCommentImageAdapter = new CommentImageAdapter(mCommentImageList);
        mCommentImageAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Opens the preview on the full comment image list, starting at the tapped image.
                ImagePreviewAndEditActivity.goIntent(GoodDetailPinkActivity.this, ImagePreviewAndEditActivity.INDICATOR_NUMBER, mCommentImageList, position);
            }
        });
        mCommentImageRv.setAdapter(mCommentImageAdapter);
        mGoodAttributeRv.setLayoutManager(new LinearLayoutManager(this));
        mGoodAttributeList = new ArrayList<>();
        mTagAdapterList = new ArrayList<>();
        // Inflated against the RecyclerView without attaching it, so the root keeps its layout
        // params; the adapter then adds it as the footer.
        View view = mInflater.inflate(R.layout.view_footer_attribute_choose_number, mGoodAttributeRv, false);
        mFooterStockNumberTv = view.findViewById(R.id.number);
        mFooterStockNumberLessTv = view.findViewById(R.id.less);
        mFooterStockNumberAddTv = view.findViewById(R.id.add);
        // Both footer buttons go through onClick, which is where the R.id.less and R.id.add cases
        // are handled.
        mFooterStockNumberLessTv.setOnClickListener(this::onClick);
        mFooterStockNumberAddTv.setOnClickListener(this::onClick);
        mGoodAttributeAdapter = new GoodAttributeAdapter(mGoodAttributeList, mTagAdapterList);
        mGoodAttributeAdapter.setOnAttributeSelectChangeListener(new GoodAttributeAdapter.OnAttributeSelectChangeListener() {
            @Override
            public void onSelect(int attrPosition, int valuePosition) {
                // Single choice per attribute: only the value at valuePosition stays checked and
                // every other value of that attribute is unchecked.
                for (int i = 0; i < mGoodAttributeList.get(attrPosition).getAttr_value().size(); i++) {
                    if (i == valuePosition) {
                        mGoodAttributeList.get(attrPosition).getAttr_value().get(i).setCheck(true);
                    } else {
                        mGoodAttributeList.get(attrPosition).getAttr_value().get(i).setCheck(false);
                    }
                }
                // Rebuilds the key, price, image and stock from the new checked state.
                setChoosedAttribute();
            }
        });
        mGoodAttributeAdapter.setFooterView(view);
        mGoodAttributeRv.setAdapter(mGoodAttributeAdapter);
        // Adds 5dp of transparent spacing between attribute rows.
        mGoodAttributeRv.addItemDecoration(new RecyclerViewDecoration.Builder(this).mode(0)
                .color(ContextCompat.getColor(this, R.color.transparent))
                .thickness((int) DisplayUtil.dp2px(5)).create());
    }

    @Override
    protected void initTitle() {
        // Applies dark status bar icons and uses mStatusBarV as the status bar spacer, the same
        // view whose alpha the scroll listener changes.
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarView(mStatusBarV).init();
    }

    @Override
    protected void loadData() {
        // The presenter is created here, so every presenter call (favorite, cart, detail) can only
        // run after loadData.
        mPresenter = new GoodDetailPinkPresenterImpl(this);
        selectPinkGoodDetail();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open attribute sheet; only a second back leaves the screen.
        if (mChooseAttributeV.getVisibility() == View.VISIBLE) {
            closeChooseAttribute();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Detaches the chrome client and stops loading before destroy, so no page callbacks reach
        // the activity after this point.
        if (mWebView != null) {
            mWebView.setWebChromeClient(null);
            mWebView.stopLoading();
            mWebView.removeAllViews();
            mWebView.destroy();
        }
        super.onDestroy();
    }

    @OnClick({R.id.back_icon, R.id.share, R.id.choose_attribute_view, R.id.comment_count_view, R.id.attribute_view, R.id.collection_view, R.id.customer_service, R.id.buy_immediately, R.id.add, R.id.buy_no_activity})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_icon:
                finish();
                break;
            case R.id.share:
                // Shares the product title and image with a path that carries the group deal id
                // and the current user's id.
                ShareUtil.shareApplets(mGoodDetail.getStoreInfo().getTitle(), "pages/activity/goods_combination_details/index?id=" + pinkGoodId + "&scene=" + UserUtil.getInstance().getUserId(), mGoodDetail.getStoreInfo().getImage());
                break;
            case R.id.choose_attribute_view://显示商品规格界面
                showChooseAttribute();
                break;
            case R.id.comment_count_view://查看商品评价
                GoodCommentActivity.goIntent(this, mGoodDetail.getStoreInfo().getProduct_id());
                break;
            case R.id.attribute_view:
                closeChooseAttribute();
                break;
            case R.id.collection_view://取消收藏或者收藏
                // Favoriting requires login; a logged-out user gets a prompt and the login screen
                // instead.
                if (!UserUtil.getInstance().isLogin()) {
                    showToast("请登录");
                    startActivity(LoginActivity.class);
                    return;
                }
                // Calls the opposite of the current state; the callbacks flip isUserCollect, so
                // the next tap goes the other way.
                if (mGoodDetail.getStoreInfo().isUserCollect()) {
                    deleteFavorite();
                } else {
                    collectGood();
                }
                break;
            case R.id.customer_service://联系客服
                startActivity(CustomerServiceActivity.class);
                break;
            case R.id.buy_immediately://立即购买
                // The first tap only opens the sheet; a tap while it is visible tries to buy.
                if (mChooseAttributeV.getVisibility() == View.VISIBLE) {
                    if (!UserUtil.getInstance().isLogin()) {
                        showToast("请登录");
                        startActivity(LoginActivity.class);
                        return;
                    }
                    if (choosedAttributeValue == null) {
                        showToast("请选择商品属性");
                        return;
                    }
                    // The footer text is the quantity. It is empty or "0" when setStockUI found no
                    // stock, which is reported as out of stock.
                    if (TextUtils.isEmpty(mFooterStockNumberTv.getText()) || Integer.parseInt(mFooterStockNumberTv.getText().toString()) == 0) {
                        showToast("库存不足");
                    } else {
                        // Sends the chosen quantity with the unique id of the resolved attribute
                        // value, then closes the sheet. The order screen opens from
                        // onAddShoppingCarCallback.
                        addShoppingCar(mFooterStockNumberTv.getText().toString(), choosedAttributeValue.getUnique());
                        closeChooseAttribute();
                    }
                } else {
                    showChooseAttribute();
                }
                break;
            case R.id.add://增加一件
                // Step of +1 or -1; addBuyNumber clamps the result into the range 1 to
                // currentStock.
                addBuyNumber(1);
                break;
            case R.id.less://减少一件
                addBuyNumber(-1);
                break;
            case R.id.buy_no_activity: //查看非活动商品详情
                // Opens the regular product detail for the same product id.
                GoodDetailActivity.goIntent(this, mGoodDetail.getStoreInfo().getProduct_id());
                break;
        }
    }

    @Override
    public void onGetGoodDetailCallback(PinkGoodDetail goodDetail) {
        // Rejects a null detail, a missing store info, or an empty product value map, because
        // attribute resolution below depends on both.
        if (goodDetail == null || goodDetail.getProductValue() == null || goodDetail.getProductValue().size() < 1 || goodDetail.getStoreInfo() == null) {
            dismiss();
            showToast("查询商品详情失败");
            finish();
            return;
        }
        mGoodDetail = goodDetail;
        // The group marquee and its divider are shown only when at least one group has been
        // completed.
        if (mGoodDetail.getPink_ok_sum() > 0) {
            mMarqueLineV.setVisibility(View.VISIBLE);
            mMarqueV.setVisibility(View.VISIBLE);
            mPinkNumberTv.setText("已拼" + mGoodDetail.getPink_ok_sum() + mGoodDetail.getStoreInfo().getUnit_name());
            if (mGoodDetail.getPink_ok_list() != null) {
                mPinkMarquee.startWithList(mGoodDetail.getPink_ok_list());
            }
        } else {
            mMarqueLineV.setVisibility(View.GONE);
            mMarqueV.setVisibility(View.GONE);
        }
        mGoodBanner.setData(mGoodDetail.getStoreInfo().getImages(), null);
        mGoodPriceTv.setText(mGoodDetail.getStoreInfo().getPrice());
        mVipPriceTv.setText("￥" + mGoodDetail.getStoreInfo().getProduct_price());
        // Sets the strike-through and anti-alias flags on the paint so the product price shows as
        // crossed out.
        mVipPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //中划线设置
        mGoodNameTv.setText(mGoodDetail.getStoreInfo().getTitle());
        mSubtitleGoodNameTv.setText(mGoodDetail.getStoreInfo().getTitle());
        mPinkTypeTv.setText("类型：" + mGoodDetail.getStoreInfo().getPeople() + "人团");
        mSaleNumberTv.setText("累计销量：" + mGoodDetail.getStoreInfo().getTotal() + mGoodDetail.getStoreInfo().getUnit_name());
        mLimitBuyTv.setText("限购：" + mGoodDetail.getStoreInfo().getQuota() + mGoodDetail.getStoreInfo().getUnit_name());
        // The description HTML goes through HtmlUtil.appendCss and is loaded with a null base URL
        // as UTF-8 text.
        mWebView.loadDataWithBaseURL(null, HtmlUtil.appendCss(mGoodDetail.getStoreInfo().getDescription()), "text/html", "utf-8", null);
        if (mGoodDetail.getStoreInfo().isUserCollect()) {
            mCollectionIconIv.setImageResource(R.mipmap.ic_good_detail_collection_checked);
            mCollectionTextTv.setText("已收藏");
        } else {
            mCollectionIconIv.setImageResource(R.mipmap.ic_good_detail_collection_normal);
            mCollectionTextTv.setText("收藏");
        }
        mCommentCountTv.setText("用户评价（" + mGoodDetail.getReplyCount() + "）");
        mGoodCommentPercentTv.setText(mGoodDetail.getReplyChance() + "%");
        // Cleared on every callback so a reload does not add images to those from an earlier load.
        mCommentImageList.clear();
        if (mGoodDetail.getReply() != null) {
            mCommentV.setVisibility(View.VISIBLE);
            Glide.with(this).load(mGoodDetail.getReply().getAvatar()).placeholder(R.mipmap.ic_default_avatar).into(mCommentUserAvatarIv);
            mCommentNicknameTv.setText(mGoodDetail.getReply().getNickname());
            // The star rating arrives as a string and is parsed as a whole number before being set
            // on the rating bar.
            mRatingBar.setRating(Integer.parseInt(mGoodDetail.getReply().getStar()));
            mCommentTimeTv.setText(mGoodDetail.getReply().getAdd_time() + "  " + mGoodDetail.getReply().getSuk());
            mCommentContentTv.setText(mGoodDetail.getReply().getComment());
            if (mGoodDetail.getReply().getPics() != null && mGoodDetail.getReply().getPics().size() > 0) {
                mCommentImageRv.setVisibility(View.VISIBLE);
                mCommentImageList.addAll(mGoodDetail.getReply().getPics());
            } else {
                mCommentImageRv.setVisibility(View.GONE);
            }
            // The merchant reply block appears only when the reply text is not empty.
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
        // Both lists are cleared together to keep index i of each pointing at the same attribute.
        mGoodAttributeList.clear();
        mTagAdapterList.clear();
        if (mGoodDetail.getProductAttr() != null) {
            StringBuffer attributeSb = new StringBuffer();
            for (int i = 0; i < mGoodDetail.getProductAttr().size(); i++) {
                // The tag adapter gets its own copy of the list, but the GoodAttrValue objects in
                // it are the same ones whose check flags are set below and in onSelect.
                List<GoodAttrValue> list = new ArrayList<>();
                list.addAll(mGoodDetail.getProductAttr().get(i).getAttr_value());
                TagAdapter<GoodAttrValue> tagAdapter = new TagAdapter<GoodAttrValue>(list) {
                    @Override
                    public View getView(FlowLayout parent, int position, GoodAttrValue goodAttrValue) {
                        TextView textView = (TextView) mInflater.inflate(R.layout.item_view_good_attribute_value, mGoodAttributeRv, false);
                        textView.setText(goodAttrValue.getAttr());
                        return textView;
                    }
                };
                // Checks the first value of each attribute by default; this needs every attribute
                // to have at least one value.
                mGoodDetail.getProductAttr().get(i).getAttr_value().get(0).setCheck(true);
                // Builds the default key. For example, Color [Red, Blue] and Size [S, M] give
                // "Red,S," here, and the trailing comma is removed below.
                attributeSb.append(mGoodDetail.getProductAttr().get(i).getAttr_value().get(0).getAttr() + ",");
                Set<Integer> integerSet = new HashSet<>();
                integerSet.add(0);
                // Marks tag 0 as selected so the tag view shows the same default as the check
                // flags.
                tagAdapter.setSelectedList(integerSet);
                mTagAdapterList.add(tagAdapter);
                mGoodAttributeList.add(mGoodDetail.getProductAttr().get(i));
            }
            // A length above 1 means at least one value was appended; the last character, the
            // trailing comma, is dropped.
            if (attributeSb.length() > 1) {
                choosedAttributeKey = attributeSb.substring(0, attributeSb.length() - 1);
            }
        }
        mGoodAttributeAdapter.notifyDataSetChanged();
        // Looks up the default key in the product value map. A key missing from the map leaves
        // choosedAttributeValue unchanged.
        if (!TextUtils.isEmpty(choosedAttributeKey) && mGoodDetail.getProductValue() != null && mGoodDetail.getProductValue().size() > 0) {
            choosedAttributeValue = mGoodDetail.getProductValue().get(choosedAttributeKey);
        }
        // A resolved value shows its own image, price and stock; otherwise the product's store
        // info is shown and the key is cleared.
        if (choosedAttributeValue != null) {
            currentStock = Math.min(choosedAttributeValue.getStock(), mGoodDetail.getStoreInfo().getNum());
            mChooseAttributeTv.setText(choosedAttributeKey);
            Glide.with(this).load(choosedAttributeValue.getImage()).placeholder(R.drawable.image_placeholder).into(mAttributeGoodImageIv);
            mAttributePriceTv.setText(choosedAttributeValue.getPrice());
            mAttributeStockTv.setText("限购：" + currentStock);
        } else {
            choosedAttributeKey = null;
            // Without an attribute value, the purchasable count comes from the product's stock,
            // still capped by getNum.
            currentStock = Math.min(mGoodDetail.getStoreInfo().getStock(), mGoodDetail.getStoreInfo().getNum());
            mChooseAttributeTv.setText(null);
            Glide.with(this).load(mGoodDetail.getStoreInfo().getImage()).placeholder(R.drawable.image_placeholder).into(mAttributeGoodImageIv);
            mAttributePriceTv.setText(mGoodDetail.getStoreInfo().getPrice());
            mAttributeStockTv.setText("限购：" + currentStock);
        }
        // Resets the stepper to the default quantity and button states for the new currentStock.
        setStockUI();
    }

    @Override
    public void onAddFavoriteCallback() {
        showToast("添加收藏成功");
        // Updates the cached flag so the next collection tap calls deleteFavorite.
        mGoodDetail.getStoreInfo().setUserCollect(true);
        mCollectionIconIv.setImageResource(R.mipmap.ic_good_detail_collection_checked);
        mCollectionTextTv.setText("已收藏");
        // Posts a plain string event on the default EventBus so other favorite lists can refresh.
        EventBus.getDefault().post("event_name_refresh_favorite");
    }

    @Override
    public void onAddShoppingCarCallback(AddCarInfo addCarInfo) {
        // The cart id returned for the new cart entry is passed to the order screen.
        PlaceOrderActivity.goIntent(this, addCarInfo.getCartId());
    }

    @Override
    public void onDeleteFavoriteCallback() {
        showToast("取消收藏成功");
        mGoodDetail.getStoreInfo().setUserCollect(false);
        mCollectionIconIv.setImageResource(R.mipmap.ic_good_detail_collection_normal);
        mCollectionTextTv.setText("收藏");
        EventBus.getDefault().post("event_name_refresh_favorite");
    }

    private void selectPinkGoodDetail() {
        // Requests the detail endpoint with the group deal id appended to the path.
        mPresenter.selectPinkGoodDetail("https://www.mall.example/api/combination/detail/" + pinkGoodId);
    }

    private void deleteFavorite() {
        Map<String, Object> map = new HashMap<>();
        // Favorites are keyed by the underlying product id, not by the group deal id, under the
        // category "product".
        map.put("id", mGoodDetail.getStoreInfo().getProduct_id());
        map.put("category", "product");
        mPresenter.deleteFavorite(map);
    }

    private void collectGood() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", mGoodDetail.getStoreInfo().getProduct_id());
        map.put("category", "product");
        mPresenter.collectGood(map);
    }

    /**
     * number is the footer text as a string and uniqueId identifies the chosen attribute value.
     */
    private void addShoppingCar(String number, String uniqueId) {
        Map<String, Object> map = new HashMap<>();
        map.put("productId", mGoodDetail.getStoreInfo().getProduct_id());
        map.put("secKillId", 0);
        map.put("bargainId", 0);
        // The group deal is identified by the store info id, while productId carries the
        // underlying product; secKillId and bargainId are sent as 0.
        map.put("combinationId", mGoodDetail.getStoreInfo().getId());
        map.put("cartNum", number);
        map.put("uniqueId", uniqueId);
        map.put("is_new", 1);
        mPresenter.addShoppingCar(map);
    }

    /**
     * Recomputes the chosen key from the check flags and reloads the price, image and stock shown
     * in the sheet.
     */
    private void setChoosedAttribute() {
        choosedAttributeKey = null;
        choosedAttributeValue = null;
        int checkNumber = 0;
        StringBuffer attributeSb = new StringBuffer();
        // Collects the checked value names in attribute order, so the key has the same order as
        // the one built in onGetGoodDetailCallback.
        for (int i = 0; i < mGoodAttributeList.size(); i++) {
            for (int j = 0; j < mGoodAttributeList.get(i).getAttr_value().size(); j++) {
                if (mGoodAttributeList.get(i).getAttr_value().get(j).isCheck()) {
                    attributeSb.append(mGoodAttributeList.get(i).getAttr_value().get(j).getAttr() + ",");
                    checkNumber++;
                }
            }
        }
        // The key is looked up only when the number of checked values equals the number of
        // attributes. With single choice per attribute, that means each attribute has a checked
        // value.
        if (checkNumber == mGoodAttributeList.size()) {
            if (attributeSb.length() > 1) {
                choosedAttributeKey = attributeSb.substring(0, attributeSb.length() - 1);
            }
            if (!TextUtils.isEmpty(choosedAttributeKey)) {
                choosedAttributeValue = mGoodDetail.getProductValue().get(choosedAttributeKey);
            }
        }
        // An unresolved combination falls back to the product's image, price and stock and clears
        // the chosen key.
        if (choosedAttributeValue == null) {
            choosedAttributeKey = null;
            Glide.with(this).load(mGoodDetail.getStoreInfo().getImage()).placeholder(R.drawable.image_placeholder).into(mAttributeGoodImageIv);
            mAttributePriceTv.setText(mGoodDetail.getStoreInfo().getPrice());
            currentStock = Math.min(mGoodDetail.getStoreInfo().getStock(), mGoodDetail.getStoreInfo().getNum());
            mAttributeStockTv.setText("限购：" + currentStock);
            mChooseAttributeTv.setText(null);
        } else {
            Glide.with(this).load(choosedAttributeValue.getImage()).placeholder(R.drawable.image_placeholder).into(mAttributeGoodImageIv);
            mAttributePriceTv.setText(choosedAttributeValue.getPrice());
            // For example, a value stock of 8 with getNum 3 gives currentStock 3.
            currentStock = Math.min(choosedAttributeValue.getStock(), mGoodDetail.getStoreInfo().getNum());
            mAttributeStockTv.setText("限购：" + currentStock);
            mChooseAttributeTv.setText(choosedAttributeKey);
        }
        // Any change of attribute resets the quantity to the default for the new stock.
        setStockUI();
    }

    private void addBuyNumber(int num) {
        // With at most one item buyable there is nothing to step, so the stepper is just redrawn
        // in its fixed state.
        if (currentStock <= 1) {
            setStockUI();
            return;
        }
        // Reads the current quantity from the footer text.
        int newStockNumber = Integer.parseInt(mFooterStockNumberTv.getText().toString()) + num;
        // Lower bound: the quantity never goes below 1, and at 1 the minus button is greyed out.
        if (newStockNumber <= 1) {
            mFooterStockNumberTv.setText("1");
            mFooterStockNumberTv.setBackgroundResource(R.drawable.shopping_car_add_less_button_normal_background);
            mFooterStockNumberTv.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
            mFooterStockNumberLessTv.setBackgroundResource(R.drawable.shopping_car_add_less_button_disable_background);
            mFooterStockNumberLessTv.setTextColor(ContextCompat.getColor(this, R.color.color_dddddd));
            mFooterStockNumberAddTv.setBackgroundResource(R.drawable.shopping_car_add_less_button_normal_background);
            mFooterStockNumberAddTv.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
        } else if (newStockNumber >= currentStock) {
            mFooterStockNumberTv.setText(String.valueOf(currentStock));
            mFooterStockNumberTv.setBackgroundResource(R.drawable.shopping_car_add_less_button_normal_background);
            mFooterStockNumberTv.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
            mFooterStockNumberLessTv.setBackgroundResource(R.drawable.shopping_car_add_less_button_normal_background);
            mFooterStockNumberLessTv.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
            mFooterStockNumberAddTv.setBackgroundResource(R.drawable.shopping_car_add_less_button_disable_background);
            mFooterStockNumberAddTv.setTextColor(ContextCompat.getColor(this, R.color.color_dddddd));
        } else {
            mFooterStockNumberTv.setText(String.valueOf(newStockNumber));
            mFooterStockNumberTv.setBackgroundResource(R.drawable.shopping_car_add_less_button_normal_background);
            mFooterStockNumberTv.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
            mFooterStockNumberLessTv.setBackgroundResource(R.drawable.shopping_car_add_less_button_normal_background);
            mFooterStockNumberLessTv.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
            mFooterStockNumberAddTv.setBackgroundResource(R.drawable.shopping_car_add_less_button_normal_background);
            mFooterStockNumberAddTv.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
        }
    }

    private void closeChooseAttribute() {
        // Runs only while the sheet is visible, so repeated calls while it is hidden do nothing.
        if (mChooseAttributeV.getVisibility() != View.VISIBLE) {
            return;
        }
        Animation hideAnimation = AnimationUtils.loadAnimation(this, R.anim.dialog_from_bottom_anim_out);
        hideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The outer sheet is hidden only after the slide-out of the inner panel ends, so
                // the panel stays visible while it animates.
                mChooseAttributeV.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mAttributeDetailV.startAnimation(hideAnimation);
    }

    private void showChooseAttribute() {
        // Does nothing while the sheet is already visible.
        if (mChooseAttributeV.getVisibility() == View.VISIBLE) {
            return;
        }
        // The sheet is made visible first so the slide-in animation of the inner panel is drawn.
        mChooseAttributeV.setVisibility(View.VISIBLE);
        Animation showAnimation = AnimationUtils.loadAnimation(this, R.anim.dialog_from_bottom_anim_in);
        mAttributeDetailV.setAnimation(showAnimation);
    }

    /**
     * Sets the default quantity and button states for currentStock: above 1 gives quantity 1 with
     * only plus enabled, exactly 1 gives quantity 1 with both buttons disabled, and 0 or less
     * gives quantity 0 with everything greyed out.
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
            // The "0" written here is what the buy check reads as out of stock.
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
     * Moves the tab indicator only when the section index changes. setScrollPosition does not go
     * through the tab selection listener, so it does not start a smooth scroll.
     */
    private void setScrollPos(int newPos) {
        if (lastPos != newPos) {
            mTableLayout.setScrollPosition(newPos, 0, true);
        }
        lastPos = newPos;
    }

    /**
     * Static entry point; pinkGoodId must be non-zero, otherwise getIntentData closes the screen.
     */
    public static void goIntent(Context context, int pinkGoodId) {
        Intent intent = new Intent(context, GoodDetailPinkActivity.class);
        intent.putExtra(EXTRA_PINK_GOOD_ID, pinkGoodId);
        context.startActivity(intent);
    }
}
