/*
 * Shows a short list of check-in records, each with its title, time and points, separated by
 * divider lines. Only the last row hides its divider, and only when the list does not hold exactly
 * three items.
 */
package com.velravan.rebate.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velravan.rebate.R;
import com.velravan.rebate.bean.ClockRecord;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class ClockAdapter extends BaseQuickAdapter<ClockRecord, BaseViewHolder> {
    public ClockAdapter(List<ClockRecord> list) {
        super(R.layout.item_view_clock_record, list);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, ClockRecord clockRecord) {
        baseViewHolder.setText(R.id.title, clockRecord.getTitle());
        baseViewHolder.setText(R.id.time, clockRecord.getAdd_time());
        baseViewHolder.setText(R.id.integral, clockRecord.getNumber());
        // For example, with 2 items the second row has no line, with 3 items the third row keeps
        // its line, and with 4 items the fourth row hides it.
        if (baseViewHolder.getBindingAdapterPosition() == getData().size() - 1) {
            if (getData().size() == 3) {
                baseViewHolder.setGone(R.id.line, false);
            } else {
                baseViewHolder.setGone(R.id.line, true);
            }
        } else {
            baseViewHolder.setGone(R.id.line, false);
        }
    }
}
