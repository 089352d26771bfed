/*
 * Single callback that delivers agent info to the implementing screen.
 */
package com.velravan.rebate.view.activity.iview;

import com.velravan.rebate.bean.AgentInfo;

public interface IBrandPartnerView {
    void onGetAgentInfoCallback(AgentInfo agentInfo);
}
