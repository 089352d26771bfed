package com.velravan.rebate;

import org.greenrobot.eventbus.EventBus;

import shopserver.ShopServer;

/**
 * The application under Robolectric (found by its name, Test + App): before App sets itself up,
 * it starts a fresh shop server stand-in on this machine and points the app at it. EventBus
 * outlives the app in a Robolectric sandbox, so a fresh app gets a fresh bus: the screens of
 * earlier tests, never destroyed, hear nothing of this one.
 */
public class TestApp extends App {

    public static ShopServer server;

    @Override
    public void onCreate() {
        try {
            java.lang.reflect.Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        if (server != null) {
            server.stop();
        }
        server = ShopServer.start(0);
        System.setProperty(SERVER_PROPERTY, "http://127.0.0.1:" + server.port());
        super.onCreate();
    }
}
