/*
 * Shows the members of one group buy as square avatar cells of a size the caller fixes. An entry
 * with id 0 is drawn as an empty seat with a transparent border and a seat image. A real member
 * gets the color_ff8821 border and their avatar URL, both loaded by Glide over a default-avatar
 * placeholder.
 */
package com.velravan.rebate.view.adapter;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velravan.base.roundview.RoundImageView;
import com.velravan.rebate.R;
import com.velravan.rebate.bean.PinkPeople;

import java.util.List;

/**
 * 开团页面拼团人RecyclerView适配器
 */

public class PinkPeopleAdapter extends BaseQuickAdapter<PinkPeople, BaseViewHolder> {

    /**
     * Side length applied to both width and height of every cell, so cells stay square.
     */
    private int itemWidth;

    public PinkPeopleAdapter(List<PinkPeople> list, int itemWidth) {
        super(R.layout.item_view_pink_people, list);
        this.itemWidth = itemWidth;
    }

    @Override
    protected void convert(BaseViewHolder holder, PinkPeople item) {
        // The row root must carry RecyclerView.LayoutParams, otherwise this cast throws
        // ClassCastException.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        layoutParams.width = itemWidth;
        layoutParams.height = itemWidth;
        RoundImageView mUserAvatar = holder.getView(R.id.user_avatar);
        // Both branches set the border color on every bind because holders are reused between
        // empty seats and members.
        if (item.getId() == 0) {
            mUserAvatar.getHelper().setBorderColor(ContextCompat.getColor(getContext(), R.color.transparent));
            Glide.with(getContext()).load(R.mipmap.ic_pink_no_people_seat)
                    .placeholder(R.mipmap.ic_default_avatar)
                    .into(mUserAvatar);
        } else {
            mUserAvatar.getHelper().setBorderColor(ContextCompat.getColor(getContext(), R.color.color_ff8821));
            Glide.with(getContext()).load(item.getAvatar())
                    .placeholder(R.mipmap.ic_default_avatar)
                    .into(mUserAvatar);
        }
    }
}
