/*
 * Binds team members to rows showing avatar, nickname, add time, style, level and consumption
 * total, and hides the divider under the last row.
 */
package com.velravan.rebate.view.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velravan.rebate.R;
import com.velravan.rebate.bean.MyTeam;

import java.util.List;

public class MyTeamAdapter extends BaseQuickAdapter<MyTeam, BaseViewHolder> {

    public MyTeamAdapter(List<MyTeam> teams) {
        super(R.layout.item_view_my_team, teams);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyTeam item) {
        // The default avatar shows while the member's avatar loads.
        Glide.with(getContext()).load(item.getAvatar()).placeholder(R.mipmap.ic_default_avatar)
                .into((ImageView) helper.getView(R.id.avatar));
        helper.setText(R.id.nickname, item.getNickname());
        helper.setText(R.id.time, item.getAdd_time());
        helper.setText(R.id.type, item.getStyle());
        helper.setText(R.id.level, item.getLevel());
        helper.setText(R.id.consume_total, item.getConsume());
        // The divider is gone only for the row whose bound position equals the last index of the
        // data. A recycled row is checked again on each bind.
        helper.setGone(R.id.line, helper.getBindingAdapterPosition() == getData().size() - 1);
    }
}
