package com.velravan.base.roundview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.velravan.rebate.R;

/**
 * An ImageView whose picture is cut to a rounded rectangle, or to a circle, with an optional
 * border along the edge.
 * <p>
 * Attributes (res/values/attrs_base.xml): riv_circle (boolean, circle of the view's shorter
 * side), riv_radius (corner radius, used when not a circle), riv_border_width, riv_border_color.
 * The border can be changed at run time through {@link #getHelper()}.
 */
public class RoundImageView extends AppCompatImageView {

    private final RoundHelper mHelper;
    private final Paint mClearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mOutsidePath = new Path();
    private final RectF mRect = new RectF();

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHelper = new RoundHelper(this);
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView);
            mHelper.circle = ta.getBoolean(R.styleable.RoundImageView_riv_circle, false);
            mHelper.radius = ta.getDimension(R.styleable.RoundImageView_riv_radius, 0);
            mHelper.borderWidth = ta.getDimension(R.styleable.RoundImageView_riv_border_width, 0);
            mHelper.borderColor = ta.getColor(R.styleable.RoundImageView_riv_border_color, Color.TRANSPARENT);
            ta.recycle();
        }
        mClearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        mBorderPaint.setStyle(Paint.Style.STROKE);
    }

    public RoundHelper getHelper() {
        return mHelper;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        if (width == 0 || height == 0) {
            return;
        }
        float cx = width / 2f;
        float cy = height / 2f;
        float circleRadius = Math.min(width, height) / 2f;

        // Draw the picture in its own layer, then clear everything outside the shape.
        int layer = canvas.saveLayer(0, 0, width, height, null);
        super.onDraw(canvas);
        mOutsidePath.reset();
        if (mHelper.circle) {
            mOutsidePath.addCircle(cx, cy, circleRadius, Path.Direction.CW);
        } else {
            mRect.set(0, 0, width, height);
            mOutsidePath.addRoundRect(mRect, mHelper.radius, mHelper.radius, Path.Direction.CW);
        }
        mOutsidePath.setFillType(Path.FillType.INVERSE_WINDING);
        canvas.drawPath(mOutsidePath, mClearPaint);
        canvas.restoreToCount(layer);

        if (mHelper.borderWidth > 0 && Color.alpha(mHelper.borderColor) != 0) {
            float half = mHelper.borderWidth / 2f;
            mBorderPaint.setStrokeWidth(mHelper.borderWidth);
            mBorderPaint.setColor(mHelper.borderColor);
            if (mHelper.circle) {
                canvas.drawCircle(cx, cy, circleRadius - half, mBorderPaint);
            } else {
                mRect.set(half, half, width - half, height - half);
                float r = Math.max(0, mHelper.radius - half);
                canvas.drawRoundRect(mRect, r, r, mBorderPaint);
            }
        }
    }

    /**
     * Shape and border settings of one RoundImageView; a change redraws the view.
     */
    public static class RoundHelper {
        private final RoundImageView view;
        private boolean circle;
        private float radius;
        private float borderWidth;
        private int borderColor;

        private RoundHelper(RoundImageView view) {
            this.view = view;
        }

        public void setBorderColor(int borderColor) {
            this.borderColor = borderColor;
            view.invalidate();
        }
    }
}
