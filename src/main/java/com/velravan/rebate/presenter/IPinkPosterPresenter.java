/*
 * Declares one void method that takes a String-to-Object map to load a pink poster.
 */
package com.velravan.rebate.presenter;

import java.util.Map;

public interface IPinkPosterPresenter {

    void loadPinkPoster(Map<String, Object> map);
}
