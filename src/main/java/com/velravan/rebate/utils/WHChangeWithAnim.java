package com.velravan.rebate.utils;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

/**
 * Animates a view's width or height to a new size in pixels.
 */
public class WHChangeWithAnim {

    private static final long DURATION = 300;

    /**
     * property is "width" or "height"; the layout param is stepped from the current measured size
     * to value, so the view grows or shrinks smoothly. E.g. doAnim(rv, "height", 384) expands a
     * 192px high list to two rows.
     */
    public static void doAnim(final View view, final String property, int value) {
        final boolean isWidth = "width".equals(property);
        int start = isWidth ? view.getWidth() : view.getHeight();
        ValueAnimator animator = ValueAnimator.ofInt(start, value);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ViewGroup.LayoutParams params = view.getLayoutParams();
                if (isWidth) {
                    params.width = (int) animation.getAnimatedValue();
                } else {
                    params.height = (int) animation.getAnimatedValue();
                }
                view.setLayoutParams(params);
            }
        });
        animator.start();
    }
}
