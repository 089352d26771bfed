/*
 * Binds points records to rows showing remark, time, amount and a sign, and supports paged loading
 * through the load-more module.
 */
package com.velravan.rebate.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velravan.rebate.R;
import com.velravan.rebate.bean.IntegralRecord;

import java.util.List;

public class IntegralRecordAdapter extends BaseQuickAdapter<IntegralRecord, BaseViewHolder> implements LoadMoreModule {

    public IntegralRecordAdapter(List<IntegralRecord> recordList) {
        super(R.layout.item_view_integral_record, recordList);
    }

    @Override
    protected void convert(BaseViewHolder helper, IntegralRecord item) {
        helper.setText(R.id.title, item.getMark());
        helper.setText(R.id.time, item.getAdd_time());
        helper.setText(R.id.integral, String.valueOf(item.getNumber()));
        // The amount is shown without a sign, and the separate symbol view carries it: "+" only
        // when pm is 1, and "-" for every other value, such as 0.
        if (item.getPm() == 1) {
            helper.setText(R.id.symbol, "+");
        } else {
            helper.setText(R.id.symbol, "-");
        }
    }
}
