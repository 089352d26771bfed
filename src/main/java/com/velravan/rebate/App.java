package com.velravan.rebate;

import android.app.Application;

import com.lzy.okgo.OkGo;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

/**
 * The application: keeps itself for getApp() and sets up OkGo, which every model uses.
 * <p>
 * The system property {@code rebate.server} (for example http://127.0.0.1:8080) points every
 * request at that server, keeping its path and query; unset, the URLs stay as written.
 */
public class App extends Application {

    public static final String SERVER_PROPERTY = "rebate.server";

    private static App sApp;

    public static App getApp() {
        return sApp;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sApp = this;

        OkHttpClient.Builder client = new OkHttpClient.Builder();
        String server = System.getProperty(SERVER_PROPERTY);
        if (server != null && !server.isEmpty()) {
            HttpUrl base = HttpUrl.get(server);
            client.addInterceptor(chain -> {
                HttpUrl url = chain.request().url().newBuilder()
                        .scheme(base.scheme()).host(base.host()).port(base.port()).build();
                return chain.proceed(chain.request().newBuilder().url(url).build());
            });
        }
        OkGo.getInstance().init(this).setOkHttpClient(client.build());
    }
}
