/*
 * Declares two no-argument void methods that read the cache size and clear the cache.
 */
package com.velravan.rebate.presenter;

public interface ISettingPresenter {

    void selectCacheSize();

    void clearCache();
}
