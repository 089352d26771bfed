/*
 * Shows flash-sale time slots as a list with one slot highlighted. checkIndex holds the selected
 * position. setCheckIndex updates it and rebinds every row, and convert styles each row as checked
 * or normal by comparing its binding position. Rows use a custom holder whose two TextViews are
 * bound by ButterKnife.
 */
package com.velravan.rebate.view.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velravan.rebate.R;
import com.velravan.rebate.bean.SeckillTime;

import java.util.List;

/**
 * 秒杀时间列表页面RecyclerView适配器
 */

public class SeckillTimeAdapter extends BaseQuickAdapter<SeckillTime, SeckillTimeAdapter.ViewHolder> {

    /**
     * -1 marks no selection, since no adapter position equals it.
     */
    private int checkIndex = -1;

    public SeckillTimeAdapter(List<SeckillTime> list) {
        super(R.layout.item_view_seckill_time, list);
    }

    @Override
    protected void convert(ViewHolder holder, SeckillTime item) {
        holder.mTimeTv.setText(item.getTime());
        holder.mStatusTv.setText(item.getState());
        if (checkIndex == holder.getBindingAdapterPosition()) {
            holder.mTimeTv.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
            holder.mStatusTv.setTextColor(Color.WHITE);
            holder.mStatusTv.setBackgroundResource(R.drawable.shopping_car_settle_button_background);
        } else {
            holder.mTimeTv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_999999));
            holder.mStatusTv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_999999));
            // Resource 0 removes the background a recycled row may keep from having been the
            // checked slot.
            holder.mStatusTv.setBackgroundResource(0);
        }
    }

    public void setCheckIndex(int index) {
        checkIndex = index;
        // Always rebinds, even when the index is unchanged.
        notifyDataSetChanged();
    }

    public int getCheckIndex() {
        return checkIndex;
    }

    /**
     * ButterKnife.bind fills mTimeTv and mStatusTv in the constructor, so both are set before
     * convert runs.
     */
    public class ViewHolder extends BaseViewHolder {

        @BindView(R.id.time)
        TextView mTimeTv;
        @BindView(R.id.status)
        TextView mStatusTv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
