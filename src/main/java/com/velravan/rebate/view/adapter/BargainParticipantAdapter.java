/*
 * Shows who helped cut a bargain's price. Each row has the helper's avatar, nickname, time added
 * and the amount they cut. Unlike the paged adapters here, it does not implement LoadMoreModule.
 */
package com.velravan.rebate.view.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velravan.rebate.R;
import com.velravan.rebate.bean.BargainParticipant;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class BargainParticipantAdapter extends BaseQuickAdapter<BargainParticipant, BaseViewHolder> {
    public BargainParticipantAdapter(List<BargainParticipant> list) {
        super(R.layout.item_view_bargain_participant, list);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, BargainParticipant bargainParticipant) {
        Glide.with(getContext())
                .load(bargainParticipant.getAvatar())
                .placeholder(R.mipmap.ic_default_avatar)
                .into((ImageView) baseViewHolder.getView(R.id.avatar));
        baseViewHolder.setText(R.id.nickname, bargainParticipant.getNickname());
        baseViewHolder.setText(R.id.time, bargainParticipant.getAdd_time());
        // Wraps the cut amount in fixed text; for example, a price of 5 is shown as "砍掉5元".
        baseViewHolder.setText(R.id.amount, "砍掉" + bargainParticipant.getPrice() + "元");
    }
}
