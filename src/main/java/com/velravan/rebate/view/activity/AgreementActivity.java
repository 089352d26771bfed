/*
 * Shows the bundled user agreement page in a WebView under a white navigation bar titled 用户协议.
 */
package com.velravan.rebate.view.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.webkit.WebView;

import com.velravan.base.utils.StatusBarUtils;
import com.velravan.rebate.R;
import com.velravan.rebate.view.base.BaseActivity;
import com.velravan.rebate.view.widget.navigation.NavigationBar;

/**
 * Title：AgreementActivity
 * <p>
 * Description：用户协议界面
 * <p>
 */
public class AgreementActivity extends BaseActivity {

    private WebView mWebView;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        // Same layout as the privacy policy page: a single web_view.
        super.setContentView(R.layout.activity_agreement);
    }

    @Override
    protected void initView() {
        mWebView = findViewById(R.id.web_view);
        // The page is the bundled user_agreement.html from the app's assets folder.
        mWebView.loadUrl("file:///android_asset/user_agreement.html");
    }

    @Override
    protected void initTitle() {
        // Dark status bar icons, so they stay visible above the white toolbar.
        StatusBarUtils.setStatusBarDarkIcon(this, true);
        new NavigationBar.Builder(this)
                .setTitle("用户协议")
                .setTitleTextColor(Color.BLACK)
                .setNavigationIcon(R.mipmap.ic_arrow_back_black)
                .setToolbarBack(R.color.white)
                .showBottomShadow(0)
                .builder();
    }

    @Override
    protected boolean getIntentData() {
        // No extras are read, so nothing here can make the screen refuse to open.
        return true;
    }

    /**
     * There is nothing to fetch, because the whole page comes from the asset loaded in initView.
     */
    @Override
    protected void loadData() {

    }
}
