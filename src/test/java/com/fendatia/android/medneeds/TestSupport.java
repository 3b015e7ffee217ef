package com.fendatia.android.medneeds;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.fendatia.android.medneeds.model.User;
import com.fendatia.android.medneeds.support.SharedPrefManager;

import java.util.function.BooleanSupplier;

/** Starts the backend's stand-in once per JVM and waits for the app's network answers. */
final class TestSupport {

    private TestSupport() {
    }

    static void startBackend() {
        stub.Backend.startOnce();
    }

    /** Signs in the stand-in's first user the way LoginActivity stores it. */
    static void signIn() {
        signIn(new User(1, "asha@example.com", "9876543210"));
    }

    static void signIn(User user) {
        startBackend();
        SharedPrefManager.getInstance(RuntimeEnvironment.getApplication()).userLogin(user);
    }

    /** Runs the main looper until the condition holds; Volley and AsyncTask answer there. */
    static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for the app");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}
