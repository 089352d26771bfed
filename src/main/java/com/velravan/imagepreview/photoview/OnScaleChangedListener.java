/*
 * Callback given a scale factor together with the focus point's x and y.
 */
package com.velravan.imagepreview.photoview;

/**
 * 类描述：缩放改变监听接口
 */
public interface OnScaleChangedListener {
    void onScaleChange(float scaleFactor, float focusX, float focusY);
}
