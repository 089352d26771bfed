/*
 * Callbacks for a member center screen that deliver grade data, task progress data and a hot-goods
 * list.
 */
package com.velravan.rebate.view.activity.iview;

import com.velravan.rebate.bean.HotGood;
import com.velravan.rebate.bean.MemberGradeData;
import com.velravan.rebate.bean.MemberTaskData;

import java.util.List;

public interface IMemberCenterView {
    void onGetMemberGradeCallback(MemberGradeData memberGradeData);
    void onGetTaskProgressCallback(MemberTaskData memberTaskData);
    void onGetHotGoodCallback(List<HotGood> hotGoods);
}
