/*
 * Builds the home screen: a picture banner, a paged menu grid, up to three activity images, a
 * seckill section with a countdown, and category tabs over a ViewPager. Loading is a chain of
 * presenter callbacks. The first time the fragment is shown it requests home data, and that
 * callback requests seckill sessions. The sessions callback requests the selected session's goods,
 * and only then are categories fetched and tabs built; with no sessions the chain jumps straight
 * to categories. The session, goods and category lists are single instances shared with their
 * adapters and the tab navigator, so they are refilled in place.
 */
package com.velravan.rebate.view.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.hackware.magicindicator.MagicIndicator;
import com.hackware.magicindicator.ViewPagerHelper;
import com.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.hackware.magicindicator.buildins.commonnavigator.titles.ScaleTransitionPagerTitleView;
import com.velravan.base.adapter.FragmentAdapter;
import com.velravan.base.recyclerview.RecyclerViewDecoration;
import com.velravan.base.utils.DisplayUtil;
import com.velravan.base.utils.ListUtils;
import com.velravan.rebate.R;
import com.velravan.rebate.bean.HomeBanner;
import com.velravan.rebate.bean.HomeData;
import com.velravan.rebate.bean.HomeMenu;
import com.velravan.rebate.bean.ParentClassify;
import com.velravan.rebate.bean.SeckillGood;
import com.velravan.rebate.bean.SeckillTime;
import com.velravan.rebate.bean.SeckillTimeData;
import com.velravan.rebate.presenter.IHomePresenter;
import com.velravan.rebate.presenter.impl.HomePresenterImpl;
import com.velravan.rebate.utils.DateUtils;
import com.velravan.rebate.utils.IntentUtil;
import com.velravan.rebate.view.activity.CaptureActivity;
import com.velravan.rebate.view.activity.GoodDetailSeckillActivity;
import com.velravan.rebate.view.activity.SearchActivity;
import com.velravan.rebate.view.activity.SeckillGoodActivity;
import com.velravan.rebate.view.adapter.HomeMenuAdapter;
import com.velravan.rebate.view.adapter.HomeSeckillGoodAdapter;
import com.velravan.rebate.view.adapter.SeckillTimeAdapter;
import com.velravan.rebate.view.base.BaseFragment;
import com.velravan.rebate.view.fragment.iview.IHomeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements IHomeView so the presenter created in loadData can call back into the on...Success
 * methods below.
 */
public class HomeFragment extends BaseFragment implements IHomeView {

