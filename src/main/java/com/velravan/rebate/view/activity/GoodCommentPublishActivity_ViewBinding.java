/*
 * Connects GoodCommentPublishActivity's annotated fields to views from its layout and routes the
 * publish button's clicks to its onClick, with unbind reversing both. The constructor looks up
 * each view by id and casts it, so the layout must contain every listed id with the listed view
 * type. unbind clears the references and may be called only once.
 */
package com.velravan.rebate.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.willy.ratingbar.ScaleRatingBar;
import com.velravan.rebate.R;

public class GoodCommentPublishActivity_ViewBinding implements Unbinder {
    private GoodCommentPublishActivity target;

    private View publishCommentView;

    @UiThread
    public GoodCommentPublishActivity_ViewBinding(GoodCommentPublishActivity target) {
        // Without an explicit root, lookups search the activity's whole decor view, so the content
        // view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GoodCommentPublishActivity_ViewBinding(GoodCommentPublishActivity target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a wrong view type throws, and the quoted text
        // names the field in that error.
        target.mGoodImageIv = Utils.findRequiredViewAsType(source, R.id.good_image, "field 'mGoodImageIv'", ImageView.class);
        target.mGoodNameTv = Utils.findRequiredViewAsType(source, R.id.good_name, "field 'mGoodNameTv'", TextView.class);
        target.mGoodPriceTv = Utils.findRequiredViewAsType(source, R.id.price, "field 'mGoodPriceTv'", TextView.class);
        target.mGoodAttrTv = Utils.findRequiredViewAsType(source, R.id.attr, "field 'mGoodAttrTv'", TextView.class);
        target.mSaleNumberTv = Utils.findRequiredViewAsType(source, R.id.sale_number, "field 'mSaleNumberTv'", TextView.class);
        target.mQualitySrb = Utils.findRequiredViewAsType(source, R.id.quality_rating_bar, "field 'mQualitySrb'", ScaleRatingBar.class);
        target.mServiceSrb = Utils.findRequiredViewAsType(source, R.id.service_rating_bar, "field 'mServiceSrb'", ScaleRatingBar.class);
        target.mContentEt = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContentEt'", EditText.class);
        target.mImageRv = Utils.findRequiredViewAsType(source, R.id.image_recycler_view, "field 'mImageRv'", RecyclerView.class);
        target.mQualityScoreTv = Utils.findRequiredViewAsType(source, R.id.quality_score, "field 'mQualityScoreTv'", TextView.class);
        target.mServiceScoreTv = Utils.findRequiredViewAsType(source, R.id.service_score, "field 'mServiceScoreTv'", TextView.class);
        publishCommentView = Utils.findRequiredView(source, R.id.publish_comment, "method 'onClick'");
        // The debouncing listener ignores repeat clicks that arrive before the previous one is
        // released, which limits double submits.
        publishCommentView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        GoodCommentPublishActivity target = this.target;
        // A second unbind fails fast, because the first one already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mGoodImageIv = null;
        target.mGoodNameTv = null;
        target.mGoodPriceTv = null;
        target.mGoodAttrTv = null;
        target.mSaleNumberTv = null;
        target.mQualitySrb = null;
        target.mServiceSrb = null;
        target.mContentEt = null;
        target.mImageRv = null;
        target.mQualityScoreTv = null;
        target.mServiceScoreTv = null;

        // Clearing the listener drops the button's reference back to the activity.
        publishCommentView.setOnClickListener(null);
        publishCommentView = null;
    }
}
