/*
 * Single callback that delivers a bargain poster as a URL string.
 */
package com.velravan.rebate.view.activity.iview;

public interface IBargainPosterView {
    void onGetBargainPosterCallback(String url);
}
