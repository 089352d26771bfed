/*
 * Declares void agent operations: applyAgent, wechatRecharge and aliRecharge take String-to-Object
 * maps, selectUserinfo takes a user's unique code string, and selectAgentPrice takes none.
 */
package com.velravan.rebate.presenter;

import java.util.Map;

public interface IExtensionPresenter {

    void selectAgentPrice();

    void applyAgent(Map<String, Object> map);

    void selectUserinfo(String userUniqueCode);

    void wechatRecharge(Map<String, Object> map);

    void aliRecharge(Map<String, Object> map);
}
