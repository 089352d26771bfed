/*
 * Loads the team reward list for TeamRewardFragment through the extension model. On success the
 * dialog closes and the parsed list goes to onGetTeamRewardCallback before the status is checked.
 * For status 410000 or 410001, the view therefore receives the reply's data first, then
 * onTokenInvalid. Other non-200 statuses are not handled separately and only reach the view
 * through the data callback.
 */
package com.velravan.rebate.presenter.impl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.velravan.rebate.bean.BaseData;
import com.velravan.rebate.bean.TeamReward;
import com.velravan.rebate.model.IExtensionModel;
import com.velravan.rebate.model.impl.ExtensionModelImpl;
import com.velravan.rebate.presenter.ITeamRewardPresenter;
import com.velravan.rebate.view.fragment.TeamRewardFragment;

import java.util.List;

public class TeamRewardPresenterImpl implements ITeamRewardPresenter {

    private TeamRewardFragment mView;
    private IExtensionModel mModel;

    public TeamRewardPresenterImpl(TeamRewardFragment view) {
        mView = view;
        mModel = new ExtensionModelImpl();
    }

    @Override
    public void selectTeamReward() {
        mView.showDialog();
        mModel.selectTeamReward(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.dismiss();
                // The TypeToken keeps List<TeamReward> so Gson builds typed entries.
                BaseData<List<TeamReward>> baseData = new Gson().fromJson(response.body(), new TypeToken<BaseData<List<TeamReward>>>(){}.getType());
                mView.onGetTeamRewardCallback(baseData.getData());
                // This check runs after the data callback, so the list callback has already fired
                // before onTokenInvalid.
                if (baseData.getStatus() == 410000 || baseData.getStatus() == 410001) {
                    mView.onTokenInvalid();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mView.dismiss();
                mView.showToast("网络错误");
                // A transport failure shows the network toast and passes null, so the list
                // callback runs on every outcome.
                mView.onGetTeamRewardCallback(null);
            }
        });
    }
}
