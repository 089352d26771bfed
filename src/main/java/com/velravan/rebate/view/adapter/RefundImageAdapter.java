/*
 * A grid of images chosen for a refund, followed by an add cell while fewer than mMaxChoose images
 * exist. Entries in mList go straight to Glide. The add cell sits one past the list end and uses
 * its own layout. Clicks on any cell, the add cell included, reach OnItemClickListener with the
 * adapter position, so a caller can spot the add cell by position equal to the list size.
 */
package com.velravan.rebate.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velravan.rebate.R;

import java.util.List;

/**
 * 订单退款页面RecyclerView适配器
 */

public class RefundImageAdapter extends RecyclerView.Adapter<RefundImageAdapter.ViewHolder> {

    public final static int TYPE_NORMAL = 1;
    public final static int TYPE_ADD = 2;
    private Context mContext;
    private List<String> mList;
    private int mMaxChoose;
    private OnItemClickListener mOnItemClickListener;

    public RefundImageAdapter(Context context, List<String> list, int maxChoose) {
        this.mContext = context;
        this.mList = list;
        this.mMaxChoose = maxChoose;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with max 3 and 2 images, positions 0 and 1 are TYPE_NORMAL and 2 is TYPE_ADD.
        // With 3 images the count is 3, so no position reaches the list size.
        if (position == mList.size() && mList.size() < mMaxChoose) {
            return TYPE_ADD;
        } else {
            return TYPE_NORMAL;
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_ADD) {
            return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_view_refund_image_add, parent, false));
        } else {
            return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_view_refund_image, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The add cell needs no binding; only image cells load a source from mList.
        if (getItemViewType(position) == TYPE_NORMAL) {
            Glide.with(mContext).load(mList.get(position))
                    .placeholder(R.drawable.image_placeholder)
                    .into(holder.imageItem);
        }
    }

    @Override
    public int getItemCount() {
        // Adds one slot for the add cell until the limit is reached, e.g. 0 images with max 3
        // gives a count of 1, and 3 images gives 3.
        return mList.size() < mMaxChoose ? mList.size() + 1 : mList.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageItem;

        public ViewHolder(View itemView) {
            super(itemView);
            imageItem = itemView.findViewById(R.id.image_item);
            // One click listener is attached per holder at creation and reused across rebinds,
            // since it reads the position at tap time.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(getAdapterPosition(), view);
                    }
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }
}
