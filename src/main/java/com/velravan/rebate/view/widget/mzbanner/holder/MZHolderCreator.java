package com.velravan.rebate.view.widget.mzbanner.holder;

/**
 * Supplies the holder for each page of an MZBannerView. It may return a new holder per page or
 * the same one every time.
 */
public interface MZHolderCreator {

    MZViewHolder createViewHolder();
}
