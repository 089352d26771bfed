/*
 * Builds a bottom-bar tab in code. The constructor reads the styled attributes over built-in
 * defaults, then stacks two same-sized ImageViews in a FrameLayout above a TextView. setIconAlpha
 * then moves the tab between its two looks: it sets the icons' alphas to complement each other and
 * interpolates the label colour with the same fraction.
 */
package com.velravan.base.bottomnavi;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velravan.rebate.R;

/**
 * One tab of the bottom bar: an icon above a label. The unchecked and checked icons are stacked;
 * {@link #setIconAlpha(float)} cross-fades them (1 shows the checked icon, 0 the unchecked one)
 * and blends the label colour the same way.
 * <p>
 * Attributes (res/values/attrs_base.xml): bni_icon_normal, bni_icon_checked, bni_text,
 * bni_text_size, bni_text_color_normal, bni_text_color_checked, bni_icon_size.
 */
public class BottomNavigationBarItem extends LinearLayout {

    private ImageView mNormalIconIv;
    private ImageView mCheckedIconIv;
    private TextView mTextTv;
    /**
     * Default label colours; bni_text_color_normal and bni_text_color_checked replace them when
     * set.
     */
    private int mTextColorNormal = Color.parseColor("#999999");
    private int mTextColorChecked = Color.parseColor("#333333");
    /**
     * Blends packed ARGB ints channel by channel, so a fraction of 0.5 puts each channel midway
     * between the two colours.
     */
    private final ArgbEvaluator mArgbEvaluator = new ArgbEvaluator();

    public BottomNavigationBarItem(Context context) {
        this(context, null);
    }

    public BottomNavigationBarItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);

        float density = getResources().getDisplayMetrics().density;
        Drawable iconNormal = null;
        Drawable iconChecked = null;
        CharSequence text = null;
        // These defaults apply when attrs is null or an attribute is missing: 11sp text converted
        // to pixels, a 24dp icon and a 3dp gap, which at density 2 is a 48px icon and a 6px gap.
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics());
        int iconSize = (int) (24 * density);
        int space = (int) (3 * density);
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BottomNavigationBarItem);
            iconNormal = ta.getDrawable(R.styleable.BottomNavigationBarItem_bni_icon_normal);
            iconChecked = ta.getDrawable(R.styleable.BottomNavigationBarItem_bni_icon_checked);
            text = ta.getText(R.styleable.BottomNavigationBarItem_bni_text);
            textSize = ta.getDimension(R.styleable.BottomNavigationBarItem_bni_text_size, textSize);
            mTextColorNormal = ta.getColor(R.styleable.BottomNavigationBarItem_bni_text_color_normal, mTextColorNormal);
            mTextColorChecked = ta.getColor(R.styleable.BottomNavigationBarItem_bni_text_color_checked, mTextColorChecked);
            iconSize = ta.getDimensionPixelSize(R.styleable.BottomNavigationBarItem_bni_icon_size, iconSize);
            // Returns the TypedArray to the system, so it must come after the last read.
            ta.recycle();
        }

        FrameLayout iconLayout = new FrameLayout(context);
        mNormalIconIv = new ImageView(context);
        mNormalIconIv.setImageDrawable(iconNormal);
        mCheckedIconIv = new ImageView(context);
        mCheckedIconIv.setImageDrawable(iconChecked);
        iconLayout.addView(mNormalIconIv, new FrameLayout.LayoutParams(iconSize, iconSize));
        // Added second, the checked icon draws on top of the unchecked one at the same size, so
        // the cross-fade happens in place.
        iconLayout.addView(mCheckedIconIv, new FrameLayout.LayoutParams(iconSize, iconSize));
        addView(iconLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mTextTv = new TextView(context);
        mTextTv.setText(text);
        // textSize is already in pixels, since both the attribute dimension and the default were
        // converted, so the unit here is PX, not SP.
        mTextTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        mTextTv.setGravity(Gravity.CENTER);
        LayoutParams textLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textLp.topMargin = space;
        addView(mTextTv, textLp);

        // Unchecked until the bar checks a tab.
        setIconAlpha(0f);
    }

    /**
     * 0 = unchecked look, 1 = checked look; values between blend the two.
     */
    public void setIconAlpha(float alpha) {
        mCheckedIconIv.setAlpha(alpha);
        mNormalIconIv.setAlpha(1f - alpha);
        // evaluate returns a boxed colour, hence the cast. For example, alpha 0.5 between channel
        // values 0x99 and 0x33 gives 0x66 on each colour channel.
        mTextTv.setTextColor((int) mArgbEvaluator.evaluate(alpha, mTextColorNormal, mTextColorChecked));
    }
}
