package com.pellavia.mfshop;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.rules.ExternalResource;

import java.util.function.BooleanSupplier;

import stubserver.ShopServer;

/** Starts the shop server replacement with fresh seed data for each test and points the app at it. */
public class ShopServerRule extends ExternalResource {
    private ShopServer server;

    @Override
    protected void before() {
        server = ShopServer.start(0);
        System.setProperty("mfshop.server", server.url());
    }

    @Override
    protected void after() {
        System.clearProperty("mfshop.server");
        server.stop();
    }

    public ShopServer get() {
        return server;
    }

    /** Runs the main looper until the condition holds (results arrive through RxJava on the main thread). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in 10 s");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
