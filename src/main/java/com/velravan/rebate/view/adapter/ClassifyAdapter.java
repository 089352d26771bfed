/*
 * Shows parent categories, each with a nested three-column grid of child categories. The child
 * adapters are built outside and passed in as a list parallel to the parent list, one per parent
 * position. convert attaches the matching child adapter to the row's inner RecyclerView and
 * forwards its item clicks to the registered listener as a pair of parent position and child
 * position.
 */
package com.velravan.rebate.view.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velravan.rebate.R;
import com.velravan.rebate.bean.ParentClassify;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class ClassifyAdapter extends BaseQuickAdapter<ParentClassify, BaseViewHolder> {
    /**
     * This list needs an entry for every parent position, because convert looks up the child
     * adapter by the row's position.
     */
    private List<ClassifyChildrenAdapter> mChildrenAdapterList;
    private OnChildClassifyClickListener onChildClassifyClickListener;

    public ClassifyAdapter(List<ParentClassify> list, List<ClassifyChildrenAdapter> childrenAdapterList) {
        super(R.layout.item_view_classify, list);
        mChildrenAdapterList = childrenAdapterList;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, ParentClassify parentClassify) {
        baseViewHolder.setText(R.id.classify_name, parentClassify.getCate_name());
        RecyclerView recyclerView = baseViewHolder.getView(R.id.children_classify_recycler_view);
        // A new grid layout manager with three columns is created on every bind.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // The child adapter is picked by the holder's binding position, so its order must match
        // the parent list.
        ClassifyChildrenAdapter adapter = mChildrenAdapterList.get(baseViewHolder.getBindingAdapterPosition());
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                if (onChildClassifyClickListener != null) {
                    // The parent position is read when the click happens, not captured at bind
                    // time, so it stays correct if the row has moved.
                    onChildClassifyClickListener.onClick(baseViewHolder.getBindingAdapterPosition(), i);
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    public void setOnChildClassifyClickListener(OnChildClassifyClickListener onChildClassifyClickListener) {
        this.onChildClassifyClickListener = onChildClassifyClickListener;
    }

    /**
     * Receives the parent's index and the index within that parent's children.
     */
    public interface OnChildClassifyClickListener {
        void onClick(int pPosition, int position);
    }
}
