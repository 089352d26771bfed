/*
 * Binds child categories, one per grid cell: the name, plus a picture loaded through Glide with a
 * placeholder. It handles no clicks itself; ClassifyAdapter sets its item click listener.
 */
package com.velravan.rebate.view.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velravan.rebate.R;
import com.velravan.rebate.bean.ChildClassify;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class ClassifyChildrenAdapter extends BaseQuickAdapter<ChildClassify, BaseViewHolder> {
    public ClassifyChildrenAdapter(List<ChildClassify> list) {
        super(R.layout.item_view_classify_children, list);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, ChildClassify childClassify) {
        baseViewHolder.setText(R.id.classify_name, childClassify.getCate_name());
        ImageView classify_image = baseViewHolder.getView(R.id.classify_image);
        // The placeholder is shown until the picture has loaded; Glide replaces any earlier
        // request on the recycled image view.
        Glide.with(getContext())
                .load(childClassify.getPic())
                .placeholder(R.drawable.image_placeholder)
                .into(classify_image);
    }
}
