/*
 * Renders group-buy products in a paged list with the cover image loaded by Glide behind a
 * placeholder, title, group size such as "3人团", price and a struck-through original price.
 * Implementing LoadMoreModule gives the adapter load-more paging.
 */
package com.velravan.rebate.view.adapter;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velravan.rebate.R;
import com.velravan.rebate.bean.PinkGood;

import java.util.List;

/**
 * 拼团商品页面RecyclerView适配器
 */

public class PinkGoodAdapter extends BaseQuickAdapter<PinkGood, BaseViewHolder> implements LoadMoreModule {

    public PinkGoodAdapter(List<PinkGood> list) {
        super(R.layout.item_view_pink_good, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, PinkGood item) {
        Glide.with(getContext()).load(item.getImage())
                .placeholder(R.drawable.image_placeholder)
                .into((ImageView) holder.getView(R.id.good_image));
        holder.setText(R.id.good_name, item.getTitle());
        holder.setText(R.id.pink_number, item.getPeople() + "人团");
        holder.setText(R.id.price, item.getPrice());
        TextView originPrice = holder.getView(R.id.ot_price);
        originPrice.setText("￥" + item.getProduct_price());
        // setFlags replaces all paint flags at once, so anti-aliasing is set again alongside the
        // strike-through.
        originPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }
}
