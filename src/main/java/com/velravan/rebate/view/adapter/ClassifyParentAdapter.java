/*
 * Lists parent categories as a side menu with one highlighted entry. checkIndex holds the selected
 * position, and setCheckIndex changes it and rebinds all rows. convert gives the matching row a
 * white background, a visible marker, the highlight colour and bold text, and resets every other
 * row.
 */
package com.velravan.rebate.view.adapter;

import android.graphics.Color;
import android.text.TextPaint;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velravan.rebate.R;
import com.velravan.rebate.bean.ParentClassify;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class ClassifyParentAdapter extends BaseQuickAdapter<ParentClassify, BaseViewHolder> {
    /**
     * Starts at 0, so the first entry is highlighted before any selection is made. An index
     * outside the list highlights nothing.
     */
    private int checkIndex = 0;

    public ClassifyParentAdapter(List<ParentClassify> list) {
        super(R.layout.item_view_classify_parent, list);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, ParentClassify parentClassify) {
        TextView classifyName = baseViewHolder.getView(R.id.classify_name);
        classifyName.setText(parentClassify.getCate_name());
        // Fake bold is set on the view's own paint and stays there, so both branches set it to
        // keep recycled rows correct.
        TextPaint textPaint = classifyName.getPaint();
        if (baseViewHolder.getBindingAdapterPosition() == checkIndex) {
            baseViewHolder.setBackgroundColor(R.id.item_view, Color.WHITE);
            baseViewHolder.setVisible(R.id.point_view, true);
            classifyName.setTextColor(ContextCompat.getColor(getContext(), R.color.color_ff1d05));
            textPaint.setFakeBoldText(true);
        } else {
            baseViewHolder.setBackgroundColor(R.id.item_view, Color.TRANSPARENT);
            baseViewHolder.setVisible(R.id.point_view, false);
            classifyName.setTextColor(ContextCompat.getColor(getContext(), R.color.color_333333));
            textPaint.setFakeBoldText(false);
        }
    }

    public int getCheckIndex() {
        return checkIndex;
    }

    public void setCheckIndex(int checkIndex) {
        this.checkIndex = checkIndex;
        // A full refresh is used because both the old and the new selected rows change appearance.
        notifyDataSetChanged();
    }
}
