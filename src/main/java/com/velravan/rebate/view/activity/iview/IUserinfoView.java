/*
 * Callbacks for an uploaded avatar URL and a data-less signal that userinfo was updated.
 */
package com.velravan.rebate.view.activity.iview;

public interface IUserinfoView {
    void onAvatarUploadCallback(String url);
    void onUpdateUserinfoCallback();
}
