/*
 * Displays recharge packages with the price and bonus amount, highlighting at most one selected
 * package. The selection lives in checkedIndex. setCheckedIndex stores it and rebinds the list,
 * and convert compares each holder's position with it to choose the checked or normal background
 * and text colors.
 */
package com.velravan.rebate.view.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velravan.rebate.R;
import com.velravan.rebate.bean.RechargeMeal;

import java.util.List;

/**
 * 充值页面RecyclerView适配器
 */

public class RechargeMealAdapter extends BaseQuickAdapter<RechargeMeal, BaseViewHolder> {

    /**
     * -1 means nothing is selected, since no adapter position equals it.
     */
    private int checkedIndex = -1;

    public RechargeMealAdapter(List<RechargeMeal> list) {
        super(R.layout.item_view_recharge_meal, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, RechargeMeal item) {
        holder.setText(R.id.amount, item.getPrice());
        // Bonus is wrapped in its labels, e.g. 10 gives "赠送：10元".
        holder.setText(R.id.gift_amount, "赠送：" + item.getGive_money() + "元");
        // Both branches set the background and all three colors so a recycled row never keeps
        // styling from its previous item.
        if (this.checkedIndex == holder.getBindingAdapterPosition()) {
            holder.itemView.setBackgroundResource(R.drawable.recharge_meal_checked_background);
            holder.setTextColor(R.id.amount, ContextCompat.getColor(getContext(), R.color.white));
            holder.setTextColor(R.id.unit, ContextCompat.getColor(getContext(), R.color.white));
            holder.setTextColor(R.id.gift_amount, ContextCompat.getColor(getContext(), R.color.white));
        } else {
            holder.itemView.setBackgroundResource(R.drawable.recharge_meal_normal_background);
            holder.setTextColor(R.id.amount, ContextCompat.getColor(getContext(), R.color.color_333333));
            holder.setTextColor(R.id.unit, ContextCompat.getColor(getContext(), R.color.color_999999));
            holder.setTextColor(R.id.gift_amount, ContextCompat.getColor(getContext(), R.color.color_999999));
        }
    }

    public void setCheckedIndex(int checkedIndex) {
        // Passing the current index returns early and skips a full rebind.
        if (this.checkedIndex == checkedIndex) {
            return;
        }
        this.checkedIndex = checkedIndex;
        // A full refresh is used because the previously checked row must also return to normal
        // styling.
        notifyDataSetChanged();
    }

    public int getCheckedIndex() {
        return checkedIndex;
    }
}
