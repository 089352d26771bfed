/*
 * Binds each cart entry to a row with a checkbox image, product picture, name, attribute, price
 * and quantity, and greys or enables the minus and plus buttons based on the quantity. The
 * constructor registers the checkbox, minus and plus views for child clicks, so a hosting screen
 * gets taps on them through BaseQuickAdapter's child click listener. The adapter itself changes no
 * data, so the host must update the entry and refresh the row for a new state to show.
 */
package com.velravan.rebate.view.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velravan.rebate.R;
import com.velravan.rebate.bean.ShoppingCarGood;

import java.util.List;

/**
 * description：购物车适配器
 */
public class ShoppingCarAdapter extends BaseQuickAdapter<ShoppingCarGood, BaseViewHolder>
{

    public ShoppingCarAdapter(@Nullable List<ShoppingCarGood> data)
    {
        super(R.layout.item_view_shopping_car, data);
        // Without this registration, taps on these three views would not reach the adapter's child
        // click listener.
        addChildClickViewIds(R.id.check, R.id.less, R.id.add);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ShoppingCarGood item)
    {
        // Both branches set an image because rows are recycled; without the else branch a row
        // could keep the checked image of an entry bound to it earlier.
        if(item.isChecked())holder.setImageResource(R.id.check, R.mipmap.ic_shopping_car_checkbox_checked);
        else
            holder.setImageResource(R.id.check, R.mipmap.ic_shopping_car_checkbox_normal);

        // 商品图片
        Glide.with(getContext())
                .load(item.getProductInfo().getImage())
                .placeholder(R.drawable.image_placeholder)
                .into((ImageView) holder.getView(R.id.good_image));

        // 商品名
        holder.setText(R.id.good_name, item.getProductInfo().getStore_name());

        // 商品属性
        holder.setText(R.id.attribute, "属性：" + item.getProductInfo().getAttrInfo().getSuk());

        // 商品价格
        holder.setText(R.id.price, "￥" + item.getTruePrice());

        // 商品数量
        holder.setText(R.id.number, String.valueOf(item.getCart_num()));
        // 减数量按钮状态
        if(item.getCart_num() <= 1)
        {
            // A quantity of 1 or below greys the minus button, e.g. cart_num 1 shows it disabled;
            // only its look changes, and the view stays registered for clicks, so any lower bound
            // has to be kept where the click is handled.
            holder.setBackgroundResource(R.id.less, R.drawable.shopping_car_add_less_button_disable_background);
            holder.setTextColor(R.id.less, ContextCompat.getColor(getContext(), R.color.color_dddddd));
        }
        else
        {
            holder.setBackgroundResource(R.id.less, R.drawable.shopping_car_add_less_button_normal_background);
            holder.setTextColor(R.id.less, ContextCompat.getColor(getContext(), R.color.color_333333));
        }
        // 加数量按钮状态
        if(item.getCart_num() >= item.getTrueStock())
        {
            // Once the quantity reaches getTrueStock, e.g. 5 of 5, the plus button is greyed; as
            // with minus, it still receives clicks.
            holder.setBackgroundResource(R.id.add, R.drawable.shopping_car_add_less_button_disable_background);
            holder.setTextColor(R.id.add, ContextCompat.getColor(getContext(), R.color.color_dddddd));
        }
        else
        {
            holder.setBackgroundResource(R.id.add, R.drawable.shopping_car_add_less_button_normal_background);
            holder.setTextColor(R.id.add, ContextCompat.getColor(getContext(), R.color.color_333333));
        }
    }

}
