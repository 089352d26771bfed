/*
 * Callbacks for a data-less cache-cleared signal and the cache size as a string.
 */
package com.velravan.rebate.view.activity.iview;

public interface ISettingsView {
    void onClearCacheSuccess();

    void onGetCacheSizeSuccess(String cacheSize);
}
