/*
 * Stand-in for OkGo's request base (com.lzy.okgo.request.base), written for this project from its
 * callers: headers and params, then a blocking execute() or an asynchronous execute(Callback)
 * whose callback runs on the main thread.
 */
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;

public abstract class Request<T, R extends Request<T, R>> {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected final String url;
    protected final Map<String, String> headers = new LinkedHashMap<>();
    protected final Map<String, String> params = new LinkedHashMap<>();

    protected Request(String url) {
        this.url = url;
    }

    protected abstract okhttp3.Request.Builder build();

    @SuppressWarnings("unchecked")
    public R headers(String key, String value) {
        // A missing value (no token yet) sends no header.
        if (value != null) {
            headers.put(key, value);
        }
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(Map<String, String> map) {
        if (map != null) {
            for (Map.Entry<String, String> e : map.entrySet()) {
                // A missing value is left out, not sent as the text "null".
                if (e.getValue() != null) {
                    params.put(e.getKey(), e.getValue());
                }
            }
        }
        return (R) this;
    }

    private Call newCall() {
        okhttp3.Request.Builder builder = build();
        for (Map.Entry<String, String> e : headers.entrySet()) {
            builder.header(e.getKey(), e.getValue());
        }
        return OkGo.getInstance().getOkHttpClient().newCall(builder.build());
    }

    /** Blocks until the reply arrives; the caller closes it. */
    public okhttp3.Response execute() throws IOException {
        return newCall().execute();
    }

    public void execute(Callback<T> callback) {
        newCall().enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MAIN.post(() -> callback.onError(new Response<>(null, -1, e)));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response raw) {
                int code = raw.code();
                try {
                    T body = callback.convertResponse(raw);
                    Response<T> response = new Response<>(body, code, null);
                    MAIN.post(() -> {
                        if (code >= 200 && code < 300) {
                            callback.onSuccess(response);
                        } else {
                            callback.onError(response);
                        }
                    });
                } catch (Throwable t) {
                    MAIN.post(() -> callback.onError(new Response<>(null, code, t)));
                } finally {
                    raw.close();
                }
            }
        });
    }
}
