/*
 * Shows promoted goods as a banner carousel above a tab strip and a pager with one page of goods
 * per category. loadData creates the presenter and asks it for the promotion data. The result
 * arrives in onGetPromotionCallback. That callback fills the banner and refills the category list
 * that the tab adapter also reads. It then builds one goods fragment per category and wires the
 * indicator last, so the tab count and titles come from the filled list. A response with no goods
 * shows a toast and closes the screen.
 */
package com.velravan.rebate.view.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.Glide;
import com.hackware.magicindicator.MagicIndicator;
import com.hackware.magicindicator.ViewPagerHelper;
import com.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.hackware.magicindicator.buildins.commonnavigator.titles.ScaleTransitionPagerTitleView;
import com.velravan.base.adapter.FragmentAdapter;
import com.velravan.base.utils.StatusBarUtils;
import com.velravan.rebate.R;
import com.velravan.rebate.bean.PromotionBanner;
import com.velravan.rebate.bean.PromotionClassify;
import com.velravan.rebate.bean.PromotionData;
import com.velravan.rebate.bean.SearchGood;
import com.velravan.rebate.presenter.IPromotionPresenter;
import com.velravan.rebate.presenter.impl.PromotionPresenterImpl;
import com.velravan.rebate.view.activity.iview.IPromotionView;
import com.velravan.rebate.view.base.BaseActivity;
import com.velravan.rebate.view.fragment.PromotionGoodFragment;
import com.velravan.rebate.view.widget.navigation.NavigationBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 促销商品
 */
public class PromotionActivity extends BaseActivity implements IPromotionView {

    @BindView(R.id.promotion_banner)
    BGABanner mPromotionBanner;
    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    /**
     * Created in loadData, so it is null before that hook runs.
     */
    private IPromotionPresenter mPresenter;

    /**
     * Categories shown as tabs, null until the first callback. Both the fragment loop and the
     * indicator adapter index into it, so it must be filled before initMagicIndicator runs.
     */
    private List<PromotionClassify> mClassifyList;

    @Override
    protected boolean getIntentData() {
        return true;
    }

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_promotion);
    }

    @Override
    protected void initView() {
        // Each banner page is an ImageView that Glide loads from the model's image, showing the
        // placeholder drawable until the image arrives.
        mPromotionBanner.setAdapter(new BGABanner.Adapter<ImageView, PromotionBanner>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, PromotionBanner model, int position) {
                Glide.with(PromotionActivity.this)
                        .load(model.getImg())
                        .placeholder(R.drawable.image_placeholder)
                        .into(itemView);
            }
        });
        mPromotionBanner.setDelegate(new BGABanner.Delegate<View, PromotionBanner>() {
            @Override
            public void onBannerItemClick(BGABanner banner, View itemView, PromotionBanner model, int position) {
                // A banner with a null or empty link ignores taps; any other link opens the web
                // view with an empty title.
                if (!TextUtils.isEmpty(model.getLink())) {
                    WebViewActivity.goIntent(PromotionActivity.this, "", model.getLink());
                }
            }
        });
    }

    @Override
    protected void initTitle() {
        // Dark status bar icons match the white toolbar built below.
        StatusBarUtils.setStatusBarDarkIcon(this, true);
        new NavigationBar.Builder(this)
                .setTitle("促销商品")
                .setTitleTextColor(Color.BLACK)
                .setNavigationIcon(R.mipmap.ic_arrow_back_black)
                .setToolbarBack(R.color.white)
                .builder();
    }

    @Override
    protected void loadData() {
        mPresenter = new PromotionPresenterImpl(this);
        selectPromotion();
    }

    private void selectPromotion() {
        mPresenter.selectPromotion("https://shop.example/api/groom/list/" + 4);
    }

    @Override
    public void onGetPromotionCallback(PromotionData data) {
        // A null response, a null goods list and an empty goods list are all treated as no
        // promotion: the user gets a toast and the screen closes before any view is touched.
        if (data == null || data.getList() == null || data.getList().size() == 0) {
            showToast("没有促销活动");
            finish();
            return;
        }

        // When the response has no banner list, the banner keeps whatever it showed before.
        if (data.getBanner() != null) {
            mPromotionBanner.setData(data.getBanner(), null);
        }

        // The same list instance is cleared and refilled rather than replaced, because the
        // indicator adapter reads this field at draw time.
        if (mClassifyList == null) {
            mClassifyList = new ArrayList<>();
        } else {
            mClassifyList.clear();
        }
        if (data.getCate() != null) {
            mClassifyList.addAll(data.getCate());
        }
        // With no categories from the server, a single "全部" tab with value 0 is added, so there is
        // always at least one page.
        if (mClassifyList.size() == 0) {
            PromotionClassify classify = new PromotionClassify();
            classify.setText("全部");
            classify.setValue(0);
            mClassifyList.add(classify);
        }

        List<Fragment> fragmentList = new ArrayList<>();
        for (int i = 0; i < mClassifyList.size(); i++) {
            List<SearchGood> goodList = new ArrayList<>();
            // Value 0 means the page gets every good. Any other value selects goods whose
            // comma-separated cate_id contains that value as a whole token. For example, cate_id
            // "3,12" lands under tabs 3 and 12 but not under 1, because tokens are compared, not
            // substrings.
            if (mClassifyList.get(i).getValue() == 0) {
                goodList.addAll(data.getList());
            } else {
                for (int j = 0; j < data.getList().size(); j++) {
                    List<String> classifyList = Arrays.asList(data.getList().get(j).getCate_id().split(","));
                    if (classifyList.contains(String.valueOf(mClassifyList.get(i).getValue()))) {
                        goodList.add(data.getList().get(j));
                    }
                }
            }
            // Fragments are added in tab order, so pager page i shows category i of mClassifyList.
            fragmentList.add(PromotionGoodFragment.setArguments(goodList));
        }

        FragmentAdapter fragmentAdapter = new FragmentAdapter(fragmentList, getSupportFragmentManager());
        mViewPager.setAdapter(fragmentAdapter);
        // The limit equals the tab count, so every page stays alive. With 4 tabs, a limit of 4 on
        // each side covers all of them and no goods page is rebuilt when swiping.
        mViewPager.setOffscreenPageLimit(mClassifyList.size());
        // Runs after the list and pager are ready, so getCount and getTitleView see the current
        // categories.
        initMagicIndicator();
    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Returns 0 tabs while no response has arrived yet.
                return mClassifyList == null ? 0 : mClassifyList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(mClassifyList.get(index).getText());
                simplePagerTitleView.setTypefaceMode(Typeface.BOLD);
                simplePagerTitleView.setTextSize(16);
                // A minimum scale of 1 keeps unselected titles at full size, so only the colour
                // change marks the selected tab.
                simplePagerTitleView.setMinScale(1);
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(PromotionActivity.this, R.color.color_666666));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(PromotionActivity.this, R.color.black));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is captured per title, so each tap jumps the pager to the page
                        // built for that category.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // In wrap-content mode the underline is as wide as the title text, not the whole
                // tab.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(ContextCompat.getColor(PromotionActivity.this, R.color.colorPrimary));
                return indicator;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);
        // Binding forwards the pager's scroll and page changes to the indicator, so the
        // highlighted tab follows swipes as well as taps.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }

}
