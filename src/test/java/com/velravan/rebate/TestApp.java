package com.velravan.rebate;

import shopserver.ShopServer;

/**
 * The application under Robolectric (found by its name, Test + App): before App sets itself up,
 * it starts a fresh shop server stand-in on this machine and points the app at it.
 */
public class TestApp extends App {

    public static ShopServer server;

    @Override
    public void onCreate() {
        if (server != null) {
            server.stop();
        }
        server = ShopServer.start(0);
        System.setProperty(SERVER_PROPERTY, "http://127.0.0.1:" + server.port());
        super.onCreate();
    }
}
