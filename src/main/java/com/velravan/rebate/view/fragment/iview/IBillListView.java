/*
 * Callback a screen implements to receive a list of billing entries.
 */
package com.velravan.rebate.view.fragment.iview;

import com.velravan.rebate.bean.Billing;

import java.util.List;

public interface IBillListView {
    void onGetBillingCallback(List<Billing> billingList);
}
