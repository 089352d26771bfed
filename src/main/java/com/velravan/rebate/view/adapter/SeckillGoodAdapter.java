/*
 * Renders flash-sale goods in a paged list: image, title, price, a struck-through original price,
 * limited stock with unit, and a progress bar with the sold percentage. One status value shared by
 * all rows decides the action button text. setStatus changes it and rebinds every row.
 */
package com.velravan.rebate.view.adapter;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velravan.rebate.R;
import com.velravan.rebate.bean.SeckillGood;

import java.util.List;

/**
 * 秒杀商品页面RecyclerView适配器
 */

public class SeckillGoodAdapter extends BaseQuickAdapter<SeckillGood, BaseViewHolder> implements LoadMoreModule {

    /**
     * Starts at 0, which falls into the ended branch until setStatus is called.
     */
    private int status;

    public SeckillGoodAdapter(List<SeckillGood> list) {
        super(R.layout.item_view_seckill_good, list);

    }

    @Override
    protected void convert(BaseViewHolder holder, SeckillGood item) {
        Glide.with(getContext()).load(item.getImage())
                .placeholder(R.drawable.image_placeholder)
                .into((ImageView) holder.getView(R.id.good_image));
        holder.setText(R.id.good_name, item.getTitle());
        holder.setText(R.id.price, item.getPrice());
        TextView textView = holder.getView(R.id.origin_price);
        textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        textView.setText("￥" + item.getOt_price());
        ProgressBar progressBar = holder.getView(R.id.progress_bar);
        holder.setText(R.id.stock_number, "限量  " + item.getStock() + item.getUnit_name());
        // The percent is used directly as progress, e.g. 45 fills the bar to 45 of ProgressBar's
        // default maximum of 100 and shows "已抢45%".
        progressBar.setProgress(item.getPercent());
        holder.setText(R.id.progress_text, "已抢" + item.getPercent() + "%");
        // 1 抢购中，2 未开始，3 已售罄，其余为已结束
        if (status == 1) {
            holder.setText(R.id.snatch, "马上抢");
        } else if (status == 2) {
            holder.setText(R.id.snatch, "未开始");
        } else if (status == 3) {
            holder.setText(R.id.snatch, "已售罄");
        } else {
            holder.setText(R.id.snatch, "已结束");
        }
    }

    public void setStatus(int status) {
        this.status = status;
        // A full refresh is needed because every visible row's button label depends on this single
        // value.
        this.notifyDataSetChanged();
    }
}