    @BindView(R.id.status_bar_view)
    View mStatusBarV;
    @BindView(R.id.home_banner)
    BGABanner mHomeBanner;
    @BindView(R.id.menu_banner)
    BGABanner mMenuBanner;
    @BindView(R.id.activity_one)
    ImageView mActivityOneIv;
    @BindView(R.id.activity_two)
    ImageView mActivityTwoIv;
    @BindView(R.id.activity_thr)
    ImageView mActivityThrIv;
    @BindView(R.id.seckill_time_view)
    View mSeckillTimeV;
    @BindView(R.id.seckill_line_one)
    View mSeckillLineOneV;
    @BindView(R.id.seckill_line_two)
    View mSeckillLineTwoV;
    @BindView(R.id.seckill_time_recycler_view)
    RecyclerView mSeckillTimeRv;
    @BindView(R.id.seckill_good_recycler_view)
    RecyclerView mSeckillGoodRv;
    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.time_view)
    View mTimeV;
    @BindView(R.id.hour)
    TextView mHourTv;
    @BindView(R.id.minute)
    TextView mMinuteTv;
    @BindView(R.id.second)
    TextView mSecondTv;

    /**
     * Guards the one-time load in onHiddenChanged; once false, later shows do not fetch again.
     */
    private boolean isFirstShow = true;
    /**
     * Set only in loadData; every select helper dereferences it, so it must exist before the
     * fragment is first shown.
     */
    private IHomePresenter mPresenter;
    /**
     * The same instance is handed to SeckillTimeAdapter in initView, so clearing and refilling it
     * changes what the adapter shows; the adapter's check index points into this list.
     */
    private List<SeckillTime> mSeckillTimeList;
    private SeckillTimeAdapter mSeckillTimeAdapter;
    /**
     * Shared with HomeSeckillGoodAdapter the same way; onGetSeckillGood refills it and then
     * notifies the adapter.
     */
    private List<SeckillGood> mSeckillGoodList;
    private HomeSeckillGoodAdapter mSeckillGoodAdapter;
    /**
     * Read live by the tab navigator's getCount and getTitleView, so it must hold the full tab
     * list before initMagicIndicator runs.
     */
    private List<ParentClassify> mClassifyList;
    /**
     * At most one countdown runs: startTimer cancels the previous one before creating another, and
     * onDestroy cancels the last.
     */
    private TimerCount mTimer;

    @Override
    protected View setContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    /**
     * Creates adapters over empty lists and wires click handling; content arrives later through
     * the presenter callbacks.
     */
    @Override
    protected void initView() {
        mHomeBanner.setAdapter(new BGABanner.Adapter<ImageView, HomeBanner>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, HomeBanner itemData, int position) {
                // Glide is bound to the fragment, so loads follow its lifecycle; the placeholder
                // shows until the picture arrives.
                Glide.with(HomeFragment.this)
                        .load(itemData.getPic())
                        .placeholder(R.drawable.image_placeholder)
                        .into(itemView);
            }
        });
        mHomeBanner.setDelegate(new BGABanner.Delegate<ImageView, HomeBanner>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, HomeBanner itemData, int position) {
                // Each banner item carries its own link target, which IntentUtil opens.
                IntentUtil.goIntent(getActivity(), itemData.getAndroid_url());
            }
        });
        mSeckillTimeRv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        mSeckillTimeList = new ArrayList<>();
        mSeckillTimeAdapter = new SeckillTimeAdapter(mSeckillTimeList);
        mSeckillTimeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Tapping the already selected session does nothing, so the countdown is not
                // restarted and goods are not fetched again.
                if (mSeckillTimeAdapter.getCheckIndex() == position) {
                    return;
                }
                // The index must change first because startTimer and the goods request both read
                // the selected session through getCheckIndex.
                mSeckillTimeAdapter.setCheckIndex(position);
                startTimer();
                // false keeps the category tabs from being rebuilt; only the initial load chain
                // passes true.
                selectSeckillGood(mSeckillTimeList.get(position).getId(), false);
            }
        });
        mSeckillTimeRv.setAdapter(mSeckillTimeAdapter);
        // Transparent 15dp spacing between session items, with first and last lines enabled so
        // both ends are padded too.
        mSeckillTimeRv.addItemDecoration(new RecyclerViewDecoration.Builder(getActivity())
                .mode(1)
                .color(Color.TRANSPARENT)
                .thickness((int) DisplayUtil.dp2px(15))
                .firstLineVisible(true)
                .lastLineVisible(true)
                .create());
        mSeckillGoodRv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        mSeckillGoodList = new ArrayList<>();
        mSeckillGoodAdapter = new HomeSeckillGoodAdapter(mSeckillGoodList);
        mSeckillGoodAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Passes the good's id plus the status and stop of the currently selected session,
                // read through the adapter's check index.
                GoodDetailSeckillActivity.goIntent(getActivity(),
                        mSeckillGoodList.get(position).getId(),
                        mSeckillTimeList.get(mSeckillTimeAdapter.getCheckIndex()).getStatus(),
                        mSeckillTimeList.get(mSeckillTimeAdapter.getCheckIndex()).getStop());
            }
        });
        mSeckillGoodRv.setAdapter(mSeckillGoodAdapter);
        // Same spacing setup as the session row, but 10dp.
        mSeckillGoodRv.addItemDecoration(new RecyclerViewDecoration.Builder(getActivity())
                .mode(1)
                .color(Color.TRANSPARENT)
                .thickness((int) DisplayUtil.dp2px(10))
                .firstLineVisible(true)
                .lastLineVisible(true)
                .create());
        mClassifyList = new ArrayList<>();
    }

    @Override
    protected void initTitle() {
        // Lets ImmersionBar fit the placeholder view mStatusBarV to the system status bar.
        ImmersionBar.setStatusBarView(this, mStatusBarV);
    }

    @Override
    protected void loadData() {
        // Only creates the presenter; no request is made here, and the first one waits for
        // onHiddenChanged.
        mPresenter = new HomePresenterImpl(this);
    }

    @Override
    protected boolean getIntentData() {
        return true;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Loads only on the first change to visible, and later hide/show cycles keep existing
        // content. onHiddenChanged fires only when the hidden state changes, so loading depends on
        // the fragment being shown that way.
        if (!hidden && isFirstShow) {
            isFirstShow = false;
            showDialog();
            selectHomeData();
        }
    }

    @Override
    public void onDestroy() {
        // Stops the countdown so onTick and onFinish no longer touch the views once the fragment
        // is gone.
        if (mTimer != null) {
            mTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Routes the three header views by id, each opening a different activity.
     */
    @OnClick({R.id.search_view, R.id.sweep, R.id.cut_down_view})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_view:
                startActivity(SearchActivity.class);
                break;
            case R.id.sweep:
                startActivity(CaptureActivity.class);
                break;
            case R.id.cut_down_view:
                startActivity(SeckillGoodActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * Fills the top sections from one response, skipping each part that is null. The seckill
     * request at the end runs even when homeData itself is null, so the load chain always
     * continues.
     */
    @Override
    public void onGetHomeDataSuccess(HomeData homeData) {
        if (homeData != null) {
            if (homeData.getBanner() != null) {
                mHomeBanner.setData(homeData.getBanner(), null);
            }
            if (homeData.getMenus() != null) {
                List<View> viewList = new ArrayList<>();
                // Splits menus into pages of 8 shown in a 4-column grid, so a full page is two
                // rows; for example 19 menus give pages of 8, 8 and 3.
                List<List<HomeMenu>> menuPageList = ListUtils.splitList(homeData.getMenus(), 8);
                for (int i = 0; i < menuPageList.size(); i++) {
                    View itemView = LayoutInflater.from(getActivity())
                            .inflate(R.layout.item_view_banner_home_menu, mMenuBanner, false);
                    RecyclerView gridRv = itemView.findViewById(R.id.home_menu_recycler_view);
                    gridRv.setLayoutManager(new GridLayoutManager(getActivity(), 4));
                    HomeMenuAdapter homeMenuAdapter = new HomeMenuAdapter(menuPageList.get(i));
                    gridRv.setAdapter(homeMenuAdapter);
                    // Copy of the page index for the listener: position is relative to that page's
                    // grid, so the item is looked up in the page at finalI, not in the full menu
                    // list.
                    final int finalI = i;
                    homeMenuAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                            IntentUtil.goIntent(getActivity(), menuPageList.get(finalI).get(position).getAndroid_url());
                        }
                    });
                    viewList.add(itemView);
                }
                mMenuBanner.setData(viewList);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mMenuBanner.getLayoutParams();
                // One page gets 160dp and two or more get 180dp; an empty menu list gives zero
                // pages and also lands in the 160dp case.
                if (viewList.size() <= 1) {
                    layoutParams.height = (int) DisplayUtil.dp2px(160);
                } else {
                    layoutParams.height = (int) DisplayUtil.dp2px(180);
                }
            }
            // Only the first three entries are used, each in a fixed image slot; a slot with no
            // matching entry keeps whatever image and click listener it already had.
            if (homeData.getActivity() != null) {
                if (homeData.getActivity().size() > 0) {
                    Glide.with(this)
                            .load(homeData.getActivity().get(0).getPic())
                            .placeholder(R.drawable.image_placeholder)
                            .into(mActivityOneIv);
                    mActivityOneIv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The listener reads the captured homeData when clicked, so it always
                            // uses this response.
                            IntentUtil.goIntent(getActivity(), homeData.getActivity().get(0).getAndroid_url());
                        }
                    });
                }
                if (homeData.getActivity().size() > 1) {
                    Glide.with(this)
                            .load(homeData.getActivity().get(1).getPic())
                            .placeholder(R.drawable.image_placeholder)
                            .into(mActivityTwoIv);
                    mActivityTwoIv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            IntentUtil.goIntent(getActivity(), homeData.getActivity().get(1).getAndroid_url());
                        }
                    });
                }
                if (homeData.getActivity().size() > 2) {
                    Glide.with(this)
                            .load(homeData.getActivity().get(2).getPic())
                            .placeholder(R.drawable.image_placeholder)
                            .into(mActivityThrIv);
                    mActivityThrIv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            IntentUtil.goIntent(getActivity(), homeData.getActivity().get(2).getAndroid_url());
                        }
                    });
                }
            }
        }
        selectSeckillTime();
    }

    @Override
    public void onGetSeckillTimeSuccess(SeckillTimeData seckillTimeData) {
        // Cleared before the check, so an empty or null response leaves no sessions behind.
        mSeckillTimeList.clear();
        if (seckillTimeData != null && seckillTimeData.getSeckillTime() != null
                && seckillTimeData.getSeckillTime().size() > 0) {
            mSeckillTimeV.setVisibility(View.VISIBLE);
            mSeckillLineOneV.setVisibility(View.VISIBLE);
            mSeckillLineTwoV.setVisibility(View.VISIBLE);
            mSeckillGoodRv.setVisibility(View.VISIBLE);
            mSeckillTimeList.addAll(seckillTimeData.getSeckillTime());
            // The server picks the initial session; startTimer and the goods request read it
            // through getCheckIndex, so it must be a valid index into the list just filled.
            mSeckillTimeAdapter.setCheckIndex(seckillTimeData.getSeckillTimeIndex());
            startTimer();
            // true keeps the chain going: the goods callback will then request categories.
            selectSeckillGood(mSeckillTimeList.get(mSeckillTimeAdapter.getCheckIndex()).getId(), true);
        } else {
            mSeckillTimeV.setVisibility(View.GONE);
            mSeckillLineOneV.setVisibility(View.GONE);
            mSeckillLineTwoV.setVisibility(View.GONE);
            mSeckillGoodRv.setVisibility(View.GONE);
            // With no sessions the whole seckill area is hidden and the chain goes straight to
            // categories, so the tabs still load.
            selectClassify();
        }
    }

    @Override
    public void onGetSeckillGood(List<SeckillGood> seckillGoodList, boolean isShowClassify) {
        mSeckillGoodList.clear();
        if (seckillGoodList != null) {
            mSeckillGoodList.addAll(seckillGoodList);
        }
        // Notified after the refill so adapter and list stay in step; a null list is treated as
        // empty.
        mSeckillGoodAdapter.notifyDataSetChanged();
        if (mSeckillGoodList.size() > 0) {
            mSeckillGoodRv.setVisibility(View.VISIBLE);
        } else {
            mSeckillGoodRv.setVisibility(View.GONE);
        }
        // Only the initial load passes true; switching sessions refreshes the goods alone.
        if (isShowClassify) {
            selectClassify();
        }
    }

    @Override
    public void onGetClassifySuccess(List<ParentClassify> parentClassifyList) {
        mClassifyList.clear();
        // A fixed first tab with only a name set is always prepended, so the pager has at least
        // one page even when the server returns no categories; 5 server categories give 6 tabs.
        ParentClassify essentialClassify = new ParentClassify();
        essentialClassify.setCate_name("精选");
        mClassifyList.add(essentialClassify);
        if (parentClassifyList != null) {
            mClassifyList.addAll(parentClassifyList);
        }
        List<Fragment> fragmentList = new ArrayList<>();
        for (int i = 0; i < mClassifyList.size(); i++) {
            // One HomeGoodFragment per tab, built from that tab's category object.
            fragmentList.add(HomeGoodFragment.setArguments(mClassifyList.get(i)));
        }
        FragmentAdapter fragmentAdapter = new FragmentAdapter(fragmentList, getChildFragmentManager());
        mViewPager.setAdapter(fragmentAdapter);
        // The limit equals the tab count, so every page stays alive once created instead of being
        // rebuilt when swiped away; with 6 tabs the limit is 6.
        mViewPager.setOffscreenPageLimit(mClassifyList.size());
        // Must run after mClassifyList is filled, since the navigator reads it for count and
        // titles.
        initMagicIndicator();
    }

    private void selectHomeData() {
        mPresenter.selectHomeData();
    }

    private void selectSeckillTime() {
        mPresenter.selectSeckillTime();
    }

    /**
     * Requests the first page of 10 goods for one session, with the session id appended to the
     * request path; isShowClassify comes back through onGetSeckillGood.
     */
    private void selectSeckillGood(int primaryKey, boolean isShowClassify) {
        Map<String, String> map = new HashMap<>();
        map.put("page", "1");
        map.put("limit", "10");
        mPresenter.selectSeckillGood("https://www.shop.example/api/seckill/list/" + primaryKey, map, isShowClassify);
    }

    private void selectClassify() {
        mPresenter.selectClassify();
    }

    /**
     * Inner, not static, so its callbacks can reach the fragment's session list, adapter and time
     * views.
     */
    private class TimerCount extends CountDownTimer {

        public TimerCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Converts the remaining milliseconds to whole seconds before formatting; for example
            // 3,725,400 ms becomes 3725 s. setTimerView then splits the formatted text.
            setTimerView(DateUtils.secondToTime(millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            // Only the selected session is marked ended with status 0. The countdown view is
            // hidden.
            int checkIndex = mSeckillTimeAdapter.getCheckIndex();
            mSeckillTimeList.get(checkIndex).setStatus(0);
            mSeckillTimeList.get(checkIndex).setState("已结束");
            // A full notify redraws the session row with the changed state text.
            mSeckillTimeAdapter.notifyDataSetChanged();
            mTimeV.setVisibility(View.GONE);
        }
    }

    /**
     * Restarts the countdown for the selected session; only status 1 gets a timer, and any other
     * status hides the time view.
     */
    private void startTimer() {
        if (mTimer != null) {
            mTimer.cancel();
        }
        if (mSeckillTimeList.get(mSeckillTimeAdapter.getCheckIndex()).getStatus() == 1) {
            mTimeV.setVisibility(View.VISIBLE);
            // stop is given in seconds
            mTimer = new TimerCount(mSeckillTimeList.get(mSeckillTimeAdapter.getCheckIndex()).getStop() * 1000L - System.currentTimeMillis(), 1000L);
            mTimer.start();
        } else {
            mTimeV.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the tab strip over mClassifyList and binds it to mViewPager, so swiping moves the
     * indicator and tapping a title moves the pager.
     */
    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // Null-checked, so the navigator reports zero tabs until the list exists.
                return mClassifyList == null ? 0 : mClassifyList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView scaleTransitionPagerTitleView = new ScaleTransitionPagerTitleView(context);
                scaleTransitionPagerTitleView.setTypefaceMode(Typeface.BOLD);
                scaleTransitionPagerTitleView.setText(mClassifyList.get(index).getCate_name());
                scaleTransitionPagerTitleView.setTextSize(16);
                // Unselected titles shrink to 90% and scale back up as they become selected.
                scaleTransitionPagerTitleView.setMinScale(0.9F);
                scaleTransitionPagerTitleView.setNormalColor(ContextCompat.getColor(getActivity(), R.color.color_333333));
                scaleTransitionPagerTitleView.setSelectedColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
                scaleTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // index is final, so each title jumps to its own page.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return scaleTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // The line width follows the title's content width and is drawn in the primary
                // color with rounded ends.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                linePagerIndicator.setColors(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
                linePagerIndicator.setYOffset(20.0F);
                linePagerIndicator.setRoundRadius(20.0F);
                return linePagerIndicator;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }

    private void setTimerView(String timer) {
        // Skips updates once the host activity is destroyed, since the timer can still tick after
        // that.
        if (getActivity().isDestroyed()) {
            return;
        }
        String[] timerList = timer.split(":");
        // Anything other than exactly three parts shows 00 in all fields instead of failing on the
        // array index; "01:02:03" fills 01, 02 and 03.
        if (timerList.length != 3) {
            mHourTv.setText("00");
            mMinuteTv.setText("00");
            mSecondTv.setText("00");
            return;
        }
        mHourTv.setText(timerList[0]);
        mMinuteTv.setText(timerList[1]);
        mSecondTv.setText(timerList[2]);
    }
}
