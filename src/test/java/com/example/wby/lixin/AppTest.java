package com.example.wby.lixin;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Base of the app's tests: the backend stand-in runs on this machine and ApiUrls points at it. */
public abstract class AppTest {
    static {
        // Each Robolectric sandbox loads its own copy of the app and of the stand-in, so each
        // starts its server and points its ApiUrls at it.
        System.setProperty("lixin.host", "127.0.0.1:" + server.Backend.start(0));
    }

    /** Runs the main looper, where the server's answers arrive, until the condition holds. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
