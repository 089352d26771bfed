/*
 * Wires NewsDetailActivity's annotated view fields and its two click targets to views found by id,
 * and undoes all of it in unbind. The share view and the product-detail view both route to the
 * activity's single onClick, which tells them apart by view id. Both views are kept in fields so
 * unbind can detach their listeners later.
 */
package com.velravan.rebate.view.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velravan.rebate.R;

public class NewsDetailActivity_ViewBinding implements Unbinder {
    private NewsDetailActivity target;

    private View shareView;
    private View goodDetailView;

    /**
     * Looks up views in the window's decor view, so the content layout must already be set.
     */
    @UiThread
    public NewsDetailActivity_ViewBinding(NewsDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewsDetailActivity_ViewBinding(NewsDetailActivity target, View source) {
        this.target = target;

        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTv'", TextView.class);
        target.mClassifyTimeTv = Utils.findRequiredViewAsType(source, R.id.classify_time, "field 'mClassifyTimeTv'", TextView.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
        // mGoodV is a plain View, so only its presence is checked, not its type.
        target.mGoodV = Utils.findRequiredView(source, R.id.good_view, "field 'mGoodV'");
        target.mGoodImageIv = Utils.findRequiredViewAsType(source, R.id.good_image, "field 'mGoodImageIv'", ImageView.class);
        target.mGoodNameTv = Utils.findRequiredViewAsType(source, R.id.good_name, "field 'mGoodNameTv'", TextView.class);
        target.mGoodPriceTv = Utils.findRequiredViewAsType(source, R.id.good_price, "field 'mGoodPriceTv'", TextView.class);
        target.mOriginPriceTv = Utils.findRequiredViewAsType(source, R.id.origin_price, "field 'mOriginPriceTv'", TextView.class);
        shareView = Utils.findRequiredView(source, R.id.share, "method 'onClick'");
        // DebouncingOnClickListener drops a click that arrives while a previous click is still
        // pending, so a quick double tap reaches onClick once.
        shareView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        goodDetailView = Utils.findRequiredView(source, R.id.good_detail, "method 'onClick'");
        goodDetailView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NewsDetailActivity target = this.target;
        // Calling unbind twice throws instead of running the teardown again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleTv = null;
        target.mClassifyTimeTv = null;
        target.mWebView = null;
        target.mGoodV = null;
        target.mGoodImageIv = null;
        target.mGoodNameTv = null;
        target.mGoodPriceTv = null;
        target.mOriginPriceTv = null;

        // Clearing the listeners drops the views' references to the activity, which the anonymous
        // listeners hold.
        shareView.setOnClickListener(null);
        shareView = null;
        goodDetailView.setOnClickListener(null);
        goodDetailView = null;
    }
}
