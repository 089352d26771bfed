/*
 * Declares void methods to list and to cancel bargains, both taking String-to-String maps.
 */
package com.velravan.rebate.presenter;

import java.util.Map;

public interface IBargainRecordPresenter {

    void selectBargainRecord(Map<String, String> map);

    void cancelBargain(Map<String, String> map);
}
