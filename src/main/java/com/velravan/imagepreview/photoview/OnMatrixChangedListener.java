/*
 * Callback that is handed a RectF to report a matrix change.
 */
package com.velravan.imagepreview.photoview;

import android.graphics.RectF;

/**
 * 类描述：matrix改变监听接口
 */

public interface OnMatrixChangedListener {

    void onMatrixChanged(RectF rect);
}
