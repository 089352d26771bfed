/*
 * Shows one row per product attribute, each with a title and a tag flow of its values, and reports
 * value selections to a single listener. The tag adapters come from outside as a list parallel to
 * the data. Each row reports its own position along with the chosen tag.
 */
package com.velravan.rebate.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velravan.base.flowlayout.TagAdapter;
import com.velravan.base.flowlayout.TagFlowLayout;
import com.velravan.rebate.R;
import com.velravan.rebate.bean.GoodAttr;

import java.util.List;
import java.util.Set;

public class GoodAttributeAdapter extends BaseQuickAdapter<GoodAttr, BaseViewHolder> {

    /**
     * Must hold one TagAdapter per GoodAttr at the same index, because convert looks it up by
     * binding position.
     */
    private List<TagAdapter> mTagAdapterList;

    private OnAttributeSelectChangeListener onAttributeSelectChangeListener;

    public GoodAttributeAdapter(List<GoodAttr> data, List<TagAdapter> tagAdapterList) {
        super(R.layout.item_view_good_attribute, data);
        mTagAdapterList = tagAdapterList;
    }

    @Override
    protected void convert(final BaseViewHolder holder, GoodAttr item) {
        holder.setText(R.id.attribute_title, item.getAttr_name());

        TagFlowLayout tagFlowLayout = holder.getView(R.id.attribute_value_flow_layout);
        tagFlowLayout.setAdapter(mTagAdapterList.get(holder.getBindingAdapterPosition()));
        tagFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                if (onAttributeSelectChangeListener != null) {
                    // The row position is read when the selection happens, not at bind time. The
                    // inner position is the first index the set yields, or -1 once everything is
                    // deselected.
                    onAttributeSelectChangeListener.onSelect(holder.getBindingAdapterPosition(), selectPosSet.size() > 0 ? selectPosSet.iterator().next() : -1);
                }
            }
        });
    }

    public interface OnAttributeSelectChangeListener {
        void onSelect(int outSidePos, int innerPos);
    }

    public void setOnAttributeSelectChangeListener(OnAttributeSelectChangeListener onAttributeSelectChangeListener) {
        this.onAttributeSelectChangeListener = onAttributeSelectChangeListener;
    }

}
