// Stand-in for the SimpleRatingBar library (ScaleRatingBar), written for this project to replace the
// unserved library. A BaseRatingBar whose newly filled stars briefly grow when the user rates.
package com.willy.ratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class ScaleRatingBar extends BaseRatingBar {

    public ScaleRatingBar(Context context) {
        this(context, null);
    }

    public ScaleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onStarsChosen(float oldRating, float newRating) {
        for (int i = (int) Math.floor(oldRating); i < Math.ceil(newRating) && i < getChildCount(); i++) {
            final View star = getChildAt(i);
            star.animate().cancel();
            star.setScaleX(1.3f);
            star.setScaleY(1.3f);
            star.animate().scaleX(1f).scaleY(1f).setDuration(200).start();
        }
    }
}
