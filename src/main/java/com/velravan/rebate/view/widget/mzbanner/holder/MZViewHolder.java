package com.velravan.rebate.view.widget.mzbanner.holder;

import android.content.Context;
import android.view.View;

/**
 * Builds and fills one page of an MZBannerView. For each page the banner calls createView and
 * then, right after, onBind for that page, so a holder may keep the views of the last createView
 * in fields.
 */
public interface MZViewHolder<T> {

    /**
     * Returns the page's view, e.g. inflated from an item layout.
     */
    View createView(Context context);

    /**
     * Fills the view from createView with the data at position.
     */
    void onBind(Context context, int position, T data);
}
