/*
 * Callbacks a screen implements to receive the user's userinfo and a list of their services.
 */
package com.velravan.rebate.view.fragment.iview;

import com.velravan.rebate.bean.Service;
import com.velravan.rebate.bean.Userinfo;

import java.util.List;

public interface IMineView {
    void onGetUserinfoCallback(Userinfo userinfo);
    void onGetUserServiceCallback(List<Service> serviceList);
}
