/*
 * Binds news entries to rows with a title, a time and a thumbnail taken from the first image when
 * one exists. It supports paged loading through the load-more module.
 */
package com.velravan.rebate.view.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velravan.rebate.R;
import com.velravan.rebate.bean.News;

import java.util.List;

public class NewsAdapter extends BaseQuickAdapter<News, BaseViewHolder> implements LoadMoreModule {

    public NewsAdapter(List<News> newsList) {
        super(R.layout.item_view_news, newsList);
    }

    @Override
    protected void convert(BaseViewHolder helper, News item) {
        helper.setText(R.id.title, item.getTitle());
        helper.setText(R.id.time, item.getAdd_time());
        // A null or empty image list hides the image view. The other branch makes it visible again
        // explicitly, because rows are recycled.
        if (item.getImage_input() != null && item.getImage_input().size() > 0) {
            Glide.with(getContext()).load(item.getImage_input().get(0))
                    .placeholder(R.drawable.image_placeholder)
                    .into((ImageView) helper.getView(R.id.image));
            helper.setGone(R.id.image, false);
        } else {
            helper.setGone(R.id.image, true);
        }
    }
}
