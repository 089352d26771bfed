/*
 * Callback that receives the drag deltas dx and dy for the view.
 */
package com.velravan.imagepreview.photoview;

/**
 * 类描述：view拖动监听接口
 */

public interface OnViewDragListener {

    void onDrag(float dx, float dy);
}
