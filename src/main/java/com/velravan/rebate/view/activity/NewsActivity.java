/*
 * Shows news in one swipeable page per category, with a tab strip above the pages. loadData asks
 * the presenter for the category list, and its callback builds one list fragment per category,
 * sets them on the pager, and only then builds the tab strip. The strip's title count and text
 * come from the same category list, and ViewPagerHelper links the strip's selection to the pager's
 * scrolling.
 */
package com.velravan.rebate.view.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.hackware.magicindicator.MagicIndicator;
import com.hackware.magicindicator.ViewPagerHelper;
import com.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.hackware.magicindicator.buildins.commonnavigator.titles.ScaleTransitionPagerTitleView;
import com.velravan.base.adapter.FragmentAdapter;
import com.velravan.base.utils.DisplayUtil;
import com.velravan.base.utils.StatusBarUtils;
import com.velravan.rebate.R;
import com.velravan.rebate.bean.NewsClassify;
import com.velravan.rebate.presenter.INewsPresenter;
import com.velravan.rebate.presenter.impl.NewsPresenterImpl;
import com.velravan.rebate.view.activity.iview.INewsView;
import com.velravan.rebate.view.base.BaseActivity;
import com.velravan.rebate.view.fragment.NewsListFragment;
import com.velravan.rebate.view.widget.navigation.NavigationBar;

import java.util.ArrayList;
import java.util.List;

public class NewsActivity extends BaseActivity implements INewsView {

    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    private INewsPresenter mPresenter;
    /**
     * Stays null until the first category callback, which then clears and refills it; the title
     * adapter reads it by index.
     */
    private List<NewsClassify> mClassifyList;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_news);
    }

    @Override
    protected boolean getIntentData() {
        return true;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initTitle() {
        // Dark status bar icons to match the white toolbar set below.
        StatusBarUtils.setStatusBarDarkIcon(this, true);
        new NavigationBar.Builder(this).setTitle("资讯")
                .setTitleTextColor(Color.BLACK)
                .setNavigationIcon(R.mipmap.ic_arrow_back_black)
                .setToolbarBack(R.color.white)
                .builder();
    }

    @Override
    protected void loadData() {
        mPresenter = new NewsPresenterImpl(this);
        selectNewsClassify();
    }

    private void selectNewsClassify() {
        mPresenter.selectNewsClassify();
    }

    @Override
    public void onGetNewsClassifyCallback(List<NewsClassify> list) {
        // Reuses the list on later callbacks so the title adapter keeps reading the same object.
        if(mClassifyList == null) {
            mClassifyList = new ArrayList<>();
        } else {
            mClassifyList.clear();
        }
        // A null result leaves the list empty, which produces no pages and no titles.
        if(list != null) {
            mClassifyList.addAll(list);
        }
        List<Fragment> fragmentList = new ArrayList<>();
        for (int i = 0; i < mClassifyList.size(); i++) {
            // Each fragment receives its category through NewsListFragment.setArguments, at the
            // same index as its title.
            fragmentList.add(NewsListFragment.setArguments(mClassifyList.get(i)));
        }
        FragmentAdapter adapter = new FragmentAdapter(fragmentList, getSupportFragmentManager());
        mViewPager.setAdapter(adapter);
        // The limit equals the category count, so the pager keeps every page alive instead of
        // recreating it when swiping back; for example, with 5 categories all 5 fragments are
        // retained.
        mViewPager.setOffscreenPageLimit(mClassifyList.size());

        // Built after the pager has its adapter, so the binding below sees the final page count.
        initMagicIndicator();
    }

    private void initMagicIndicator() {
        CommonNavigator navigator = new CommonNavigator(this);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Returns 0 while the categories are still unloaded, so no titles are requested
                // before the list exists.
                return mClassifyList == null ? 0 : mClassifyList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
                // index runs from 0 to getCount() - 1, so each title reads its category at the
                // same position as its page.
                titleView.setText(mClassifyList.get(index).getTitle());
                titleView.setTypefaceMode(Typeface.BOLD);
                titleView.setTextSize(16);
                // A minimum scale of 1 keeps selected and unselected titles the same size, so only
                // the color marks the selection.
                titleView.setMinScale(1);
                titleView.setNormalColor(ContextCompat.getColor(NewsActivity.this, R.color.color_666666));
                titleView.setSelectedColor(ContextCompat.getColor(NewsActivity.this, R.color.black));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title jumps the pager to that category's page; the index is
                        // captured as final for this listener.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed 20 dp width set below, not at the
                // width of the title.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setColors(ContextCompat.getColor(NewsActivity.this, R.color.colorPrimary));
                indicator.setYOffset(20);
                indicator.setRoundRadius(20);
                indicator.setLineWidth(DisplayUtil.dp2px(20));
                return indicator;
            }
        });
        mMagicIndicator.setNavigator(navigator);
        // Keeps the tab strip's selection and underline in step with the pager's position as it
        // scrolls.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }
}
