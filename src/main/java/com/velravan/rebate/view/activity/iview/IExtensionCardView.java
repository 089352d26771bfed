/*
 * Single callback that delivers a list of extension cards.
 */
package com.velravan.rebate.view.activity.iview;

import com.velravan.rebate.bean.ExtensionCard;

import java.util.List;

public interface IExtensionCardView {
    void onGetExtensionCardCallback(List<ExtensionCard> extensionCards);
}
