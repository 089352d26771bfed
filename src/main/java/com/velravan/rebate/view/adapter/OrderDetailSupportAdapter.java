/*
 * Binds the recommended goods on the order detail page, each with an image, store name and price.
 */
package com.velravan.rebate.view.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velravan.rebate.R;
import com.velravan.rebate.bean.SearchGood;

import java.util.List;

/**
 * 订单详情推荐商品适配器
 */
public class OrderDetailSupportAdapter extends BaseQuickAdapter<SearchGood, BaseViewHolder> {

    public OrderDetailSupportAdapter(List<SearchGood> goodList) {
        super(R.layout.item_view_order_detail_support_good, goodList);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchGood item) {
        // The shared placeholder shows until Glide finishes loading the good's picture into the
        // row.
        Glide.with(getContext()).load(item.getImage())
                .placeholder(R.drawable.image_placeholder)
                .into((ImageView) helper.getView(R.id.good_image));
        helper.setText(R.id.good_name, item.getStore_name());
        // The price is set as given, without the currency prefix that other adapters add.
        helper.setText(R.id.good_price, item.getPrice());
    }
}
