/*
 * Shows withdrawal records: the status as a title coloured by its text, the time, the amount with
 * a leading minus, and a divider hidden on the final row.
 */
package com.velravan.rebate.view.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velravan.rebate.R;
import com.velravan.rebate.bean.WithdrawRecord;

import java.util.List;

public class WithdrawRecordAdapter extends BaseQuickAdapter<WithdrawRecord, BaseViewHolder>
{

    public WithdrawRecordAdapter(@Nullable List<WithdrawRecord> data)
    {
        super(R.layout.item_view_income_record, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, WithdrawRecord item)
    {
        TextView title = holder.getView(R.id.title);
        title.setText(item.getStatus());

        // Switching on a String throws NullPointerException if getStatus returns null. Statuses
        // other than the three listed get no colour call, so a recycled title keeps the colour of
        // the record bound to it before.
        switch (item.getStatus())
        {
            // 提现成功 黑色
            case "提现成功":
                title.setTextColor(ContextCompat.getColor(getContext(), R.color.color_333333));
                break;
            // 提现审核中
            case "提现审核中":
                // The in-review colour reuses the color resource named viewfinder_corner.
                title.setTextColor(ContextCompat.getColor(getContext(), R.color.viewfinder_corner));
                break;
            // 提现失败 红色
            case "提现失败":
                title.setTextColor(ContextCompat.getColor(getContext(), R.color.color_ff1c04));
                break;
        }

        holder.setText(R.id.time, item.getAdd_time());
        // An extract price of 50 displays as "-50".
        holder.setText(R.id.amount, "-" + item.getExtract_price());

        // With 3 records only position 2 hides the divider.
        holder.setGone(R.id.line, holder.getBindingAdapterPosition() == getData().size() - 1);
    }

}
