/*
 * Binds the user's own coupons into the same item_view_coupon rows that the claim list uses, with
 * load-more paging and a tappable receive button. The amount, minimum spend, title and type label
 * are filled as in the claim list. The button text comes straight from the coupon's _msg, and the
 * colours are chosen by its _type.
 */
package com.velravan.rebate.view.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velravan.rebate.R;
import com.velravan.rebate.bean.CouponMine;
import com.velravan.rebate.view.widget.coupon.CouponView;

import java.util.List;

public class CouponMineAdapter extends BaseQuickAdapter<CouponMine, BaseViewHolder> implements LoadMoreModule {

    public CouponMineAdapter(List<CouponMine> data) {
        super(R.layout.item_view_coupon, data);
        addChildClickViewIds(R.id.receive);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponMine item) {
        helper.setText(R.id.coupon_amount, String.valueOf(item.getCoupon_price()));
        helper.setText(R.id.desc, "满" + item.getUse_min_price() + "元可用");
        // The title comes from getCoupon_title here, not from getTitle as on the Coupon bean.
        helper.setText(R.id.coupon_title, item.getCoupon_title());

        // Same mapping as the claim list: 0 general, 1 category, any other value product.
        switch (item.getType()) {
            case 0:
                helper.setText(R.id.coupon_type, "通用券");
                break;
            case 1:
                helper.setText(R.id.coupon_type, "品类券");
                break;
            default:
                helper.setText(R.id.coupon_type, "商品券");
                break;
        }

        // Only the end time is shown; unlike the claim list, there is no start-time prefix.
        helper.setText(R.id.time, item.getEnd_time());
        // The button label is whatever text _msg holds, so the adapter chooses no wording itself.
        helper.setText(R.id.receive, item.get_msg());

        CouponView couponView = helper.getView(R.id.coupon_view);
        // Greying is keyed to _type 0, a coupon no longer usable (used or expired), as _msg tells.
        // A usable coupon gets the active red styling.
        if (item.get_type() == 0) {
            couponView.setBackgroundResource(R.color.color_999999);
            helper.setBackgroundResource(R.id.receive, R.drawable.receive_coupon_button_disable_background);
            helper.setBackgroundResource(R.id.coupon_type, R.drawable.coupon_type_text_disable_background);
            helper.setTextColor(R.id.coupon_type, ContextCompat.getColor(getContext(), R.color.color_999999));
        } else {
            couponView.setBackgroundResource(R.color.color_f35f52);
            helper.setBackgroundResource(R.id.receive, R.drawable.receive_coupon_button_normal_background);
            helper.setBackgroundResource(R.id.coupon_type, R.drawable.coupon_type_text_background);
            helper.setTextColor(R.id.coupon_type, ContextCompat.getColor(getContext(), R.color.colorPrimary));
        }
    }
}
