/*
 * Shows redeemable goods with image, title and price. It registers the add button as a child click
 * target, so the page handles it through the adapter's child-click listener.
 */
package com.velravan.rebate.view.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velravan.rebate.R;
import com.velravan.rebate.bean.RedemptionGood;

import java.util.List;

/**
 * 兑换商品页面RecyclerView适配器
 */

public class RedemptionGoodAdapter extends BaseQuickAdapter<RedemptionGood, BaseViewHolder> {

    public RedemptionGoodAdapter(List<RedemptionGood> list) {
        super(R.layout.item_view_redemption_good, list);
        // With this id registered, BaseQuickAdapter routes taps on that view to the child-click
        // listener rather than to the item click.
        addChildClickViewIds(R.id.add);
    }

    @Override
    protected void convert(BaseViewHolder holder, RedemptionGood item) {
        Glide.with(getContext()).load(item.getImage())
                .placeholder(R.drawable.image_placeholder)
                .into((ImageView) holder.getView(R.id.good_image));
        holder.setText(R.id.good_name, item.getTitle());
        holder.setText(R.id.price, "￥" + item.getPrice());
    }
}
