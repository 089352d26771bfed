/*
 * Binds bargain goods into a paged list. Each row has the product image (loaded through Glide with
 * a placeholder), the title, the participant count and the minimum price.
 */
package com.velravan.rebate.view.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velravan.rebate.R;
import com.velravan.rebate.bean.BargainGood;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class BargainGoodAdapter extends BaseQuickAdapter<BargainGood, BaseViewHolder> implements LoadMoreModule {
    public BargainGoodAdapter(List<BargainGood> list) {
        super(R.layout.item_view_bargain_good, list);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, BargainGood bargainGood) {
        // Glide ties the request to the adapter's context and replaces any earlier request on the
        // same image view, so a recycled row ends up showing its own good's picture.
        Glide.with(getContext())
                .load(bargainGood.getImage())
                .placeholder(R.drawable.image_placeholder)
                .into((ImageView) baseViewHolder.getView(R.id.good_image));
        baseViewHolder.setText(R.id.good_name, bargainGood.getTitle());
        // Appends a fixed suffix to the participant count; for example, 12 is shown as "12人正在参与".
        baseViewHolder.setText(R.id.people_number, bargainGood.getPeople() + "人正在参与");
        // The minimum price goes straight to setText, so it is shown as text exactly as the bean
        // returns it.
        baseViewHolder.setText(R.id.good_price, bargainGood.getMin_price());
    }
}
