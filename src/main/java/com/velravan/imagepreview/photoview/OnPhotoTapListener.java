/*
 * Callback for a tap on the photo, given the ImageView and the tap's x and y.
 */
package com.velravan.imagepreview.photoview;

import android.widget.ImageView;

/**
 * 类描述：照片的点击监听接口
 */
public interface OnPhotoTapListener {

    void onPhotoTap(ImageView view, float x, float y);
}
