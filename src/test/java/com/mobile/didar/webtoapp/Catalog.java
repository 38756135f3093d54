/*
 * Shared test helpers. The first method must run before building any activity that loads the
 * catalog, since it writes the server address the app reads; idleUntil then waits for that load.
 * The server is static, so one instance serves every test in the JVM.
 */
package com.mobile.didar.webtoapp;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.nio.file.Path;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import catalog.CatalogServer;

/**
 * Test helper: the catalog stand-in of stubs/catalog on 127.0.0.1, with the app pointed at it.
 */
public final class Catalog {
    private static HttpServer server;

    /** Starts the catalog stand-in once and stores its address under the app's CATALOG_URL key. */
    public static void pointAppAtStandIn() throws Exception {
        if (server == null) {
            server = CatalogServer.start(0, Path.of("stubs/catalog/catalog.txt"));
        }
        // commit writes synchronously, so an activity built right after already reads the new
        // CATALOG_URL.
        RuntimeEnvironment.getApplication().getSharedPreferences("SETTINGS", Context.MODE_PRIVATE).edit()
                .putString("CATALOG_URL", "http://127.0.0.1:" + server.getAddress().getPort() + "/").commit();
    }

    /** Runs the main looper, with short real pauses, until the condition holds (at most 10 s). */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // 200 rounds of 50 ms make the 10 s limit. Each real pause lets responses arrive on
        // background threads before idle runs what they posted to the main looper.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checked once more, so a condition met during the last idle still passes.
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }
}
