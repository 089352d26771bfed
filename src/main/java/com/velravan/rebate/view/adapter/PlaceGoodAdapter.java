/*
 * Renders each item being bought with the product image, store name and SKU text, all read from
 * the nested product info. It also shows the line's true price with "￥" and the quantity as "×N".
 */
package com.velravan.rebate.view.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velravan.rebate.R;
import com.velravan.rebate.bean.PlaceGood;

import java.util.List;

/**
 * 购买商品页面RecyclerView适配器
 */

public class PlaceGoodAdapter extends BaseQuickAdapter<PlaceGood, BaseViewHolder> {

    public PlaceGoodAdapter(List<PlaceGood> list) {
        super(R.layout.item_view_place_good, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, PlaceGood item) {
        Glide.with(getContext()).load(item.getProductInfo().getImage())
                .placeholder(R.drawable.image_placeholder)
                .into((ImageView) holder.getView(R.id.good_image));
        holder.setText(R.id.good_name, item.getProductInfo().getStore_name());
        // Both getProductInfo() and getAttrInfo() must be non-null for every item; a missing level
        // throws NullPointerException during binding.
        holder.setText(R.id.attribute, "属性：" + item.getProductInfo().getAttrInfo().getSuk());
        holder.setText(R.id.price, "￥" + item.getTruePrice());
        // Quantity comes from the cart count, e.g. 2 shows "×2".
        holder.setText(R.id.number, "×" + item.getCart_num());
    }
}
