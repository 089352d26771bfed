/*
 * Callback for a tap outside the photo; it gets only the ImageView, with no coordinates.
 */
package com.velravan.imagepreview.photoview;

import android.widget.ImageView;

/**
 * 类描述： 照片外的点击监听接口
 */
public interface OnOutsidePhotoTapListener {
    void onOutsidePhotoTap(ImageView imageView);
}
