package com.qualetix.yianpei;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** Starts the backend stand-in once per JVM and points the app at it (system properties read by ServerConfigs). */
public class TestBackend {

    /**
     * Idempotent across Robolectric sandboxes: the JVM-wide property tells whether a stand-in already runs.
     * Call it before the app first touches ServerConfigs (e.g. in @BeforeClass).
     */
    public static synchronized String start() {
        String api = System.getProperty("yianpei.api");
        if (api == null) {
            try {
                api = "http://127.0.0.1:" + StubServer.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("yianpei.api", api);
            System.setProperty("yianpei.web", api);
        }
        return api;
    }

    /** Idles the main looper until the condition holds; fails after about 10 s. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not met within 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The last verification code the stand-in sent to this mobile (its SMS outbox), or null. */
    public static String smsCode(String mobile) {
        try (InputStream in = new URL(start() + "/sms/" + mobile).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[256];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            return null;
        }
    }
}
