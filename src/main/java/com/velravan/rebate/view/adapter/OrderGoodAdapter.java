/*
 * Binds the goods of one order: picture, name, attribute text, unit price and quantity, plus a
 * comment button. The button appears only when the adapter was built with comments enabled, the
 * status given to setOrderStatus is 3, and the good has no reply yet. setOrderStatus redraws every
 * row, so it can be called after the adapter is attached, and until then the status is 0.
 */
package com.velravan.rebate.view.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velravan.rebate.R;
import com.velravan.rebate.bean.OrderGoodInfo;
import com.velravan.rebate.bean.ShoppingCarGoodInfo;

import java.util.List;

public class OrderGoodAdapter extends BaseQuickAdapter<OrderGoodInfo, BaseViewHolder> {

    private boolean isShowComment;

    private int orderStatus;

    public OrderGoodAdapter(List<OrderGoodInfo> goodInfoList, boolean isShowComment) {
        super(R.layout.item_view_order_good, goodInfoList);
        this.isShowComment = isShowComment;
        addChildClickViewIds(R.id.comment);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderGoodInfo item) {
        ShoppingCarGoodInfo goodInfo = item.getProductInfo();
        Glide.with(getContext()).load(goodInfo.getImage())
                .placeholder(R.drawable.image_placeholder)
                .into((ImageView) helper.getView(R.id.good_image));
        helper.setText(R.id.good_name, goodInfo.getStore_name());
        // When attribute info is present, its suk and price are used. Without it, the attribute
        // text is empty and the product's own price is shown.
        helper.setText(R.id.attr, "属性：" + (goodInfo.getAttrInfo() != null ? goodInfo.getAttrInfo().getSuk() : ""));
        if (goodInfo.getAttrInfo() != null) {
            helper.setText(R.id.price, "￥" + goodInfo.getAttrInfo().getPrice());
        } else {
            helper.setText(R.id.price, "￥" + goodInfo.getPrice());
        }
        helper.setText(R.id.sale_number, "×" + item.getCart_num());
        // A reply flag of "1" or "true" counts as already reviewed and hides the button.
        if (!isShowComment || orderStatus != 3 || TextUtils.equals("1", item.getIs_reply()) || TextUtils.equals("true", item.getIs_reply())) {
            helper.setGone(R.id.comment, true);
        } else {
            helper.setGone(R.id.comment, false);
        }
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
        notifyDataSetChanged();
    }
}
