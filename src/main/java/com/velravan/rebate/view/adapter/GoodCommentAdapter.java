/*
 * Binds product reviews with an avatar, nickname, star rating, time with SKU, text, an optional
 * photo grid and an optional merchant reply. Each review's photo grid uses a prebuilt
 * CommentImageAdapter taken from a list parallel to the reviews. Photo taps go to one listener as
 * the review position plus the photo position.
 */
package com.velravan.rebate.view.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.willy.ratingbar.ScaleRatingBar;
import com.velravan.rebate.R;
import com.velravan.rebate.bean.Comment;

import java.util.List;

public class GoodCommentAdapter extends BaseQuickAdapter<Comment, BaseViewHolder> implements LoadMoreModule {

    /**
     * Holds one CommentImageAdapter per Comment, in the same order; a shorter list makes the get
     * in convert throw.
     */
    private List<CommentImageAdapter> mCommentImageAdapterList;

    private OnCommentImageClickListener onCommentImageClickListener;

    public GoodCommentAdapter(List<Comment> data, List<CommentImageAdapter> commentImageAdapters) {
        super(R.layout.item_view_good_comment, data);
        mCommentImageAdapterList = commentImageAdapters;
    }

    @Override
    protected void convert(final BaseViewHolder helper, Comment item) {
        Glide.with(getContext()).load(item.getAvatar()).placeholder(R.mipmap.ic_default_avatar).into((ImageView) helper.getView(R.id.comment_user_avatar));
        helper.setText(R.id.comment_nickname, item.getNickname());
        ScaleRatingBar ratingBar = helper.getView(R.id.rating_bar);
        // Star is a string parsed as an integer, so a non-numeric value throws
        // NumberFormatException.
        ratingBar.setRating(Integer.parseInt(item.getStar()));
        // Time and SKU share one line, separated by two spaces.
        helper.setText(R.id.comment_time, item.getAdd_time() + "  " + item.getSuk());
        helper.setText(R.id.comment_content, item.getComment());

        //初始化评论晒图的列表
        RecyclerView recyclerView = helper.getView(R.id.comment_image_recycler_view);
        // A new four-column grid manager is created on every bind.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        CommentImageAdapter commentImageAdapter = mCommentImageAdapterList.get(helper.getBindingAdapterPosition());
        commentImageAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (onCommentImageClickListener != null) {
                    // The review position is read at tap time, so it stays correct if rows have
                    // moved since binding.
                    onCommentImageClickListener.onImageClick(helper.getBindingAdapterPosition(), position);
                }
            }
        });
        recyclerView.setAdapter(commentImageAdapter);
        // The adapter is attached either way and only visibility changes, so both a null and an
        // empty picture list hide the grid.
        if (item.getPics() != null && item.getPics().size() > 0) { //有晒单
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.GONE);
        }

        //商家回复
        if (!TextUtils.isEmpty(item.getMerchant_reply_content())) {
            helper.setGone(R.id.comment_reply_sign, false);
            helper.setGone(R.id.comment_reply_view, false);
            helper.setText(R.id.boss_reply, item.getMerchant_reply_content());
        } else {
            helper.setGone(R.id.comment_reply_sign, true);
            helper.setGone(R.id.comment_reply_view, true);
        }
    }

    public interface OnCommentImageClickListener {
        void onImageClick(int outSidePos, int innerPos);
    }

    public void setOnCommentImageClickListener(OnCommentImageClickListener onCommentImageClickListener) {
        this.onCommentImageClickListener = onCommentImageClickListener;
    }
}
