/*
 * Renders billing entries as a timeline grouped by their time label. A row shows the header and
 * the timeline line only when its time differs from the previous entry's, so entries with equal
 * times must be adjacent in the data. Each row also shows the title, time added and amount, plus a
 * sign chosen from pm. It reuses the clock-record detail layout.
 */
package com.velravan.rebate.view.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velravan.rebate.R;
import com.velravan.rebate.bean.Billing;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class BillingAdapter extends BaseQuickAdapter<Billing, BaseViewHolder> implements LoadMoreModule {
    public BillingAdapter(List<Billing> list) {
        super(R.layout.item_view_clock_record_detail, list);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, Billing billing) {
        TextView month_text = baseViewHolder.getView(R.id.month);
        month_text.setText(billing.getTime());
        // The first row has no predecessor, so it always shows the header.
        if (baseViewHolder.getBindingAdapterPosition() == 0) {
            month_text.setVisibility(View.VISIBLE);
            baseViewHolder.setGone(R.id.time_line, false);
        } else {
            // Compares with the previous item in the adapter data; TextUtils.equals counts two
            // nulls as equal. For example, times A, A, B show headers only on rows 0 and 2.
            Billing lastBill = getData().get(baseViewHolder.getBindingAdapterPosition() - 1);
            if (TextUtils.equals(billing.getTime(), lastBill.getTime())) {
                month_text.setVisibility(View.GONE);
                baseViewHolder.setGone(R.id.time_line, true);
            } else {
                month_text.setVisibility(View.VISIBLE);
                baseViewHolder.setGone(R.id.time_line, false);
            }
        }
        baseViewHolder.setText(R.id.title, billing.getTitle());
        baseViewHolder.setText(R.id.time, billing.getAdd_time());
        baseViewHolder.setText(R.id.integral, billing.getNumber());
        // A pm of 1 is shown with "+"; any other value is shown with "-".
        if (billing.getPm() == 1) {
            baseViewHolder.setText(R.id.symbol, "+");
        } else {
            baseViewHolder.setText(R.id.symbol, "-");
        }
    }
}
