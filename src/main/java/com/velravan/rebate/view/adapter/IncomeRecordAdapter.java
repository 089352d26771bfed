/*
 * Binds income records to rows showing remark, time and a signed amount coloured by direction, and
 * hides the divider under the last row.
 */
package com.velravan.rebate.view.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velravan.rebate.R;
import com.velravan.rebate.bean.IncomeRecord;

import java.util.List;

public class IncomeRecordAdapter extends BaseQuickAdapter<IncomeRecord, BaseViewHolder> {

    public IncomeRecordAdapter(List<IncomeRecord> recordList) {
        super(R.layout.item_view_income_record, recordList);
    }

    @Override
    protected void convert(BaseViewHolder helper, IncomeRecord item) {
        helper.setText(R.id.title, item.getMark());
        helper.setText(R.id.time, item.getAdd_time());
        TextView amountTv = helper.getView(R.id.amount);
        // Only a type of exactly "+" counts as income and uses the primary colour. Any other
        // value, null included, gets a minus sign and the other colour.
        if (TextUtils.equals("+", item.getType())) {
            amountTv.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
            amountTv.setText("+" + item.getPrice());
        } else {
            amountTv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_333333));
            amountTv.setText("-" + item.getPrice());
        }
        // The divider is gone only when the bound position equals the last index of the data list.
        helper.setGone(R.id.line, helper.getBindingAdapterPosition() == getData().size() - 1);
    }
}
