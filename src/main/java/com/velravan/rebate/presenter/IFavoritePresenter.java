/*
 * Declares void favorite operations: deleteFavorite takes Object values, while both select methods
 * take String values.
 */
package com.velravan.rebate.presenter;

import java.util.Map;

public interface IFavoritePresenter {

    void selectCollectionGood(Map<String, String> map);

    void deleteFavorite(Map<String, Object> map);

    void selectSupportGood(Map<String,String> map);
}
