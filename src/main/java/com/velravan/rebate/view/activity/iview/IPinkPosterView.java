/*
 * Single callback that delivers a pink poster as a URL string.
 */
package com.velravan.rebate.view.activity.iview;

public interface IPinkPosterView {
    void onGetPinkPosterCallback(String url);
}
