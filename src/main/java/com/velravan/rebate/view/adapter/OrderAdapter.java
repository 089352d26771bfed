/*
 * Binds order rows: a type badge, creation time, a status label, a nested list of the order's
 * goods, the goods count and total, and action buttons chosen by status type. Each nested list
 * uses the OrderGoodAdapter at the same index in the adapter list passed in, so that list needs an
 * entry for every order position. Button clicks go through the base adapter's child-click
 * mechanism. A tap on a nested good goes to OnOrderGoodClickListener with both the order position
 * and the good position.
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

public class OrderAdapter extends BaseQuickAdapter<OrderList, BaseViewHolder> implements LoadMoreModule {

    /**
     * Runs parallel to the data: the entry at index i is the goods adapter for order i.
     */
    private List<OrderGoodAdapter> mGoodAdapterList;
    private OnOrderGoodClickListener onOrderGoodClickListener;

    public OrderAdapter(List<OrderList> orderList, List<OrderGoodAdapter> goodAdapterList) {
        super(R.layout.item_view_order, orderList);
        mGoodAdapterList = goodAdapterList;
        // Registers the action button ids so the base adapter reports their clicks through its
        // child click listener.
        addChildClickViewIds(R.id.cancel, R.id.pay_order, R.id.look_detail, R.id.good_comment,
                R.id.buy_again, R.id.delete);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderList item) {
        // An order with all three ids at 0 is a plain order and has no badge. If several ids are
        // non-zero, the later check wins, so seckill beats combination, which beats bargain.
        if (item.getBargain_id() == 0 && item.getCombination_id() == 0 && item.getSeckill_id() == 0) {
            helper.setGone(R.id.order_type, true);
        } else {
            helper.setGone(R.id.order_type, false);
            if (item.getBargain_id() != 0) {
                helper.setText(R.id.order_type, "砍价");
            }
            if (item.getCombination_id() != 0) {
                helper.setText(R.id.order_type, "拼团");
            }
            if (item.getSeckill_id() != 0) {
                helper.setText(R.id.order_type, "秒杀");
            }
        }
        helper.setText(R.id.add_time, item.get_add_time());
        // Status types 0 to 4 have labels. Any other type, such as 9, clears the label text.
        switch (item.get_status().get_type()) {
            case 0:
                helper.setText(R.id.order_status, "待付款");
                break;
            case 1:
                helper.setText(R.id.order_status, "待发货");
                break;
            case 2:
                helper.setText(R.id.order_status, "待收货");
                break;
            case 3:
                helper.setText(R.id.order_status, "待评价");
                break;
            case 4:
                helper.setText(R.id.order_status, "已完成");
                break;
            default:
                helper.setText(R.id.order_status, "");
                break;
        }
        //订单详情
        RecyclerView recyclerView = helper.getView(R.id.good_recycler_view);
        // A new layout manager is set on every bind, replacing the one left by an earlier bind of
        // this recycled row.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mGoodAdapterList.get(helper.getBindingAdapterPosition()));
        // The listener is set again on every bind and replaces any earlier one on that goods
        // adapter. The order position is read when the tap happens, not when the row is bound.
        mGoodAdapterList.get(helper.getBindingAdapterPosition()).setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // A tap is dropped when no outer listener has been registered.
                if (onOrderGoodClickListener != null) {
                    onOrderGoodClickListener.onClick(helper.getBindingAdapterPosition(), position);
                }
            }
        });
        // A recycled row keeps its decoration, so it is added only once.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new RecyclerViewDecoration.Builder(getContext())
                .mode(0)
                .color(Color.TRANSPARENT)
                .thickness((int) DisplayUtil.dp2px(5))
                .firstLineVisible(true)
                .lastLineVisible(true)
                .create());
        }
        // The count is the nested adapter's item count, so an order with 3 goods reads
        // "共3件商品，总金额".
        helper.setText(R.id.good_total, "共" + mGoodAdapterList.get(helper.getBindingAdapterPosition()).getItemCount() + "件商品，总金额");
        helper.setText(R.id.total_price, "￥" + item.getPay_price());
        //管理订单
        if (item.get_status().get_type() == 0 || item.get_status().get_type() == 9) {
            helper.setGone(R.id.cancel, false);
        } else {
            helper.setGone(R.id.cancel, true);
        }
        if (item.get_status().get_type() == 0) {
            helper.setGone(R.id.pay_order, false);
        } else {
            helper.setGone(R.id.pay_order, true);
        }
        if (item.get_status().get_type() == 1 || item.get_status().get_type() == 9 || item.get_status().get_type() == 2) {
            helper.setGone(R.id.look_detail, false);
        } else {
            helper.setGone(R.id.look_detail, true);
        }
        if (item.get_status().get_type() == 3) {
            helper.setGone(R.id.good_comment, false);
        } else {
            helper.setGone(R.id.good_comment, true);
        }
        // Buy again needs a finished order (type 4) that is not seckill, bargain or group buy. A
        // type 4 order with a seckill id keeps the button hidden.
        if (item.getSeckill_id() != 0 || item.getBargain_id() != 0 || item.getCombination_id() != 0 || item.get_status().get_type() != 4) {
            helper.setGone(R.id.buy_again, true);
        } else {
            helper.setGone(R.id.buy_again, false);
        }
        // Only finished orders (type 4) offer delete.
        if (item.get_status().get_type() == 4) {
            helper.setGone(R.id.delete, false);
        } else {
            helper.setGone(R.id.delete, true);
        }
    }

    public void setOnOrderGoodClickListener(OnOrderGoodClickListener onOrderGoodClickListener) {
        this.onOrderGoodClickListener = onOrderGoodClickListener;
    }

    /**
     * Receives the order's bound position and the position of the tapped good inside that order.
     */
    public interface OnOrderGoodClickListener {
        void onClick(int orderPosition, int goodPosition);
    }
}
