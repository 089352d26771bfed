package com.velravan.base.flowlayout;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Supplies the tag views of a {@link TagFlowLayout} and holds which positions are selected. The
 * selection lives here, not in the layout, so a layout that is bound to the adapter again (for
 * example a recycled list row) shows the current selection.
 */
public abstract class TagAdapter<T> {

    private List<T> mTagDatas;
    private final Set<Integer> mSelectedPositions = new HashSet<>();
    private OnDataChangedListener mOnDataChangedListener;

    public TagAdapter(List<T> datas) {
        mTagDatas = datas;
    }

    public int getCount() {
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    /**
     * Builds the view for one tag; the layout adds it as a child.
     */
    public abstract View getView(FlowLayout parent, int position, T t);

    /**
     * Replaces the selected positions and redraws the attached layout.
     */
    public void setSelectedList(Set<Integer> set) {
        mSelectedPositions.clear();
        if (set != null) {
            mSelectedPositions.addAll(set);
        }
        notifyDataChanged();
    }

    /**
     * Rebuilds the tag views of the attached layout from the current data.
     */
    public void notifyDataChanged() {
        if (mOnDataChangedListener != null) {
            mOnDataChangedListener.onChanged();
        }
    }

    Set<Integer> getSelectedList() {
        return mSelectedPositions;
    }

    void setOnDataChangedListener(OnDataChangedListener listener) {
        mOnDataChangedListener = listener;
    }

    interface OnDataChangedListener {
        void onChanged();
    }
}
