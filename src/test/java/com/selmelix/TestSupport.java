/*
 * Starts A1_MainActivity as the launcher would, opens the app's preferences file, and runs the
 * main looper until a test's condition holds, so callbacks the app's threads post there get
 * executed.
 */
package com.selmelix;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/** The host's part shared by the tests: the launcher's start of A1, and waiting for the app's threads. */
final class TestSupport {

    static A1_MainActivity launchMain() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.selmelix", "com.selmelix.A1_MainActivity");
        // setup() takes the activity through create, start and resume before get() returns it.
        return Robolectric.buildActivity(A1_MainActivity.class, launcher).setup().get();
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("Registration_ID_SharedPreferences", 0);
    }

    /** Runs the main looper while the app's background threads work, until the condition holds. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            // idle() runs every task queued so far; the 20 ms sleep lets worker threads progress
            // before the next check, and after 15 s the test fails instead of hanging.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
