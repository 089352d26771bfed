package com.velravan.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * A dialog around a caller-made content view, with no title and a transparent window background,
 * so the content view draws its own card. Built with {@link Builder}.
 */
public class ApplicationDialog extends Dialog {

    public ApplicationDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private Context mContext;
        /**
         * Window animation style (android:windowEnterAnimation / android:windowExitAnimation),
         * 0 for the system default.
         */
        private int mAnimStyle;
        private View mContentView;
        private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        private boolean mFromBottom;
        private boolean mCancelAble = true;
        private DialogInterface.OnDismissListener mOnDismissListener;

        public Builder(Context context) {
            this(context, 0);
        }

        public Builder(Context context, int animStyle) {
            mContext = context;
            mAnimStyle = animStyle;
        }

        public Builder setContentView(View view) {
            mContentView = view;
            return this;
        }

        /**
         * Window size in pixels, or ViewGroup.LayoutParams.MATCH_PARENT (-1) / WRAP_CONTENT (-2).
         */
        public Builder setWidthAndHeight(int width, int height) {
            mWidth = width;
            mHeight = height;
            return this;
        }

        /**
         * true sticks the window to the bottom of the screen; otherwise it is centred.
         */
        public Builder fromBottom(boolean fromBottom) {
            mFromBottom = fromBottom;
            return this;
        }

        /**
         * false stops both the back key and a touch outside from closing the dialog.
         */
        public Builder setCancelAble(boolean cancelAble) {
            mCancelAble = cancelAble;
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
            mOnDismissListener = onDismissListener;
            return this;
        }

        /**
         * Creates the dialog from the settings so far, shows it and returns it.
         */
        public ApplicationDialog show() {
            ApplicationDialog dialog = new ApplicationDialog(mContext);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(mContentView);
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(mWidth, mHeight);
            window.setGravity(mFromBottom ? Gravity.BOTTOM : Gravity.CENTER);
            if (mAnimStyle != 0) {
                window.setWindowAnimations(mAnimStyle);
            }
            dialog.setCancelable(mCancelAble);
            dialog.setCanceledOnTouchOutside(mCancelAble);
            dialog.setOnDismissListener(mOnDismissListener);
            dialog.show();
            return dialog;
        }
    }
}
