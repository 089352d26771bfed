// Stand-in for the MagicIndicator library (ViewPagerHelper), written for this project to replace
// the unserved library. Forwards a ViewPager's page events to a MagicIndicator.
package com.hackware.magicindicator;

import androidx.viewpager.widget.ViewPager;

public class ViewPagerHelper {

    private ViewPagerHelper() {
    }

    /** Keeps the indicator in step with the pager; binding again replaces the earlier binding. */
    public static void bind(final MagicIndicator magicIndicator, ViewPager viewPager) {
        if (magicIndicator.boundPager != null && magicIndicator.boundListener != null) {
            magicIndicator.boundPager.removeOnPageChangeListener(magicIndicator.boundListener);
        }
        ViewPager.OnPageChangeListener listener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.onPageScrollStateChanged(state);
            }
        };
        viewPager.addOnPageChangeListener(listener);
        magicIndicator.boundPager = viewPager;
        magicIndicator.boundListener = listener;
        magicIndicator.onPageSelected(viewPager.getCurrentItem());
    }
}
