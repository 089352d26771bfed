/*
 * Lists addresses for choosing where an order is delivered, and highlights the chosen one. The
 * choice is held in mAddress. setChooseAddress replaces it and rebinds every row, and convert
 * compares each row's id against it to pick the text colours and the checked or normal icon.
 */
package com.velravan.rebate.view.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velravan.rebate.R;
import com.velravan.rebate.bean.Address;

import java.util.List;

public class AddressPlaceOrderAdapter extends BaseQuickAdapter<Address, BaseViewHolder> implements LoadMoreModule {
    /**
     * The chosen address; while it is null, no row is highlighted.
     */
    private Address mAddress;

    public AddressPlaceOrderAdapter(List<Address> list) {
        super(R.layout.item_view_place_order_address, list);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Address address) {
        baseViewHolder.setText(R.id.name_phone, address.getReal_name() + "  " + address.getPhone());
        baseViewHolder.setText(R.id.address, address.getProvince() + address.getCity() + address.getDistrict() + address.getDetail());
        // Rows match by id, not by object identity, so an Address with the same id from a reloaded
        // list still highlights. Both branches set all three properties, so a recycled holder
        // never keeps the previous row's styling.
        if (mAddress != null && mAddress.getId() == address.getId()) {
            baseViewHolder.setTextColor(R.id.name_phone, ContextCompat.getColor(getContext(), R.color.colorPrimary));
            baseViewHolder.setTextColor(R.id.address, ContextCompat.getColor(getContext(), R.color.color_ff1d05));
            baseViewHolder.setImageResource(R.id.icon, R.mipmap.ic_address_checked_checked);
        } else {
            baseViewHolder.setTextColor(R.id.name_phone, ContextCompat.getColor(getContext(), R.color.black));
            baseViewHolder.setTextColor(R.id.address, ContextCompat.getColor(getContext(), R.color.color_666666));
            baseViewHolder.setImageResource(R.id.icon, R.mipmap.ic_address_checked_normal);
        }
    }

    public void setChooseAddress(Address mAddress) {
        this.mAddress = mAddress;
        // A full refresh is used because both the previously chosen row and the newly chosen row
        // change appearance.
        notifyDataSetChanged();
    }
}
