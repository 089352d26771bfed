/*
 * Binds each service entry to a row with its icon and name, loading the icon with Glide and using
 * the placeholder that the entry supplies.
 */
package com.velravan.rebate.view.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velravan.rebate.R;
import com.velravan.rebate.bean.Service;

import java.util.List;

public class MineServiceAdapter extends BaseQuickAdapter<Service, BaseViewHolder> {

    public MineServiceAdapter(List<Service> services) {
        super(R.layout.item_view_mine_service, services);
    }

    @Override
    protected void convert(BaseViewHolder helper, Service item) {
        // The placeholder comes from the item, not from a shared drawable, so each service can
        // show its own image while its picture loads.
        Glide.with(getContext()).load(item.getPic())
                .placeholder(item.getPlaceholder())
                .into((ImageView) helper.getView(R.id.service_icon));
        helper.setText(R.id.service_name, item.getName());
    }
}
