package com.velravan.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of text items. The item on the centre line, between the two indicator lines, is
 * the selected one. Dragging scrolls the wheel, a fling keeps it turning, and it always comes to
 * rest with an item on the centre line; when that item differs from the previous one the
 * {@link OnItemSelectedListener} is told. An item is shown as its toString().
 */
public class WheelPicker extends View {

    /**
     * Rows shown when the height is wrap_content; odd, so one row sits on the centre line.
     */
    private static final int VISIBLE_ITEM_COUNT = 5;
    private static final int SNAP_DURATION = 250;

    private final List<Object> mData = new ArrayList<>();
    private final TextPaint mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mSelectedTextColor = Color.parseColor("#333333");
    private int mTextColor = Color.parseColor("#999999");
    private int mItemHeight;

    /**
     * Scroll offset in pixels: item i is on the centre line when it equals i * mItemHeight.
     */
    private int mScrollOffset;
    private int mSelectedPosition;

    private final Scroller mScroller;
    private VelocityTracker mVelocityTracker;
    private final int mTouchSlop;
    private final int mMinFlingVelocity;
    private final int mMaxFlingVelocity;
    private float mDownY;
    private float mLastY;
    private boolean mDragging;

    private OnItemSelectedListener mOnItemSelectedListener;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        float density = getResources().getDisplayMetrics().density;
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        mItemHeight = (int) (fm.descent - fm.ascent + 24 * density);
        mLinePaint.setColor(Color.parseColor("#E5E5E5"));
        mLinePaint.setStrokeWidth(Math.max(1, density));

        mScroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        mMaxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    /**
     * Replaces the items (the list is copied). The selected position is kept when it still
     * exists, otherwise it moves to the last item; the listener is not called.
     */
    public void setData(List<?> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        if (mSelectedPosition > mData.size() - 1) {
            mSelectedPosition = Math.max(0, mData.size() - 1);
        }
        mScroller.forceFinished(true);
        mScrollOffset = mSelectedPosition * mItemHeight;
        requestLayout();
        invalidate();
    }

    /**
     * Moves the wheel to position. Animated, the wheel turns there and the listener is called
     * when it stops on a new item; not animated, it jumps there without calling the listener.
     */
    public void setSelectedItemPosition(int position, boolean animated) {
        if (mData.isEmpty()) {
            return;
        }
        position = Math.max(0, Math.min(position, mData.size() - 1));
        mScroller.forceFinished(true);
        if (animated) {
            mScroller.startScroll(0, mScrollOffset, 0, position * mItemHeight - mScrollOffset, SNAP_DURATION);
        } else {
            mSelectedPosition = position;
            mScrollOffset = position * mItemHeight;
        }
        invalidate();
    }

    /**
     * Position of the item the wheel last came to rest on.
     */
    public int getCurrentItemPosition() {
        return mSelectedPosition;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        mOnItemSelectedListener = onItemSelectedListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxTextWidth = 0;
        for (Object item : mData) {
            maxTextWidth = Math.max(maxTextWidth, (int) Math.ceil(mTextPaint.measureText(String.valueOf(item))));
        }
        int width = maxTextWidth + getPaddingLeft() + getPaddingRight();
        int height = mItemHeight * VISIBLE_ITEM_COUNT + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int contentTop = getPaddingTop();
        int contentBottom = getHeight() - getPaddingBottom();
        int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float centerX = getPaddingLeft() + contentWidth / 2f;
        float centerY = contentTop + (contentBottom - contentTop) / 2f;

        // Indicator lines above and below the centre row.
        canvas.drawLine(getPaddingLeft(), centerY - mItemHeight / 2f, getWidth() - getPaddingRight(), centerY - mItemHeight / 2f, mLinePaint);
        canvas.drawLine(getPaddingLeft(), centerY + mItemHeight / 2f, getWidth() - getPaddingRight(), centerY + mItemHeight / 2f, mLinePaint);

        if (mData.isEmpty() || contentWidth <= 0) {
            return;
        }
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        float baselineShift = -(fm.ascent + fm.descent) / 2f;
        float halfVisible = (contentBottom - contentTop) / 2f + mItemHeight / 2f;
        int first = Math.max(0, (int) ((mScrollOffset - halfVisible) / mItemHeight));
        int last = Math.min(mData.size() - 1, (int) Math.ceil((mScrollOffset + halfVisible) / mItemHeight));
        for (int i = first; i <= last; i++) {
            float offset = i * mItemHeight - mScrollOffset;
            float itemCenterY = centerY + offset;
            if (itemCenterY + mItemHeight / 2f < contentTop || itemCenterY - mItemHeight / 2f > contentBottom) {
                continue;
            }
            // Rows fade as they move away from the centre line.
            float distance = Math.min(1f, Math.abs(offset) / halfVisible);
            mTextPaint.setColor(Math.abs(offset) < mItemHeight / 2f ? mSelectedTextColor : mTextColor);
            mTextPaint.setAlpha((int) (255 * (1f - 0.7f * distance)));
            CharSequence text = TextUtils.ellipsize(String.valueOf(mData.get(i)), mTextPaint, contentWidth, TextUtils.TruncateAt.END);
            canvas.drawText(text, 0, text.length(), centerX, itemCenterY + baselineShift, mTextPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                mScroller.forceFinished(true);
                mDownY = event.getY();
                mLastY = mDownY;
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float y = event.getY();
                if (!mDragging && Math.abs(y - mDownY) > mTouchSlop) {
                    mDragging = true;
                }
                if (mDragging) {
                    mScrollOffset = clampOffset(mScrollOffset + Math.round(mLastY - y));
                    invalidate();
                }
                mLastY = y;
                break;
            case MotionEvent.ACTION_UP:
                mVelocityTracker.computeCurrentVelocity(1000, mMaxFlingVelocity);
                int velocityY = (int) mVelocityTracker.getYVelocity();
                if (mDragging && Math.abs(velocityY) > mMinFlingVelocity && !mData.isEmpty()) {
                    mScroller.fling(0, mScrollOffset, 0, -velocityY, 0, 0, 0, maxOffset());
                    // End the fling exactly on a row.
                    mScroller.setFinalY(Math.round((float) mScroller.getFinalY() / mItemHeight) * mItemHeight);
                    invalidate();
                } else {
                    settle();
                }
                recycleVelocityTracker();
                break;
            case MotionEvent.ACTION_CANCEL:
                settle();
                recycleVelocityTracker();
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            mScrollOffset = mScroller.getCurrY();
            if (mScroller.isFinished()) {
                settle();
            }
            invalidate();
        }
    }

    /**
     * Turns the wheel onto the nearest row, or, when it is already there, takes that row as the
     * selection and tells the listener if it changed.
     */
    private void settle() {
        if (mData.isEmpty()) {
            return;
        }
        int position = Math.max(0, Math.min(Math.round((float) mScrollOffset / mItemHeight), mData.size() - 1));
        int target = position * mItemHeight;
        if (mScrollOffset != target) {
            mScroller.startScroll(0, mScrollOffset, 0, target - mScrollOffset, SNAP_DURATION);
            invalidate();
            return;
        }
        if (position != mSelectedPosition) {
            mSelectedPosition = position;
            if (mOnItemSelectedListener != null) {
                mOnItemSelectedListener.onItemSelected(this, mData.get(position), position);
            }
        }
    }

    private int maxOffset() {
        return Math.max(0, (mData.size() - 1) * mItemHeight);
    }

    private int clampOffset(int offset) {
        return Math.max(0, Math.min(offset, maxOffset()));
    }

    private void recycleVelocityTracker() {
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }
}
