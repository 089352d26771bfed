/*
 * Lists team reward records with time, team total and reward amount, and hides the divider under
 * the final row.
 */
package com.velravan.rebate.view.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velravan.rebate.R;
import com.velravan.rebate.bean.TeamReward;

import java.util.List;

public class TeamRewardAdapter extends BaseQuickAdapter<TeamReward, BaseViewHolder>
{

    public TeamRewardAdapter(@Nullable List<TeamReward> data)
    {
        super(R.layout.item_view_team_reward, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, TeamReward item)
    {
        holder.setText(R.id.time, item.getAdd_time());
        holder.setText(R.id.total, item.getTeam_price());
        holder.setText(R.id.reward, item.getPrice());

        // With 4 records only position 3 hides the line; if rows are inserted without rebinding
        // the old last row, that row keeps its divider hidden.
        holder.setGone(R.id.line, holder.getBindingAdapterPosition() == getData().size() - 1);
    }

}
