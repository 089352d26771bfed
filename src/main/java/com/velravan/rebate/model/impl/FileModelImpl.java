/*
 * Sends a local image file as a multipart POST to the upload endpoint, under the form field
 * "file", with the current user token in the authori-zation header. The caller can either block
 * for the result or get it through a callback.
 */
package com.velravan.rebate.model.impl;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.velravan.rebate.model.IFileModel;
import com.velravan.rebate.utils.UserUtil;

import java.io.File;
import java.io.IOException;

import okhttp3.Response;

public class FileModelImpl implements IFileModel {

    /**
     * Blocks the calling thread and returns the raw OkHttp Response, so network failures surface
     * as an IOException.
     */
    @Override
    public Response uploadImage(String path) throws IOException {
        return OkGo.<String>post("https://www.shop.example/api/upload/image")
                .headers("authori-zation", UserUtil.getInstance().getToken())
                .params("file", new File(path))
                .execute();
    }

    @Override
    public void uploadImageAsync(String path, Callback callback) {
        OkGo.<String>post("https://www.shop.example/api/upload/image")
                .headers("authori-zation", UserUtil.getInstance().getToken())
                .params("file", new File(path))
                .execute(callback);
    }

}
