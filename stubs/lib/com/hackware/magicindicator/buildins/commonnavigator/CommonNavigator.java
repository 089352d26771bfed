// Stand-in for the MagicIndicator library (CommonNavigator), written for this project to replace
// the unserved library. A row of titles from a CommonNavigatorAdapter with the adapter's indicator
// drawn over it. Adjust mode spreads the titles over the width by weight; otherwise the row keeps
// the titles' own widths and scrolls sideways, centring the selected title.
package com.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

public class CommonNavigator extends FrameLayout {
    private static final int MATCH = ViewGroup.LayoutParams.MATCH_PARENT;
    private static final int WRAP = ViewGroup.LayoutParams.WRAP_CONTENT;

    private CommonNavigatorAdapter adapter;
    private boolean adjustMode;
    private HorizontalScrollView scrollView;
    private IPagerIndicator indicator;
    private final List<View> titles = new ArrayList<>();
    private int selected;
    private boolean scrollPending;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            build();
        }
    };

    public CommonNavigator(Context context) {
        this(context, null);
    }

    public CommonNavigator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdjustMode(boolean adjustMode) {
        if (this.adjustMode != adjustMode) {
            this.adjustMode = adjustMode;
            build();
        }
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        if (this.adapter == adapter) {
            return;
        }
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        build();
    }

    private void build() {
        removeAllViews();
        titles.clear();
        indicator = null;
        scrollView = null;
        if (adapter == null) {
            return;
        }
        Context context = getContext();
        LinearLayout titleRow = new LinearLayout(context);
        titleRow.setOrientation(LinearLayout.HORIZONTAL);
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = adapter.getTitleView(context, i);
            // A title that is not a view still takes a slot so indices keep matching pages.
            View view = title instanceof View ? (View) title : new View(context);
            LinearLayout.LayoutParams lp = adjustMode
                    ? new LinearLayout.LayoutParams(0, MATCH, adapter.getTitleWeight(context, i))
                    : new LinearLayout.LayoutParams(WRAP, MATCH);
            titleRow.addView(view, lp);
            titles.add(view);
        }

        FrameLayout content = new FrameLayout(context);
        content.addView(titleRow, new FrameLayout.LayoutParams(adjustMode ? MATCH : WRAP, MATCH));
        IPagerIndicator newIndicator = adapter.getIndicator(context);
        if (newIndicator instanceof View) {
            indicator = newIndicator;
            content.addView((View) newIndicator, new FrameLayout.LayoutParams(MATCH, MATCH));
        }

        if (adjustMode) {
            addView(content, new FrameLayout.LayoutParams(MATCH, MATCH));
        } else {
            scrollView = new HorizontalScrollView(context);
            scrollView.setHorizontalScrollBarEnabled(false);
            scrollView.setFillViewport(true);
            scrollView.addView(content, new FrameLayout.LayoutParams(WRAP, MATCH));
            addView(scrollView, new FrameLayout.LayoutParams(MATCH, MATCH));
        }

        selected = count == 0 ? 0 : Math.max(0, Math.min(selected, count - 1));
        markSelection();
        if (indicator != null) {
            indicator.onPageSelected(selected);
        }
        scrollPending = true;
    }

    private void markSelection() {
        int count = titles.size();
        for (int i = 0; i < count; i++) {
            View view = titles.get(i);
            if (view instanceof IPagerTitleView) {
                if (i == selected) {
                    ((IPagerTitleView) view).onSelected(i, count);
                } else {
                    ((IPagerTitleView) view).onDeselected(i, count);
                }
            }
        }
    }

    /** Scrolls the row so the selected title sits in the middle (scroll mode only). */
    private void scrollToSelected(boolean smooth) {
        if (scrollView == null || selected >= titles.size()) {
            scrollPending = false;
            return;
        }
        if (scrollView.getWidth() == 0) {
            scrollPending = true;
            return;
        }
        View title = titles.get(selected);
        int x = Math.max(0, title.getLeft() + title.getWidth() / 2 - scrollView.getWidth() / 2);
        if (smooth) {
            scrollView.smoothScrollTo(x, 0);
        } else {
            scrollView.scrollTo(x, 0);
        }
        scrollPending = false;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (indicator != null) {
            indicator.onTitlesLaidOut(titles);
        }
        if (scrollPending || changed) {
            scrollToSelected(false);
        }
    }

    /**
     * In this stub, scroll progress reaches only the indicator. The library's CommonNavigator also
     * passes it to the title views (their onEnter and onLeave) and, when the navigator follows the
     * touch, scrolls the title row along with the page.
     */
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (indicator != null) {
            indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    public void onPageSelected(int position) {
        if (position < 0 || (position >= titles.size() && !titles.isEmpty())) {
            return;
        }
        selected = position;
        markSelection();
        if (indicator != null) {
            indicator.onPageSelected(position);
        }
        scrollToSelected(true);
    }

    public void onPageScrollStateChanged(int state) {
        if (indicator != null) {
            indicator.onPageScrollStateChanged(state);
        }
    }
}
