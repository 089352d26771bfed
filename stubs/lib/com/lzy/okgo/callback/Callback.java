/*
 * Stand-in for OkGo's Callback (com.lzy.okgo.callback), written for this project from its callers.
 */
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

public interface Callback<T> {

    /** Turns the raw reply into the body handed to onSuccess; runs on the request's thread. */
    T convertResponse(okhttp3.Response response) throws Throwable;

    /** Runs on the main thread with a successful (2xx) reply. */
    void onSuccess(Response<T> response);

    /** Runs on the main thread when the request failed or the server answered outside 2xx. */
    void onError(Response<T> response);
}
