/*
 * Callback for a tap on a view, given the View and the tap's x and y.
 */
package com.velravan.imagepreview.photoview;

import android.view.View;

/**
 * 类描述： view点击监听接口
 */
public interface OnViewTapListener {

    void onViewTap(View view, float x, float y);
}
