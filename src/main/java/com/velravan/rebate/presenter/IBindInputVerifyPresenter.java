package com.velravan.rebate.presenter;

import java.util.Map;

public interface IBindInputVerifyPresenter {

    void getCode(Map<String,String> map);

    /**
     * token is a separate argument, not an entry of map.
     */
    void bindPhone(Map<String,String> map,String token);
}
