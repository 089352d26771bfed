package com.velravan.base.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

/**
 * A {@link FlowLayout} whose children come from a {@link TagAdapter}, with single choice: a tap
 * selects that tag and clears the others, a tap on the selected tag clears it. A selected tag
 * view is marked with View.setSelected(true), so its drawables and text colours use
 * state_selected.
 * <p>
 * A tap first goes to the OnTagClickListener; if it returns true the tap is consumed and the
 * selection does not change.
 */
public class TagFlowLayout extends FlowLayout {

    private TagAdapter<?> mTagAdapter;
    private OnSelectListener mOnSelectListener;
    private OnTagClickListener mOnTagClickListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter<?> adapter) {
        mTagAdapter = adapter;
        // An adapter reports to the layout it was set on last; that layout rebuilds only while
        // it still shows this adapter (list rows hand adapters between layouts).
        adapter.setOnDataChangedListener(() -> {
            if (mTagAdapter == adapter) {
                changeAdapter();
            }
        });
        changeAdapter();
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        mOnSelectListener = onSelectListener;
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        mOnTagClickListener = onTagClickListener;
    }

    private void changeAdapter() {
        addTagViews(mTagAdapter);
    }

    private <T> void addTagViews(TagAdapter<T> adapter) {
        removeAllViews();
        Set<Integer> selected = adapter.getSelectedList();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tagView = adapter.getView(this, i, adapter.getItem(i));
            final int position = i;
            tagView.setSelected(selected.contains(i));
            tagView.setOnClickListener(v -> onTagClicked(v, position));
            addView(tagView);
        }
    }

    private void onTagClicked(View view, int position) {
        if (mOnTagClickListener != null && mOnTagClickListener.onTagClick(view, position, this)) {
            return;
        }
        Set<Integer> selected = mTagAdapter.getSelectedList();
        if (selected.contains(position)) {
            selected.remove(position);
            view.setSelected(false);
        } else {
            for (Integer old : selected) {
                if (old < getChildCount()) {
                    getChildAt(old).setSelected(false);
                }
            }
            selected.clear();
            selected.add(position);
            view.setSelected(true);
        }
        if (mOnSelectListener != null) {
            mOnSelectListener.onSelected(new HashSet<>(selected));
        }
    }

    public interface OnSelectListener {
        /**
         * The selected positions after a tap: one position, or empty when the tap cleared it.
         */
        void onSelected(Set<Integer> selectPosSet);
    }

    public interface OnTagClickListener {
        /**
         * Return true to consume the tap, so the selection stays as it is.
         */
        boolean onTagClick(View view, int position, FlowLayout parent);
    }
}
