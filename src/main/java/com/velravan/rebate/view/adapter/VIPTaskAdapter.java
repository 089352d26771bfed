/*
 * Shows member tasks as cells with the required number and name, and sets each cell's width on
 * every bind from one shared itemWidth field. Callers supply the width through setItemWidth once
 * it is known, and that call rebinds all rows.
 */
package com.velravan.rebate.view.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velravan.rebate.R;
import com.velravan.rebate.bean.MemberTask;

import java.util.List;

public class VIPTaskAdapter extends BaseQuickAdapter<MemberTask, BaseViewHolder>
{

    /**
     * Starts as WRAP_CONTENT, so cells size to their content until setItemWidth runs.
     */
    private int itemWidth = ViewGroup.LayoutParams.WRAP_CONTENT;

    public VIPTaskAdapter(@Nullable List<MemberTask> data)
    {
        super(R.layout.item_view_vip_task, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, MemberTask item)
    {
        // The cast requires item_view's params to be RecyclerView.LayoutParams, meaning item_view
        // must be the row root attached directly to the RecyclerView.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams)holder.getView(R.id.item_view).getLayoutParams();
        layoutParams.width = itemWidth;

        holder.setText(R.id.require, String.valueOf(item.getNumber()));
        holder.setText(R.id.name, String.valueOf(item.getReal_name()));
    }

    public void setItemWidth(float itemWidth)
    {
        // Fractional pixel widths are truncated, e.g. 123.8 becomes 123; notifyDataSetChanged then
        // rebinds every row so visible cells take the new width.
        this.itemWidth = (int)itemWidth;
        notifyDataSetChanged();
    }

}
