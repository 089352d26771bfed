/*
 * Declares one void method that takes a String-to-Object map to load a bargain poster.
 */
package com.velravan.rebate.presenter;

import java.util.Map;

public interface IBargainPosterPresenter {

    void loadBargainPoster(Map<String, Object> map);
}
