/*
 * Declares void methods that upload one image path and update user info with String values.
 */
package com.velravan.rebate.presenter;

import java.util.Map;

public interface IUserinfoPresenter {

    void uploadImages(String imagePath);

    void updateUserinfo(Map<String,String> map);
}
