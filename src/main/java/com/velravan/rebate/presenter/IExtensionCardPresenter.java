/*
 * Declares one void method that takes String-to-String parameters to request extension cards.
 */
package com.velravan.rebate.presenter;

import java.util.Map;

public interface IExtensionCardPresenter {

    void selectExtensionCard(Map<String, String> map);
}
