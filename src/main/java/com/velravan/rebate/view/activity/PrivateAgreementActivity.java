/*
 * Displays the privacy policy from an HTML file bundled in the app's assets, inside a WebView
 * under a white title bar.
 */
package com.velravan.rebate.view.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.webkit.WebView;

import butterknife.BindView;

import com.velravan.base.utils.StatusBarUtils;
import com.velravan.rebate.R;
import com.velravan.rebate.view.base.BaseActivity;
import com.velravan.rebate.view.widget.navigation.NavigationBar;

/**
 * Title：PrivateAgreementActivity
 * <p>
 * Description：隐私政策界面
 * <p>
 */
public class PrivateAgreementActivity extends BaseActivity {

    @BindView(R.id.web_view)
    WebView mWebView;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        super.setContentView(R.layout.activity_agreement);
    }

    @Override
    protected void initView() {
        mWebView.loadUrl("file:///android_asset/private_agreement.html");
    }

    @Override
    protected void initTitle() {
        // Dark status bar icons are paired with the white toolbar set just below.
        StatusBarUtils.setStatusBarDarkIcon(this, true);
        new NavigationBar.Builder(this)
                .setTitle("隐私政策")
                .setTitleTextColor(Color.BLACK)
                .setNavigationIcon(R.mipmap.ic_arrow_back_black)
                .setToolbarBack(R.color.white)
                .showBottomShadow(0)
                .builder();
    }

    /**
     * The screen needs no extras and returns true in every case.
     */
    @Override
    protected boolean getIntentData() {
        return true;
    }

    /**
     * There is nothing to fetch here, because the page is already loaded in initView.
     */
    @Override
    protected void loadData() {

    }
}
