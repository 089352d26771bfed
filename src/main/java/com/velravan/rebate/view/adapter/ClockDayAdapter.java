/*
 * Draws a row of check-in days. The first clockCount days show a checked icon and the rest a
 * normal one. The last day uses the reward icons and a highlighted label. setClockCount stores the
 * count and rebinds every day.
 */
package com.velravan.rebate.view.adapter;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velravan.rebate.R;
import com.velravan.rebate.bean.ClockDay;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class ClockDayAdapter extends BaseQuickAdapter<ClockDay, BaseViewHolder> {
    /**
     * The number of days already checked in. It starts at 0, so no day is checked until a count is
     * set.
     */
    private int clockCount = 0;

    public ClockDayAdapter(List<ClockDay> list) {
        super(R.layout.item_view_clock_day, list);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, ClockDay clockDay) {
        baseViewHolder.setText(R.id.clock_amount, "+" + clockDay.getSign_num());
        TextView day_text = baseViewHolder.getView(R.id.day_text);
        day_text.setText(clockDay.getDay());
        if (baseViewHolder.getBindingAdapterPosition() == getData().size() - 1) {
            // 最后一个
            if (baseViewHolder.getBindingAdapterPosition() <= clockCount - 1) {
                baseViewHolder.setImageResource(R.id.day_icon, R.mipmap.ic_clock_day_reward_checked);
            } else {
                baseViewHolder.setImageResource(R.id.day_icon, R.mipmap.ic_clock_day_reward_normal);
            }
            day_text.setBackgroundResource(R.drawable.clock_day_last_text_background);
            day_text.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        } else {
            // 非最后一个
            if (baseViewHolder.getBindingAdapterPosition() <= clockCount - 1) {
                baseViewHolder.setImageResource(R.id.day_icon, R.mipmap.ic_clock_day_checked);
            } else {
                baseViewHolder.setImageResource(R.id.day_icon, R.mipmap.ic_clock_day_normal);
            }
            // Clearing the background removes any last-day background left on a recycled view.
            day_text.setBackgroundResource(0);
            day_text.setTextColor(ContextCompat.getColor(getContext(), R.color.color_999999));
        }
    }

    public void setClockCount(int total) {
        this.clockCount = total;
        notifyDataSetChanged();
    }
}
