/*
 * Declares void address operations, and deleteAddress also takes an int position beside its map,
 * unlike the other two.
 */
package com.velravan.rebate.presenter;

import java.util.Map;

public interface IAddressPresenter {

    void selectAddress(Map<String,String> map);

    void deleteAddress(Map<String,Object> map, int position);

    void defaultAddress(Map<String,Object> map);
}
