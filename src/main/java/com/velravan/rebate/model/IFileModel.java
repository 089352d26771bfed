/*
 * Declares image upload in two forms: one hands the result to a Callback, the other returns the
 * okhttp3 Response directly and throws IOException on failure.
 */
package com.velravan.rebate.model;

import com.lzy.okgo.callback.Callback;

import java.io.IOException;

import okhttp3.Response;

public interface IFileModel  {
    void uploadImageAsync(String fileUrl, Callback callback);
    Response uploadImage(String fileUrl) throws IOException;
}
