/*
 * Declares void operations to edit an address from an EditAddressParam, load one address by id,
 * and pick a city.
 */
package com.velravan.rebate.presenter;

import com.velravan.rebate.bean.EditAddressParam;

public interface IAddressAddPresenter {

    void editAddress(EditAddressParam param);

    void selectAddressDetail(String addressId);

    void selectCity();
}
