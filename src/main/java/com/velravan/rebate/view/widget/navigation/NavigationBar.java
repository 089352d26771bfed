package com.velravan.rebate.view.widget.navigation;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.velravan.rebate.R;

/**
 * Title bar of the ordinary screens: back icon on the left, centred title, optional divider line
 * at the bottom. Screens do not put it in their layouts; they build it in initTitle with
 * {@code new NavigationBar.Builder(this).setTitle(...)...builder()}, which puts it on top of the
 * activity's content.
 *
 * Without setters it is the app colour (colorPrimary) with a white title and white back arrow.
 */
public class NavigationBar extends LinearLayout {

    private ImageView mNavigationIv;
    private TextView mTitleTv;
    private View mBottomShadowV;

    public NavigationBar(Context context) {
        super(context);
        init(context);
    }

    public NavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NavigationBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary));
        // Pads itself below the status bar when the screen draws under it, and not otherwise.
        setFitsSystemWindows(true);

        FrameLayout toolbar = new FrameLayout(context);
        addView(toolbar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp2px(48)));

        mNavigationIv = new ImageView(context);
        mNavigationIv.setScaleType(ImageView.ScaleType.CENTER);
        Drawable back = DrawableCompat.wrap(ContextCompat.getDrawable(context, R.drawable.abc_ic_ab_back_material).mutate());
        DrawableCompat.setTint(back, Color.WHITE);
        mNavigationIv.setImageDrawable(back);
        toolbar.addView(mNavigationIv, new FrameLayout.LayoutParams(dp2px(48), ViewGroup.LayoutParams.MATCH_PARENT,
                Gravity.START | Gravity.CENTER_VERTICAL));

        mTitleTv = new TextView(context);
        mTitleTv.setTextColor(Color.WHITE);
        mTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        mTitleTv.setSingleLine(true);
        mTitleTv.setEllipsize(TextUtils.TruncateAt.END);
        mTitleTv.setGravity(Gravity.CENTER);
        FrameLayout.LayoutParams titleParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        // Keeps a long title clear of the back icon.
        titleParams.leftMargin = dp2px(56);
        titleParams.rightMargin = dp2px(56);
        toolbar.addView(mTitleTv, titleParams);

        mBottomShadowV = new View(context);
        mBottomShadowV.setBackgroundColor(0xFFE5E5E5);
        mBottomShadowV.setVisibility(GONE);
        addView(mBottomShadowV, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, dp2px(0.5f))));
    }

    private int dp2px(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Returns the first NavigationBar in the tree under view, or null.
     */
    private static NavigationBar find(View view) {
        if (view instanceof NavigationBar) {
            return (NavigationBar) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                NavigationBar bar = find(group.getChildAt(i));
                if (bar != null) {
                    return bar;
                }
            }
        }
        return null;
    }

    public static class Builder {

        private final Activity mActivity;
        private String title;
        private Integer titleTextColor;
        private int navigationIcon;
        private int toolbarBack;
        private int bottomShadowVisibility = View.GONE;

        public Builder(Activity activity) {
            mActivity = activity;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * A colour value, e.g. Color.BLACK.
         */
        public Builder setTitleTextColor(int color) {
            this.titleTextColor = color;
            return this;
        }

        /**
         * A drawable or mipmap resource for the back icon, e.g. R.mipmap.ic_arrow_back_black.
         */
        public Builder setNavigationIcon(int iconRes) {
            this.navigationIcon = iconRes;
            return this;
        }

        /**
         * A colour resource for the bar's background, e.g. R.color.white.
         */
        public Builder setToolbarBack(int colorRes) {
            this.toolbarBack = colorRes;
            return this;
        }

        /**
         * Visibility of the divider line under the bar (View.VISIBLE = 0, View.GONE by default).
         */
        public Builder showBottomShadow(int visibility) {
            this.bottomShadowVisibility = visibility;
            return this;
        }

        /**
         * Applies the settings to the activity's bar and shows it above the content: a
         * NavigationBar already in the layout is used as it is; otherwise a new one is put on top,
         * as the first child when the root is a vertical LinearLayout, else by wrapping the root in
         * a vertical LinearLayout under the bar. The back icon acts as the back key.
         */
        public void builder() {
            ViewGroup content = mActivity.findViewById(android.R.id.content);
            View root = content.getChildCount() > 0 ? content.getChildAt(0) : null;
            NavigationBar bar = root == null ? null : find(root);
            if (bar == null) {
                bar = new NavigationBar(mActivity);
                attach(content, root, bar);
            }

            bar.mTitleTv.setText(title);
            if (titleTextColor != null) {
                bar.mTitleTv.setTextColor(titleTextColor);
            }
            if (navigationIcon != 0) {
                bar.mNavigationIv.setImageResource(navigationIcon);
            }
            if (toolbarBack != 0) {
                bar.setBackgroundColor(ContextCompat.getColor(mActivity, toolbarBack));
            }
            bar.mBottomShadowV.setVisibility(bottomShadowVisibility);
            bar.mNavigationIv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mActivity.onBackPressed();
                }
            });
        }

        private void attach(ViewGroup content, View root, NavigationBar bar) {
            LinearLayout.LayoutParams barParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (root instanceof LinearLayout && ((LinearLayout) root).getOrientation() == VERTICAL) {
                ((LinearLayout) root).addView(bar, 0, barParams);
                return;
            }
            LinearLayout wrapper = new LinearLayout(mActivity);
            wrapper.setOrientation(VERTICAL);
            wrapper.addView(bar, barParams);
            if (root != null) {
                content.removeView(root);
                wrapper.addView(root, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
            }
            content.addView(wrapper, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }
}
