package com.velravan.rebate.view.widget.mzbanner;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.velravan.rebate.view.widget.mzbanner.holder.MZHolderCreator;
import com.velravan.rebate.view.widget.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Card banner over a ViewPager: the current page in the middle at full size, the neighbours
 * peeking in at the sides a little smaller. Page positions are the indexes of the list given to
 * setPages (no endless wrap), so a page change listener can index that list directly. Auto play
 * (on by default) moves to the next page every three seconds, from the last back to the first, and
 * pauses while the user touches the banner. Dots at the bottom show the current page.
 */
public class MZBannerView extends RelativeLayout {

    private static final int DELAY = 3000;
    private static final float MIN_SCALE = 0.9f;
    /** More than one page loops: the pager holds the list this many times over. */
    private static final int LOOP = 300;

    private ViewPager mViewPager;
    private LinearLayout mIndicatorContainer;
    private final List<View> mIndicators = new ArrayList<>();

    private final List<Object> mData = new ArrayList<>();
    private MZHolderCreator mHolderCreator;

    private boolean isAutoPlay = true;
    private boolean isIndicatorVisible = true;
    private boolean isSettingPages;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mLoopRunnable = new Runnable() {
        @Override
        public void run() {
            int count = mData.size();
            if (count > 1) {
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
                mHandler.postDelayed(this, DELAY);
            }
        }
    };

    public MZBannerView(Context context) {
        super(context);
        init(context);
    }

    public MZBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MZBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setClipChildren(false);

        mViewPager = new ViewPager(context);
        int sidePadding = dp2px(30);
        mViewPager.setPadding(sidePadding, 0, sidePadding, 0);
        // The neighbours are drawn in the padding.
        mViewPager.setClipToPadding(false);
        mViewPager.setClipChildren(false);
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setPageTransformer(false, new ScaleTransformer());
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator(position % mData.size());
            }
        });
        addView(mViewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mIndicatorContainer = new LinearLayout(context);
        mIndicatorContainer.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams indicatorParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        indicatorParams.addRule(ALIGN_PARENT_BOTTOM);
        indicatorParams.addRule(CENTER_HORIZONTAL);
        indicatorParams.bottomMargin = dp2px(10);
        addView(mIndicatorContainer, indicatorParams);
    }

    /**
     * Shows the data, one page each, from the first page. The list is copied, so later changes to
     * it need another setPages call. Each page is built by a holder from the creator: createView,
     * then onBind with the page's position and item.
     */
    public <T> void setPages(List<T> data, MZHolderCreator holderCreator) {
        pause();
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        mHolderCreator = holderCreator;
        isSettingPages = true;
        mViewPager.setAdapter(new BannerAdapter());
        // Looping starts in the middle, on the first item, so any later page change is reported.
        if (mData.size() > 1) {
            mViewPager.setCurrentItem(LOOP / 2 * mData.size(), false);
        }
        isSettingPages = false;
        initIndicator();
        start();
    }

    /**
     * Turns auto play on or off; off also stops a running one.
     */
    public void setAutoPlay(boolean autoPlay) {
        isAutoPlay = autoPlay;
        if (autoPlay) {
            start();
        } else {
            pause();
        }
    }

    public void setIndicatorVisible(boolean visible) {
        isIndicatorVisible = visible;
        mIndicatorContainer.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Listens to the inner ViewPager; positions are indexes into the list given to setPages, and
     * the first page that setPages shows is not reported.
     */
    public void addPageChangeListener(final ViewPager.OnPageChangeListener listener) {
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                listener.onPageScrolled(position % mData.size(), positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                if (!isSettingPages) {
                    listener.onPageSelected(position % mData.size());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                listener.onPageScrollStateChanged(state);
            }
        });
    }

    public ViewPager getViewPager() {
        return mViewPager;
    }

    private void start() {
        mHandler.removeCallbacks(mLoopRunnable);
        if (isAutoPlay && mData.size() > 1) {
            mHandler.postDelayed(mLoopRunnable, DELAY);
        }
    }

    private void pause() {
        mHandler.removeCallbacks(mLoopRunnable);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // No automatic page change while a finger is on the banner; the delay restarts on release.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pause();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                start();
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        start();
    }

    @Override
    protected void onDetachedFromWindow() {
        pause();
        super.onDetachedFromWindow();
    }

    private void initIndicator() {
        mIndicatorContainer.removeAllViews();
        mIndicators.clear();
        int size = dp2px(6);
        int margin = dp2px(3);
        for (int i = 0; i < mData.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.leftMargin = margin;
            params.rightMargin = margin;
            mIndicatorContainer.addView(dot, params);
            mIndicators.add(dot);
        }
        // A single page needs no dots.
        mIndicatorContainer.setVisibility(isIndicatorVisible && mData.size() > 1 ? VISIBLE : GONE);
        updateIndicator(mViewPager.getCurrentItem() % Math.max(mData.size(), 1));
    }

    private void updateIndicator(int position) {
        for (int i = 0; i < mIndicators.size(); i++) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.OVAL);
            drawable.setColor(i == position ? 0xFFFFFFFF : 0x80FFFFFF);
            mIndicators.get(i).setBackground(drawable);
        }
    }

    private int dp2px(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mData.size() > 1 ? mData.size() * LOOP : mData.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            MZViewHolder holder = mHolderCreator.createViewHolder();
            View view = holder.createView(container.getContext());
            holder.onBind(container.getContext(), position % mData.size(), mData.get(position % mData.size()));
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * Scales pages by their distance from the middle: 1 at the centre, MIN_SCALE one page away.
     */
    private class ScaleTransformer implements ViewPager.PageTransformer {

        @Override
        public void transformPage(@NonNull View page, float position) {
            // ViewPager measures position from the left edge including the padding; shift it so
            // the centred page is 0.
            int clientWidth = mViewPager.getMeasuredWidth() - mViewPager.getPaddingLeft() - mViewPager.getPaddingRight();
            if (clientWidth > 0) {
                position -= (float) mViewPager.getPaddingLeft() / clientWidth;
            }
            float scale = MIN_SCALE;
            if (position > -1 && position < 1) {
                scale = MIN_SCALE + (1 - Math.abs(position)) * (1 - MIN_SCALE);
            }
            page.setScaleX(scale);
            page.setScaleY(scale);
        }
    }
}
