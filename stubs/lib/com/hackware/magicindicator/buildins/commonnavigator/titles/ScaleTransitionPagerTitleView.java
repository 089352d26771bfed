// Stand-in for the MagicIndicator library (ScaleTransitionPagerTitleView), written for this project
// to replace the unserved library. A tab title: selected colour at full size when selected, normal
// colour at the minimum scale otherwise.
package com.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class ScaleTransitionPagerTitleView extends TextView implements IPagerTitleView {
    private int normalColor = Color.GRAY;
    private int selectedColor = Color.BLACK;
    private float minScale = 0.75f;
    private boolean selectedTitle;

    public ScaleTransitionPagerTitleView(Context context) {
        this(context, null);
    }

    public ScaleTransitionPagerTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        int padding = Math.round(10 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
        apply(false);
    }

    /** A Typeface style such as Typeface.BOLD. */
    public void setTypefaceMode(int style) {
        setTypeface(getTypeface(), style);
    }

    public void setMinScale(float minScale) {
        this.minScale = minScale;
        apply(false);
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
        apply(false);
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
        apply(false);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        selectedTitle = true;
        apply(true);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        selectedTitle = false;
        apply(true);
    }

    /**
     * Colour and scale switch only when the title is selected or deselected, animated over 150 ms
     * once the view is laid out, whereas the library's title blends both with the scroll fraction
     * in onEnter and onLeave.
     */
    private void apply(boolean animate) {
        setTextColor(selectedTitle ? selectedColor : normalColor);
        float scale = selectedTitle ? 1f : minScale;
        animate().cancel();
        if (animate && getWidth() > 0) {
            animate().scaleX(scale).scaleY(scale).setDuration(150).start();
        } else {
            setScaleX(scale);
            setScaleY(scale);
        }
    }
}
