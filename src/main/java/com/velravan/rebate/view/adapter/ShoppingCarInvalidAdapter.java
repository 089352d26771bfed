/*
 * Shows cart entries in a reduced row with only the picture and name. It has no checkbox, price or
 * quantity controls and registers no child click views, so these rows offer no per-item actions
 * through this adapter.
 */
package com.velravan.rebate.view.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velravan.rebate.R;
import com.velravan.rebate.bean.ShoppingCarGood;

import java.util.List;

/**
 * description：失效购物车适配器
 */
public class ShoppingCarInvalidAdapter extends BaseQuickAdapter<ShoppingCarGood, BaseViewHolder>
{

    public ShoppingCarInvalidAdapter(@Nullable List<ShoppingCarGood> data)
    {
        super(R.layout.item_view_shopping_car_invalid, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ShoppingCarGood item)
    {
        // 商品图片
        Glide.with(getContext())
                .load(item.getProductInfo().getImage())
                .placeholder(R.drawable.image_placeholder)
                .into((ImageView) holder.getView(R.id.good_image));

        // 商品名
        holder.setText(R.id.good_name, item.getProductInfo().getStore_name());
    }

}
