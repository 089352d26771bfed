/*
 * NestedScrollView that calls a listener once each time scrolling reaches the very bottom. It
 * fires again only after the view has first scrolled away from the bottom.
 */
package com.velravan.rebate.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

public class MyNestedScrollView extends NestedScrollView {

    public MyNestedScrollView(Context context) { super(context); }
    public MyNestedScrollView(Context context, AttributeSet attrs) { super(context, attrs); }
    public MyNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }

    /**
     * Prevents repeated onBottom calls while the view stays at the bottom; it is reset whenever
     * the view leaves the bottom.
     */
    private boolean isFirstToBottom = true;
    private OnBottomListener onBottomListener;

    public void setOnBottomListener(OnBottomListener onBottomListener) { this.onBottomListener = onBottomListener; }
    public interface OnBottomListener {
        void onBottom();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The bottom is detected by exact equality: for example, with scrollY 1200 and height 800
        // it fires when the scroll range is 2000. An overshoot past the range does not count as
        // the bottom.
        if (getScrollY() + getHeight() == computeVerticalScrollRange()) {
            if (isFirstToBottom) {
                if (onBottomListener != null) onBottomListener.onBottom();
                isFirstToBottom = false;
            }
        } else {
            isFirstToBottom = true;
        }
    }
}
