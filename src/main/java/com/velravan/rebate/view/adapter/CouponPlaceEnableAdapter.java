/*
 * Lists the coupons that can be used on the order being placed and marks the one the user has
 * chosen. The host passes the choice in through setChooseCoupon, which stores it and rebinds every
 * row. convert then compares each row's id with the chosen coupon. The chosen row is greyed with a
 * 'don't use' button, and the others show red with a 'use now' button. Button taps come back
 * through the child-click listener.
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

public class CouponPlaceEnableAdapter extends BaseQuickAdapter<Coupon, BaseViewHolder> implements LoadMoreModule {

    /**
     * The coupon currently applied, or null when none is chosen; rows are matched against it by id
     * alone.
     */
    private Coupon mCoupon;

    public CouponPlaceEnableAdapter(List<Coupon> data) {
        super(R.layout.item_view_coupon, data);
        addChildClickViewIds(R.id.receive);
    }

    @Override
    protected void convert(BaseViewHolder helper, Coupon item) {
        helper.setText(R.id.coupon_amount, String.valueOf(item.getCoupon_price()));
        helper.setText(R.id.desc, "满" + item.getUse_min_price() + "元可用");
        helper.setText(R.id.coupon_title, item.getTitle());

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
        // Start A with end B gives A-B; an empty start gives just B.
        if (!TextUtils.isEmpty(item.getStart_time())) {
            timeBuffer.append(item.getStart_time() + "-");
        }
        timeBuffer.append(item.getEnd_time());

        helper.setText(R.id.time, timeBuffer);

        CouponView couponView = helper.getView(R.id.coupon_view);
        // When mCoupon is null no row matches, so every row shows the use-now style.
        if (mCoupon != null && mCoupon.getId() == item.getId()) {  //当前选中项
            couponView.setBackgroundResource(R.color.color_999999);
            helper.setText(R.id.receive, "不使用");
            helper.setBackgroundResource(R.id.receive, R.drawable.receive_coupon_button_disable_background);
            helper.setBackgroundResource(R.id.coupon_type, R.drawable.coupon_type_text_disable_background);
            helper.setTextColor(R.id.coupon_type, ContextCompat.getColor(getContext(), R.color.color_999999));
        } else {
            couponView.setBackgroundResource(R.color.color_f35f52);
            helper.setText(R.id.receive, "立即使用");
            helper.setBackgroundResource(R.id.receive, R.drawable.receive_coupon_button_normal_background);
            helper.setBackgroundResource(R.id.coupon_type, R.drawable.coupon_type_text_background);
            helper.setTextColor(R.id.coupon_type, ContextCompat.getColor(getContext(), R.color.colorPrimary));
        }
    }

    public void setChooseCoupon(Coupon coupon) {
        mCoupon = coupon;
        // Every row is rebound because the row chosen before must revert as well as the new one
        // changing; passing null clears the choice.
        notifyDataSetChanged();
    }
}
