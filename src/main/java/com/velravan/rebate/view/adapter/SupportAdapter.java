/*
 * Renders hot-selling goods with picture, name and retail price, plus an extra price line chosen
 * from the signed-in user's agent level. The level is read from UserUtil during each bind, so rows
 * already on screen keep their old price line until the adapter rebinds them after the level
 * changes.
 */
package com.velravan.rebate.view.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velravan.rebate.R;
import com.velravan.rebate.bean.HotGood;
import com.velravan.rebate.constant.AgentLevel;
import com.velravan.rebate.utils.UserUtil;

import java.util.List;

/**
 * description：热销爆品适配器
 */
public class SupportAdapter extends BaseQuickAdapter<HotGood, BaseViewHolder>
{

    public SupportAdapter(@Nullable List<HotGood> data)
    {
        super(R.layout.item_view_support_good, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, HotGood item)
    {
        // 商品图片
        Glide.with(getContext())
                .load(item.getImage())
                .placeholder(R.drawable.image_placeholder)
                .into((ImageView) holder.getView(R.id.good_image));

        // 商品名称
        holder.setText(R.id.good_name, item.getStore_name());
        // 商品零售价格
        holder.setText(R.id.price, "￥" + item.getPrice());
        // 代理等级价格
        if(!TextUtils.isEmpty(UserUtil.getInstance().getAgentLevel()))
        {
            // setGone false makes the line visible again on a recycled row that had it hidden.
            holder.setGone(R.id.agent_price, false);
            // 合伙人
            if(TextUtils.equals(UserUtil.getInstance().getAgentLevel(), AgentLevel.PARTNER.value()))
            {
                holder.setText(R.id.agent_price, AgentLevel.PARTNER.value() + ":￥" + item.getHehuo_price());
            }
            // 代理
            else if(TextUtils.equals(UserUtil.getInstance().getAgentLevel(), AgentLevel.AGENT.value()))
            {
                holder.setText(R.id.agent_price, AgentLevel.AGENT.value() + ":￥" + item.getDaili_price());
            }
        }
        else
        {
            holder.setGone(R.id.agent_price, true);
        }
    }

}
