package com.velravan.rebate.view.widget.coupon;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The coloured block of a coupon row: a LinearLayout whose left and right edges are cut by a row
 * of small semicircles, like a torn-off ticket. The notches are punched out of whatever the view
 * draws, so they show the row behind whatever background the adapters set (red when claimable,
 * grey when used up).
 */
public class CouponView extends LinearLayout {

    private float radius;
    private float gap;

    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path notchPath = new Path();

    public CouponView(Context context) {
        super(context);
        init();
    }

    public CouponView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CouponView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        float density = getResources().getDisplayMetrics().density;
        radius = 4 * density;
        gap = 4 * density;
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // Otherwise a ViewGroup without background skips draw() and the notches.
        setWillNotDraw(false);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        notchPath.reset();
        // As many circles as fit with a gap between them, the leftover height split evenly above
        // the first and below the last, so the row sits centred on the edge.
        int count = (int) ((h - gap) / (gap + 2 * radius));
        if (count <= 0) {
            return;
        }
        float remain = h - (count * 2 * radius + (count - 1) * gap);
        float y = remain / 2 + radius;
        for (int i = 0; i < count; i++) {
            notchPath.addCircle(0, y, radius, Path.Direction.CW);
            notchPath.addCircle(w, y, radius, Path.Direction.CW);
            y += 2 * radius + gap;
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // Drawn into a layer so CLEAR makes the notches transparent instead of black.
        int save = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        super.draw(canvas);
        canvas.drawPath(notchPath, clearPaint);
        canvas.restoreToCount(save);
    }
}
