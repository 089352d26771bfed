/*
 * Shows a comment's pictures, one per item. Each item is an image URL string that Glide loads into
 * the row's image view.
 */
package com.velravan.rebate.view.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velravan.rebate.R;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class CommentImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public CommentImageAdapter(List<String> list) {
        super(R.layout.item_view_comment_image, list);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, String picUrl) {
        ImageView image_iv = baseViewHolder.getView(R.id.comment_image);
        // The placeholder shows while the picture loads; Glide replaces any earlier request on the
        // recycled view, so a reused cell ends up with its own picture.
        Glide.with(getContext())
                .load(picUrl)
                .placeholder(R.drawable.image_placeholder)
                .into(image_iv);
    }
}
