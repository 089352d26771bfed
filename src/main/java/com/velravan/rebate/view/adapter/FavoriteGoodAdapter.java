/*
 * Binds the user's favourited goods into rows that show an image, a name and a price, with
 * load-more paging.
 */
package com.velravan.rebate.view.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velravan.rebate.R;
import com.velravan.rebate.bean.CollectionGood;

import java.util.List;

public class FavoriteGoodAdapter extends BaseQuickAdapter<CollectionGood, BaseViewHolder> implements LoadMoreModule {

    public FavoriteGoodAdapter(List<CollectionGood> data) {
        super(R.layout.item_view_favorite_good, data);
        // The delete view is a child-click target, so whoever listens for child clicks handles
        // removal.
        addChildClickViewIds(R.id.delete);
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectionGood item) {
        Glide.with(getContext()).load(item.getImage()).placeholder(R.drawable.image_placeholder).into((ImageView) helper.getView(R.id.good_image));
        helper.setText(R.id.good_name, item.getStore_name());
        // The price gets a full-width yuan sign in front; a price of 9.9 shows ￥9.9.
        helper.setText(R.id.good_price, "￥" + item.getPrice());
    }
}
