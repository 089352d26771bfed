/*
 * Single data-less callback signalling that a withdraw apply completed.
 */
package com.velravan.rebate.view.activity.iview;

public interface IWithdrawView {
    void onWithdrawApplyCallback();
}
