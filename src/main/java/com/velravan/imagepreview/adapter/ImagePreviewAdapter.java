/*
 * Serves a fixed list of ready-made views as the pages of a ViewPager. instantiateItem adds the
 * page's view to the pager's container, and destroyItem removes it. The view itself is the page's
 * key, so isViewFromObject can match by identity.
 */
package com.velravan.imagepreview.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class ImagePreviewAdapter extends PagerAdapter {
    /**
     * These views are reused, not created per page. Each must have no other parent when
     * instantiateItem adds it, or addView throws.
     */
    private List<View> list;

    public ImagePreviewAdapter(List<View> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(list.get(position));
        return list.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE treats every page as removed on notifyDataSetChanged, so all pages are
        // destroyed and instantiated again.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A reference comparison is enough because instantiateItem returns the view itself as its
        // key.
        return view == object;
    }
}
