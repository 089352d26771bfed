/*
 * ScrollView that tells a listener once each time scrolling reaches the bottom. Reaching the
 * bottom again fires only after the view has scrolled off it. The four constructors only pass
 * through to ScrollView; the four-argument one needs API level 21 or higher.
 */
package com.velravan.rebate.view.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ScrollView;

import androidx.annotation.RequiresApi;

public class MyScrollView extends ScrollView {
    public MyScrollView(Context context) { super(context); }
    public MyScrollView(Context context, AttributeSet attrs) { super(context, attrs); }
    public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) { super(context, attrs, defStyleAttr, defStyleRes); }

    /**
     * True until the bottom has been reported; it is cleared on arrival and set again when the
     * view leaves the bottom, so each visit fires once.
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
        // Bottom means the scroll offset plus the visible height equals the full content range
        // exactly. For example, 1200 + 800 == 2000 fires, but 1199 + 800 does not.
        if (getScrollY() + getHeight() == computeVerticalScrollRange()) {
            if (isFirstToBottom) {
                // With no listener set, the flag is still cleared, so a listener set later does
                // not fire until the view leaves and returns to the bottom.
                if (onBottomListener != null) onBottomListener.onBottom();
                isFirstToBottom = false;
            }
        } else {
            isFirstToBottom = true;
        }
    }
}
