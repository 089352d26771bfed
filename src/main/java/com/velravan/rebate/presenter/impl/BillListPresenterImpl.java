/*
 * Loads a wallet billing history for BillListFragment through WalletModelImpl, passing a type
 * string and a params map to the model. The server groups entries by month. The success path
 * flattens those groups into one list of Billing items, copies each group's time onto its entries,
 * and gives the list to the fragment unless the status is 410000 or 410001. A network failure
 * sends null, while a success with no data sends an empty list, so the fragment can tell the two
 * cases apart.
 */
package com.velravan.rebate.presenter.impl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.velravan.rebate.bean.BaseData;
import com.velravan.rebate.bean.Billing;
import com.velravan.rebate.bean.BillingMonth;
import com.velravan.rebate.model.IWalletModel;
import com.velravan.rebate.model.impl.WalletModelImpl;
import com.velravan.rebate.presenter.IBillListPresenter;
import com.velravan.rebate.view.fragment.BillListFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BillListPresenterImpl implements IBillListPresenter {

    private BillListFragment mView;
    private IWalletModel mWalletModel;

    public BillListPresenterImpl(BillListFragment view) {
        mView = view;
        mWalletModel = new WalletModelImpl();
    }

    @Override
    public void selectBilling(String type, Map<String, String> params) {
        mView.showDialog();
        mWalletModel.selectBilling(type, params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.dismiss();
                Gson gson = new Gson();
                BaseData<List<BillingMonth>> data = gson.fromJson(response.body(), new TypeToken<BaseData<List<BillingMonth>>>() {
                }.getType());
                // Flatten the monthly groups into one list, tagging each entry with its month
                List<Billing> billingList = new ArrayList<>();
                // Example: two months holding 3 and 2 entries give a flat list of 5 in server
                // order, where the first 3 carry the first month's time and the last 2 the
                // second's.
                if (data.getData() != null) {
                    for (int i = 0; i < data.getData().size(); i++) {
                        BillingMonth billingMonth = data.getData().get(i);
                        for (int j = 0; j < billingMonth.getList().size(); j++) {
                            // Each entry's time is set to its month's time, so the flat list still
                            // shows which month every item belongs to.
                            billingMonth.getList().get(j).setTime(billingMonth.getTime());
                            billingList.add(billingMonth.getList().get(j));
                        }
                    }
                }
                // Flattening runs before the status check, but the built list reaches the fragment
                // only when the status is not 410000 or 410001.
                if (data.getStatus() == 410000 || data.getStatus() == 410001) {
                    mView.onTokenInvalid();
                } else {
                    mView.onGetBillingCallback(billingList);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mView.dismiss();
                mView.onGetBillingCallback(null);
            }
        });
    }
}
