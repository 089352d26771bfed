/*
 * Supplies banner pages that each show an extension card's poster. createView inflates the page
 * and keeps its image view in a field, and onBind loads the poster into that view with a
 * placeholder. onBind therefore has to follow createView on the same instance.
 */
package com.velravan.rebate.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.velravan.rebate.R;
import com.velravan.rebate.bean.ExtensionCard;
import com.velravan.rebate.view.widget.mzbanner.holder.MZViewHolder;

public class ExtensionCardAdapter implements MZViewHolder<ExtensionCard> {

    private ImageView mBackgroundIv;

    @Override
    public View createView(Context context) {
        // 返回页面布局
        View view = LayoutInflater.from(context).inflate(R.layout.item_view_extension_card, null);
        mBackgroundIv = view.findViewById(R.id.item_background);
        return view;
    }

    @Override
    public void onBind(Context context, int i, ExtensionCard extensionCard) {
        // 数据绑定
        Glide.with(context).load(extensionCard.getPoster()).placeholder(R.drawable.image_placeholder).into(mBackgroundIv);
    }
}
