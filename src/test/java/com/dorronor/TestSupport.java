package com.dorronor;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import java.util.function.BooleanSupplier;

import stubserver.AppServer;

/** Waits for answers that come from other threads (the server stand-in, the pay SDKs). */
public final class TestSupport {
    public static void startServer() throws Exception {
        AppServer.start();
    }

    /** A tap, then the main looper runs (ButterKnife's listeners take the next tap only after that). */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // Ten-second deadline for the whole wait.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // Runs pending main-thread callbacks before each check, so answers posted from other
            // threads can satisfy the condition.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            // Short sleep so other threads can make progress between checks.
            Thread.sleep(10);
        }
    }
}
