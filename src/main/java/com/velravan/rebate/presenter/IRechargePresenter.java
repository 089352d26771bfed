/*
 * Declares void recharge operations: wechatRecharge and aliRecharge take String-to-Object maps,
 * while the two select methods take no arguments.
 */
package com.velravan.rebate.presenter;

import java.util.Map;

public interface IRechargePresenter {

    void selectUserinfo();

    void selectRechargeInfo();

    void wechatRecharge(Map<String, Object> map);

    void aliRecharge(Map<String, Object> map);
}
