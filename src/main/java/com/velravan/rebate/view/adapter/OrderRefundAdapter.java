/*
 * Binds each refunded order to a card showing its promotion tag, order number, a nested list of
 * its goods, the goods count, the paid total and a refund status icon. The nested goods adapters
 * come from a second list the caller supplies. Each card picks its adapter by binding position, so
 * that list must hold one adapter per order, in the same order. Taps on a nested good reach
 * OnOrderGoodClickListener as an order index plus a good index.
 */
package com.velravan.rebate.view.adapter;

import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velravan.base.recyclerview.RecyclerViewDecoration;
import com.velravan.base.utils.DisplayUtil;
import com.velravan.rebate.R;
import com.velravan.rebate.bean.OrderList;

import java.util.List;

/**
 * 订单退款页面RecyclerView适配器
 */

public class OrderRefundAdapter extends BaseQuickAdapter<OrderList, BaseViewHolder> implements LoadMoreModule {

    /**
     * Goods adapters kept in step with the order list: convert reads entry i for order i, so a
     * shorter list throws IndexOutOfBoundsException while binding.
     */
    private List<OrderGoodAdapter> mGoodAdapterList;

    private OnOrderGoodClickListener onOrderGoodClickListener;

    public OrderRefundAdapter(List<OrderList> list, List<OrderGoodAdapter> goodAdapterList) {
        super(R.layout.item_view_order_refund, list);
        this.mGoodAdapterList = goodAdapterList;
    }

    @Override
    protected void convert(final BaseViewHolder holder, OrderList item) {
        // The tag is hidden when none of the three promotion ids is set. When several are nonzero,
        // later checks overwrite the text, so seckill wins over group buy, which wins over
        // bargain.
        if (item.getBargain_id() == 0 && item.getCombination_id() == 0 && item.getSeckill_id() == 0) {
            holder.setGone(R.id.order_type, true);
        } else {
            holder.setGone(R.id.order_type, false);
            if (item.getBargain_id() != 0) {
                holder.setText(R.id.order_type, "砍价");
            }
            if (item.getCombination_id() != 0) {
                holder.setText(R.id.order_type, "拼团");
            }
            if (item.getSeckill_id() != 0) {
                holder.setText(R.id.order_type, "秒杀");
            }
        }
        holder.setText(R.id.order_id, "订单号：" + item.getOrder_id());
        RecyclerView goodRecyclerView = holder.getView(R.id.good_recycler_view);
        goodRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        goodRecyclerView.setAdapter(mGoodAdapterList.get(holder.getBindingAdapterPosition()));
        // The listener is replaced on every bind and reads the holder position when tapped, so it
        // reports the order's current index even after rows shift.
        mGoodAdapterList.get(holder.getBindingAdapterPosition()).setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (onOrderGoodClickListener != null) {
                    onOrderGoodClickListener.onClick(holder.getBindingAdapterPosition(), position);
                }
            }
        });
        // 复用的列表项只添加一次分隔线
        if (goodRecyclerView.getItemDecorationCount() == 0) {
            goodRecyclerView.addItemDecoration(new RecyclerViewDecoration.Builder(getContext())
                    .mode(0)
                    .color(Color.TRANSPARENT)
                    .thickness((int) DisplayUtil.dp2px(5))
                    .firstLineVisible(true)
                    .lastLineVisible(true)
                    .create());
        }
        // Uses the nested adapter's item count, e.g. an order with 3 goods shows "共3件商品，总金额".
        holder.setText(R.id.good_total, "共" + mGoodAdapterList.get(holder.getBindingAdapterPosition()).getItemCount() + "件商品，总金额");
        holder.setText(R.id.total_price, "￥" + item.getPay_price());
        // Type -1 selects the refund-in-progress icon and -2 the refund-complete icon.
        if (item.get_status().get_type() == -1) {
            holder.setImageResource(R.id.order_status_image, R.mipmap.ic_order_refund_ing);
        } else if (item.get_status().get_type() == -2) {
            holder.setImageResource(R.id.order_status_image, R.mipmap.ic_order_refund_complete);
        }
    }

    public void setOnOrderGoodClickListener(OnOrderGoodClickListener listener) {
        this.onOrderGoodClickListener = listener;
    }

    public interface OnOrderGoodClickListener {
        /**
         * orderIndex is the card's adapter position; goodIndex is the position inside that order's
         * goods list.
         */
        void onClick(int orderIndex, int goodIndex);
    }
}
