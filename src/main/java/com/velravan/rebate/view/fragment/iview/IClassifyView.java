/*
 * Callback a screen implements to receive the parent classify list.
 */
package com.velravan.rebate.view.fragment.iview;

import com.velravan.rebate.bean.ParentClassify;

import java.util.List;

public interface IClassifyView {
    void onGetClassifySuccess(List<ParentClassify> parentClassifyList);
}
