package com.velravan.rebate.presenter;

import java.util.Map;

public interface IMemberCenterPresenter {

    void selectMemberGrade();

    void selectSupportGood(Map<String, String> map);

    /**
     * url is passed as a plain String, not in a map.
     */
    void selectCurrentTask(String url);
}
