/*
 * Callbacks for an address list screen; delete and set-default report the affected row by list
 * position.
 */
package com.velravan.rebate.view.activity.iview;

import com.velravan.rebate.bean.Address;

import java.util.List;

public interface IAddressView {
    void onGetAddressListCallback(List<Address> addresses);
    void onDeleteAddressCallback(int position);
    void onSetDefaultCallback(int position);
}
