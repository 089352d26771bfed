/*
 * Binds search-result goods for a paged list: Glide-loaded image, store name, price, a
 * struck-through daily price and the remaining stock joined with its unit.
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
import com.velravan.rebate.bean.SearchGood;

import java.util.List;

/**
 * 导购页面RecyclerView适配器
 */

public class PromotionGoodAdapter extends BaseQuickAdapter<SearchGood, BaseViewHolder> implements LoadMoreModule {

    public PromotionGoodAdapter(List<SearchGood> list) {
        super(R.layout.item_view_promotion_good, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, SearchGood item) {
        Glide.with(getContext()).load(item.getImage())
                .placeholder(R.drawable.image_placeholder)
                .into((ImageView) holder.getView(R.id.good_image));
        holder.setText(R.id.good_name, item.getStore_name());
        holder.setText(R.id.price, item.getPrice());
        TextView textView = holder.getView(R.id.origin_price);
        textView.setText("日常价：￥" + item.getOt_price());
        // The strike-through is applied on every bind, so every row shows the daily price crossed
        // out.
        textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // Stock and unit are joined with no space, e.g. stock 12 and unit "件" give "仅剩：12件".
        holder.setText(R.id.stock_number, "仅剩：" + item.getStock() + item.getUnit_name());
    }
}
