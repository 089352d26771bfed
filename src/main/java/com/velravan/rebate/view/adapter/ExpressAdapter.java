/*
 * Draws a delivery-tracking timeline, one row per status update, with the newest update expected
 * at position 0. Each row's connector lines, step dot and text colours are chosen from its
 * position. Highlighting therefore follows list order rather than any field of Express.
 */
package com.velravan.rebate.view.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velravan.rebate.R;
import com.velravan.rebate.bean.Express;

import java.util.List;

public class ExpressAdapter extends BaseQuickAdapter<Express, BaseViewHolder> {

    public ExpressAdapter(List<Express> data) {
        super(R.layout.item_view_express, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Express item) {
        // Row 0 has no line above it and gets the checked dot, primary text and a primary bottom
        // line.
        if (helper.getBindingAdapterPosition() == 0) { //物流的最新动态,文字使用colorPrimary色值
            helper.setVisible(R.id.top_line, false);
            helper.setBackgroundResource(R.id.step_point, R.drawable.express_step_point_checked_background);
            helper.setBackgroundResource(R.id.bottom_line, R.color.colorPrimary);
            helper.setTextColor(R.id.desc, ContextCompat.getColor(getContext(), R.color.colorPrimary));
            helper.setTextColor(R.id.time, ContextCompat.getColor(getContext(), R.color.colorPrimary));
        } else {
            helper.setVisible(R.id.top_line, true);
            helper.setBackgroundResource(R.id.step_point, R.drawable.express_step_point_normal_background);
            helper.setBackgroundResource(R.id.bottom_line, R.color.color_dddddd);
            // Row 1's top line is primary so it joins row 0's highlighted bottom line. With three
            // rows: row 0's top is hidden, row 1's top is primary and row 2's top is grey.
            if (helper.getBindingAdapterPosition() == 1) {
                helper.setBackgroundResource(R.id.top_line, R.color.colorPrimary);
            } else {
                helper.setBackgroundResource(R.id.top_line, R.color.color_dddddd);
            }

            helper.setTextColor(R.id.desc, ContextCompat.getColor(getContext(), R.color.color_333333));
            helper.setTextColor(R.id.time, ContextCompat.getColor(getContext(), R.color.color_999999));
        }

        // The last row hides its bottom line, so a single-row list hides both of its lines.
        if (helper.getBindingAdapterPosition() == getData().size() - 1) {
            helper.setVisible(R.id.bottom_line, false);
        } else {
            helper.setVisible(R.id.bottom_line, true);
        }

        helper.setText(R.id.desc, item.getStatus());
        helper.setText(R.id.time, item.getTime());
    }
}
