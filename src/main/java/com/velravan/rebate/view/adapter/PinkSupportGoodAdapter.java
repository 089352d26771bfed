/*
 * Lists group-buy products with a Glide-loaded image, title, price and group size. Unlike
 * PinkGoodAdapter, it adds the "￥" sign to the price itself and shows no original price or
 * load-more paging.
 */
package com.velravan.rebate.view.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velravan.rebate.R;
import com.velravan.rebate.bean.PinkGood;

import java.util.List;

/**
 * 正在拼团好友页面RecyclerView适配器
 */

public class PinkSupportGoodAdapter extends BaseQuickAdapter<PinkGood, BaseViewHolder> {

    public PinkSupportGoodAdapter(List<PinkGood> list) {
        super(R.layout.item_view_support_pink_good, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, PinkGood item) {
        Glide.with(getContext()).load(item.getImage())
                .placeholder(R.drawable.image_placeholder)
                .into((ImageView) holder.getView(R.id.good_image));
        holder.setText(R.id.good_name, item.getTitle());
        holder.setText(R.id.price, "￥" + item.getPrice());
        // Group size is appended to its label, e.g. 5 people gives "5人团".
        holder.setText(R.id.pink_number, item.getPeople() + "人团");
    }
}
