// Stand-in for the SimpleRatingBar library (BaseRatingBar), written for this project to replace the
// unserved library. A row of five stars drawn in code; touching a star sets the rating to it.
// Bars only answer touches once they have a rating listener or are made clickable, so bars that
// just display a score stay read-only.
package com.willy.ratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

public class BaseRatingBar extends LinearLayout {

    public interface OnRatingChangeListener {
        void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser);
    }

    private static final int NUM_STARS = 5;

    private float rating;
    private OnRatingChangeListener listener;

    public BaseRatingBar(Context context) {
        this(context, null);
    }

    /**
     * This stub always draws five 18dp stars with 2dp margins, and the XML attributes reach only
     * LinearLayout, so the library's star count, star size, step size and star drawable attributes
     * have no effect.
     */
    public BaseRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        float density = context.getResources().getDisplayMetrics().density;
        int size = Math.round(18 * density);
        int gap = Math.round(2 * density);
        for (int i = 0; i < NUM_STARS; i++) {
            LayoutParams lp = new LayoutParams(size, size);
            lp.setMargins(gap, gap, gap, gap);
            addView(new StarView(context), lp);
        }
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }

    public void setRating(float rating) {
        setRating(rating, false);
    }

    public float getRating() {
        return rating;
    }

    private void setRating(float rating, boolean fromUser) {
        rating = Math.max(0f, Math.min(NUM_STARS, rating));
        if (rating == this.rating) {
            return;
        }
        float old = this.rating;
        this.rating = rating;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof StarView) {
                ((StarView) child).setFill(Math.max(0f, Math.min(1f, rating - i)));
            }
        }
        if (fromUser) {
            onStarsChosen(old, rating);
        }
        if (listener != null) {
            listener.onRatingChange(this, rating, fromUser);
        }
    }

    /** Called after the user changed the rating; subclasses may animate the stars. */
    protected void onStarsChosen(float oldRating, float newRating) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || (listener == null && !isClickable())) {
            return super.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE
                || action == MotionEvent.ACTION_UP) {
            if (action == MotionEvent.ACTION_DOWN && getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            // The touched star and every star to its left become filled; the first star is the minimum.
            float x = event.getX();
            // Touch sets whole stars only, never fewer than one, whereas the library rounds the
            // touched position to its step size.
            int stars = 1;
            for (int i = 1; i < getChildCount(); i++) {
                if (x >= getChildAt(i).getLeft()) {
                    stars = i + 1;
                }
            }
            setRating(stars, true);
            if (action == MotionEvent.ACTION_UP) {
                performClick();
            }
            return true;
        }
        return action == MotionEvent.ACTION_CANCEL || super.onTouchEvent(event);
    }

    /** One five-pointed star, filled from the left by a fraction, the rest in a pale colour. */
    static class StarView extends View {
        private static final int FILLED_COLOR = 0xFFFFB400;
        private static final int EMPTY_COLOR = 0xFFDDDDDD;

        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();
        private float fill;

        StarView(Context context) {
            this(context, null);
        }

        StarView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        void setFill(float fill) {
            if (this.fill != fill) {
                this.fill = fill;
                invalidate();
            }
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            path.reset();
            float cx = w / 2f;
            float cy = h / 2f;
            float outer = Math.min(w, h) / 2f;
            float inner = outer * 0.4f;
            for (int i = 0; i < 10; i++) {
                double angle = Math.toRadians(-90 + i * 36);
                float r = i % 2 == 0 ? outer : inner;
                float px = cx + (float) (r * Math.cos(angle));
                float py = cy + 0.05f * h + (float) (r * Math.sin(angle));
                if (i == 0) {
                    path.moveTo(px, py);
                } else {
                    path.lineTo(px, py);
                }
            }
            path.close();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            paint.setColor(EMPTY_COLOR);
            canvas.drawPath(path, paint);
            if (fill > 0f) {
                canvas.save();
                canvas.clipRect(0, 0, getWidth() * fill, getHeight());
                paint.setColor(FILLED_COLOR);
                canvas.drawPath(path, paint);
                canvas.restore();
            }
        }
    }
}
