/*
 * Operations each view supplies: dismiss, show a toast or dialog, and handle an invalid token.
 */
package com.velravan.rebate.view.base.iview;

public interface IBaseView {

    void dismiss();

    void showToast(String msg);

    void showDialog();

    void onTokenInvalid();
}
