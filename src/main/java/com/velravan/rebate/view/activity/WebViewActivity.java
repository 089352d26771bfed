/*
 * Shows one web page in a WebView under a white title bar, with a progress bar that is visible
 * while the page loads. goIntent packs the title and url into extras, and getIntentData reads them
 * back, closing the screen when the url is empty. Loading starts in onStart, and links tapped in
 * the page open in the same WebView.
 */
package com.velravan.rebate.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.velravan.base.utils.StatusBarUtils;
import com.velravan.rebate.R;
import com.velravan.rebate.view.base.BaseActivity;
import com.velravan.rebate.view.widget.navigation.NavigationBar;

public class WebViewActivity extends BaseActivity {
    private static final String EXTRA_TITLE = "extra_title";
    private static final String EXTRA_URL = "extra_url";

    @BindView(R.id.web_view)
    WebView mWebView;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;

    private String title;
    private String url;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_web_view);
    }

    @Override
    protected boolean getIntentData() {
        title = getIntent().getStringExtra(EXTRA_TITLE);
        url = getIntent().getStringExtra(EXTRA_URL);
        if (TextUtils.isEmpty(url)) {
            finish();
            return false;
        }
        title = TextUtils.isEmpty(title) ? url : title;
        return true;
    }

    @Override
    protected void initView() {
        WebSettings webSettings = mWebView.getSettings();
        //支持js
        webSettings.setJavaScriptEnabled(true);
        //设置缓存方案
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.setWebChromeClient(webChromeClient);
        mWebView.setWebViewClient(new SimpleWebViewClient());
    }

    @Override
    protected void initTitle() {
        StatusBarUtils.setStatusBarDarkIcon(this, true);
        new NavigationBar.Builder(this)
                .setTitle(title)
                .setTitleTextColor(Color.BLACK)
                .setNavigationIcon(R.mipmap.ic_arrow_back_black)
                .setToolbarBack(R.color.white)
                .builder();
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so coming back from another screen loads the url again; with
        // LOAD_NO_CACHE the page comes from the network, not the cache.
        mWebView.loadUrl(url);
    }

    @Override
    protected void onDestroy() {
        // The chrome client is detached first so no progress callback touches mProgressBar during
        // teardown; then loading stops and children are removed before the WebView is destroyed
        // and super runs.
        if (mWebView != null) {
            mWebView.setWebChromeClient(null);
            mWebView.stopLoading();
            mWebView.removeAllViews();
            mWebView.destroy();
        }
        super.onDestroy();
    }

    private WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView webView, int progress) {
            // At 100 the bar is hidden. Any lower value makes it visible again if it was hidden,
            // then sets the value, e.g. 30 shows the bar at 30.
            if (progress == 100) mProgressBar.setVisibility(View.INVISIBLE);
            else {
                if (View.INVISIBLE == mProgressBar.getVisibility())
                    mProgressBar.setVisibility(View.VISIBLE);
                mProgressBar.setProgress(progress);
            }
            super.onProgressChanged(webView, progress);
        }
    };

    private class SimpleWebViewClient extends WebViewClient {

        /**
         * Loading the url here and returning true keeps every navigation inside this WebView
         * instead of handing it to another app.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }

    /**
     * Launch entry point. The url must be non-empty or the screen closes at once.
     */
    public static final void goIntent(Context context, String title, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_URL, url);
        context.startActivity(intent);
    }

}
