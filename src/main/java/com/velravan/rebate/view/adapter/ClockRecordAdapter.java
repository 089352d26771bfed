/*
 * A paged list of check-in records grouped by month. It uses the same layout as the billing list.
 * The month header and timeline line show only where the month differs from the previous record's,
 * so records with the same month must be adjacent in the data.
 */
package com.velravan.rebate.view.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velravan.rebate.R;
import com.velravan.rebate.bean.ClockRecord;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class ClockRecordAdapter extends BaseQuickAdapter<ClockRecord, BaseViewHolder> implements LoadMoreModule {
    public ClockRecordAdapter(List<ClockRecord> list) {
        super(R.layout.item_view_clock_record_detail, list);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, ClockRecord clockRecord) {
        TextView month_text = baseViewHolder.getView(R.id.month);
        month_text.setText(clockRecord.getMonth());
        // The first row always starts a month group.
        if (baseViewHolder.getBindingAdapterPosition() == 0) {
            month_text.setVisibility(View.VISIBLE);
            baseViewHolder.setGone(R.id.time_line, false);
        } else {
            // Compares with the previous record using the null-safe TextUtils.equals. For example,
            // months M1, M1, M2 show headers only on rows 0 and 2.
            ClockRecord lastClockRecord = getData().get(baseViewHolder.getBindingAdapterPosition() - 1);
            if (TextUtils.equals(clockRecord.getMonth(), lastClockRecord.getMonth())) {
                month_text.setVisibility(View.GONE);
                baseViewHolder.setGone(R.id.time_line, true);
            } else {
                month_text.setVisibility(View.VISIBLE);
                baseViewHolder.setGone(R.id.time_line, false);
            }
        }
        baseViewHolder.setText(R.id.title, clockRecord.getTitle());
        baseViewHolder.setText(R.id.time, clockRecord.getAdd_time());
        baseViewHolder.setText(R.id.integral, clockRecord.getNumber());
    }
}
