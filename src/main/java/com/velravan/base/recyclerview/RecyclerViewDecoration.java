package com.velravan.base.recyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Divider lines of one colour and thickness between the items of a list. Mode 0 is for vertical
 * lists (lines under items), mode 1 for horizontal lists (lines right of items). The line before
 * the first item and the one after the last item are drawn only when asked for; a transparent
 * colour turns the lines into plain spacing.
 */
public class RecyclerViewDecoration extends RecyclerView.ItemDecoration {

    private static final int MODE_VERTICAL = 0;
    private static final int MODE_HORIZONTAL = 1;

    private int mMode;
    private int mThickness;
    private boolean mFirstLineVisible;
    private boolean mLastLineVisible;
    private Paint mPaint;

    private RecyclerViewDecoration(Builder builder) {
        mMode = builder.mode;
        mThickness = builder.thickness;
        mFirstLineVisible = builder.firstLineVisible;
        mLastLineVisible = builder.lastLineVisible;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(builder.color);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int count = state.getItemCount();
        int before = position == 0 && mFirstLineVisible ? mThickness : 0;
        int after = position < count - 1 || mLastLineVisible ? mThickness : 0;
        if (mMode == MODE_HORIZONTAL) {
            outRect.set(before, 0, after, 0);
        } else {
            outRect.set(0, before, 0, after);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (mThickness <= 0) {
            return;
        }
        int count = state.getItemCount();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            boolean drawBefore = position == 0 && mFirstLineVisible;
            boolean drawAfter = position < count - 1 || mLastLineVisible;
            if (mMode == MODE_HORIZONTAL) {
                int top = parent.getPaddingTop();
                int bottom = parent.getHeight() - parent.getPaddingBottom();
                int childLeft = child.getLeft() - lp.leftMargin + Math.round(child.getTranslationX());
                int childRight = child.getRight() + lp.rightMargin + Math.round(child.getTranslationX());
                if (drawBefore) {
                    c.drawRect(childLeft - mThickness, top, childLeft, bottom, mPaint);
                }
                if (drawAfter) {
                    c.drawRect(childRight, top, childRight + mThickness, bottom, mPaint);
                }
            } else {
                int left = parent.getPaddingLeft();
                int right = parent.getWidth() - parent.getPaddingRight();
                int childTop = child.getTop() - lp.topMargin + Math.round(child.getTranslationY());
                int childBottom = child.getBottom() + lp.bottomMargin + Math.round(child.getTranslationY());
                if (drawBefore) {
                    c.drawRect(left, childTop - mThickness, right, childTop, mPaint);
                }
                if (drawAfter) {
                    c.drawRect(left, childBottom, right, childBottom + mThickness, mPaint);
                }
            }
        }
    }

    public static class Builder {
        private int mode = MODE_VERTICAL;
        private int color;
        private int thickness;
        private boolean firstLineVisible;
        private boolean lastLineVisible;

        public Builder(Context context) {
        }

        /**
         * 0 for a vertical list, 1 for a horizontal list.
         */
        public Builder mode(int mode) {
            this.mode = mode;
            return this;
        }

        /**
         * Colour value (not a resource id) of the lines.
         */
        public Builder color(int color) {
            this.color = color;
            return this;
        }

        /**
         * Line thickness in pixels.
         */
        public Builder thickness(int thickness) {
            this.thickness = thickness;
            return this;
        }

        /**
         * Also draw a line before the first item. Off by default.
         */
        public Builder firstLineVisible(boolean firstLineVisible) {
            this.firstLineVisible = firstLineVisible;
            return this;
        }

        /**
         * Also draw a line after the last item. Off by default.
         */
        public Builder lastLineVisible(boolean lastLineVisible) {
            this.lastLineVisible = lastLineVisible;
            return this;
        }

        public RecyclerViewDecoration create() {
            return new RecyclerViewDecoration(this);
        }
    }
}
