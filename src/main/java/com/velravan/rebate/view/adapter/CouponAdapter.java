/*
 * Binds a list of claimable coupons into item_view_coupon rows with load-more paging. Each row
 * shows the amount, minimum spend, title, a type label and a validity range, then picks grey or
 * red styling and the button text from the coupon's claim state. Taps on the receive button go out
 * through the library's child-click mechanism, so the host screen handles claiming.
 */
package com.velravan.rebate.view.adapter;

import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velravan.rebate.R;
import com.velravan.rebate.bean.Coupon;
import com.velravan.rebate.view.widget.coupon.CouponView;

import java.util.List;

public class CouponAdapter extends BaseQuickAdapter<Coupon, BaseViewHolder> implements LoadMoreModule {

    public CouponAdapter(List<Coupon> data) {
        super(R.layout.item_view_coupon, data);
        // Registering receive as a child-click view sends taps on it to the host's child-click
        // listener rather than only to the row click.
        addChildClickViewIds(R.id.receive);
    }

    @Override
    protected void convert(BaseViewHolder helper, Coupon item) {
        helper.setText(R.id.coupon_amount, String.valueOf(item.getCoupon_price()));
        // Builds the minimum-spend line, read as usable on orders of at least N yuan; a min price
        // of 100 shows 满100元可用.
        helper.setText(R.id.desc, "满" + item.getUse_min_price() + "元可用");
        helper.setText(R.id.coupon_title, item.getTitle());

        // Type 0 is a general coupon and 1 a category coupon; any other value, say 5, falls to the
        // product-coupon label.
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

        StringBuffer timeBuffer = new StringBuffer();
        // The start time is optional: start A with end B gives A-B, and an empty start gives just
        // B.
        if (!TextUtils.isEmpty(item.getStart_time())) {
            timeBuffer.append(item.getStart_time() + "-");
        }
        timeBuffer.append(item.getEnd_time());

        helper.setText(R.id.time, timeBuffer);

        CouponView couponView = helper.getView(R.id.coupon_view);
        // Is_use is compared as a string: "true" means already claimed, "2" means none are left,
        // and anything else, null included, leaves the coupon claimable. Every branch sets the
        // same five views, so a reused row takes on the new state in full.
        if (TextUtils.equals("true", item.getIs_use())) {  //优惠券已被领取
            couponView.setBackgroundResource(R.color.color_999999);
            helper.setText(R.id.receive, "已领取");
            helper.setBackgroundResource(R.id.receive, R.drawable.receive_coupon_button_disable_background);
            helper.setBackgroundResource(R.id.coupon_type, R.drawable.coupon_type_text_disable_background);
            helper.setTextColor(R.id.coupon_type, ContextCompat.getColor(getContext(), R.color.color_999999));
        } else if (TextUtils.equals("2", item.getIs_use())) { //优惠券已被领取完
            couponView.setBackgroundResource(R.color.color_999999);
            helper.setText(R.id.receive, "已领完");
            helper.setBackgroundResource(R.id.receive, R.drawable.receive_coupon_button_disable_background);
            helper.setBackgroundResource(R.id.coupon_type, R.drawable.coupon_type_text_disable_background);
            helper.setTextColor(R.id.coupon_type, ContextCompat.getColor(getContext(), R.color.color_999999));
        } else {
            couponView.setBackgroundResource(R.color.color_f35f52);
            helper.setText(R.id.receive, "立即领取");
            helper.setBackgroundResource(R.id.receive, R.drawable.receive_coupon_button_normal_background);
            helper.setBackgroundResource(R.id.coupon_type, R.drawable.coupon_type_text_background);
            helper.setTextColor(R.id.coupon_type, ContextCompat.getColor(getContext(), R.color.colorPrimary));
        }
    }
}
