/*
 * Binds each address to a row of the address-management list. Each row shows the recipient's name
 * and phone, the joined address parts and a default-address checkbox icon. Load-more paging comes
 * from the library module.
 */
package com.velravan.rebate.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velravan.rebate.R;
import com.velravan.rebate.bean.Address;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class AddressAdapter extends BaseQuickAdapter<Address, BaseViewHolder> implements LoadMoreModule {
    public AddressAdapter(List<Address> list) {
        super(R.layout.item_view_address, list);
        // Registers the edit, default and delete views so that taps on them reach the adapter's
        // child-click listener rather than the row's item click.
        addChildClickViewIds(R.id.edit, R.id.is_default, R.id.delete);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, Address address) {
        baseViewHolder.setText(R.id.name_phone, address.getReal_name() + "  " + address.getPhone());
        baseViewHolder.setText(R.id.address, address.getProvince() + address.getCity() + address.getDistrict() + address.getDetail());
        // Only a value of exactly 1 counts as default; any other value shows the unchecked icon.
        if (address.getIs_default() == 1) {
            baseViewHolder.setImageResource(R.id.is_default, R.mipmap.ic_shopping_car_checkbox_checked);
        } else {
            baseViewHolder.setImageResource(R.id.is_default, R.mipmap.ic_shopping_car_checkbox_normal);
        }
    }
}
