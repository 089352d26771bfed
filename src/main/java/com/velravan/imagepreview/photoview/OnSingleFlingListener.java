/*
 * Fling callback given both MotionEvents and both velocities; it returns a boolean to its caller.
 */
package com.velravan.imagepreview.photoview;

import android.view.MotionEvent;

/**
 * 类描述：快速滑动监听接口
 */
public interface OnSingleFlingListener {

    boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);
}
