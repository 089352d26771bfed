package com.velravan.rebate.utils;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.lzy.okgo.OkGo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a URL into a file with the app's OkHttp client (OkGo's, as App set it up). The
 * request runs on OkHttp's own thread; the listener is called on the main thread.
 */
public class DownloadManager {

    private static final String TAG = "DownloadManager";

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface OnDownLoadListener {
        /**
         * Receives the absolute path of the written file.
         */
        void onDownloadFinish(String path);
    }

    /**
     * Saves the body of url as folder/fileName, creating the folder if needed, and reports the
     * file's path. A failed request or write is only logged: the listener is not called then.
     */
    public static void download(String url, String folder, String fileName, final OnDownLoadListener listener) {
        File dir = new File(folder);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        final File file = new File(dir, fileName);
        Request request = new Request.Builder().url(url).build();
        // The app's own client (App sets it up on OkGo), so downloads go where the app's requests go.
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, "download failed: " + url, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (!response.isSuccessful() || response.body() == null) {
                    Log.e(TAG, "download failed: " + url + " code " + response.code());
                    response.close();
                    return;
                }
                InputStream in = null;
                FileOutputStream out = null;
                try {
                    in = response.body().byteStream();
                    out = new FileOutputStream(file);
                    byte[] buffer = new byte[8192];
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                    out.flush();
                } catch (IOException e) {
                    Log.e(TAG, "write failed: " + file.getAbsolutePath(), e);
                    return;
                } finally {
                    try {
                        if (in != null) in.close();
                        if (out != null) out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    response.close();
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onDownloadFinish(file.getAbsolutePath());
                        }
                    }
                });
            }
        });
    }
}
