/*
 * Callbacks through which an address add or edit screen receives provinces, a loaded address and
 * the edit result.
 */
package com.velravan.rebate.view.activity.iview;

import com.velravan.rebate.bean.Address;
import com.velravan.rebate.bean.Province;

import java.util.List;

public interface IAddressAddView {
    void onGetProvinceCallback(List<Province> provinces);
    void onGetAddressCallback(Address address);
    void onEditAddressCallback();
}
