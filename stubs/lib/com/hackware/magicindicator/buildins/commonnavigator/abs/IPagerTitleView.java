// Stand-in for the MagicIndicator library (IPagerTitleView), written for this project to replace
// the unserved library. One tab title of a navigator.
package com.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);
}
