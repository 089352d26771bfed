// Stand-in for the MagicIndicator library (IPagerIndicator), written for this project to replace
// the unserved library. The part of a navigator drawn to mark the selected title.
package com.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

import java.util.List;

public interface IPagerIndicator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** The title views in page order, laid out in the same coordinates as the indicator. */
    void onTitlesLaidOut(List<View> titles);
}
