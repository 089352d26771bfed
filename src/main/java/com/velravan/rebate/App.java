package com.velravan.rebate;

import android.app.Application;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.lzy.okgo.OkGo;

import java.io.InputStream;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

/**
 * The application: keeps itself for getApp() and sets up OkGo, which every model uses.
 * <p>
 * The system property {@code rebate.server} (for example http://127.0.0.1:8080) points every
 * request, images too, at that server, keeping its path and query; unset, the URLs stay as
 * written.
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

        OkHttpClient client = new OkHttpClient();
        String server = System.getProperty(SERVER_PROPERTY);
        if (server != null && !server.isEmpty()) {
            HttpUrl base = HttpUrl.get(server);
            client = client.newBuilder().addInterceptor(chain -> {
                HttpUrl url = chain.request().url().newBuilder()
                        .scheme(base.scheme()).host(base.host()).port(base.port()).build();
                return chain.proceed(chain.request().newBuilder().url(url).build());
            }).build();
            Glide.get(this).getRegistry().replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(client));
        }
        OkGo.getInstance().init(this).setOkHttpClient(client);
    }
}
