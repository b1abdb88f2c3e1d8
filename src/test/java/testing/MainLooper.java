/*
 * Lets tests run the main looper while background work posts back to it: idle() advances the
 * looper's clock by 50 ms, and await() repeats it every 10 ms of real time until the condition
 * holds.
 */
package testing;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Runs the main looper of a Robolectric test while the app's background work comes back to it.
 */
public final class MainLooper {

    private MainLooper() {
    }

    public static void idle() {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    public static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            // After 10 s of real time the test fails with "timed out".
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
            idle();
        }
    }
}
