/*
 * Measures and clears the app cache for SettingsActivity off the main thread. Each public method
 * shows a dialog and starts a new AsyncTask. The task's doInBackground calls CacheUtils with the
 * activity as the context, and its onPostExecute reports back to the view on the main thread.
 */
package com.velravan.rebate.presenter.impl;

import android.os.AsyncTask;

import com.velravan.base.utils.CacheUtils;
import com.velravan.rebate.model.IUserModel;
import com.velravan.rebate.model.impl.UserModelImpl;
import com.velravan.rebate.presenter.ISettingPresenter;
import com.velravan.rebate.view.activity.SettingsActivity;

public class SettingPresenterImpl implements ISettingPresenter {

    private SettingsActivity mView;
    private IUserModel mUserModel;

    public SettingPresenterImpl(SettingsActivity view) {
        mView = view;
        mUserModel = new UserModelImpl();
    }

    @Override
    public void selectCacheSize() {
        mView.showDialog();
        // A fresh task is created for each call, because an AsyncTask instance can be executed
        // only once.
        new CacheAsyncTask().execute();
    }

    @Override
    public void clearCache() {
        mView.showDialog();
        new ClearCacheAsyncTask().execute();
    }

    private class CacheAsyncTask extends AsyncTask<Object, Void, String> {

        @Override
        protected String doInBackground(Object... objects) {
            // This runs on a background thread, so it must not touch views; mView serves only as
            // the context for CacheUtils.
            return CacheUtils.getTotalCacheSize(mView);
        }

        @Override
        protected void onPostExecute(String s) {
            mView.dismiss();
            // The String returned by getTotalCacheSize is passed unchanged to the view.
            mView.onGetCacheSizeSuccess(s);
        }
    }

    private class ClearCacheAsyncTask extends AsyncTask<Object, Void, Void> {

        @Override
        protected Void doInBackground(Object... objects) {
            CacheUtils.clearAllCache(mView);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            mView.onClearCacheSuccess();
        }
    }
}
