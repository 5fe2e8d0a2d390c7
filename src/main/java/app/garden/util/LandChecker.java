/*
 * Keeps a static busy-until time in uptime millis. Example: markBusy at 5000 makes isBusy true
 * until 6000.
 */
package app.garden.util;

import android.os.SystemClock;

/**
 * A land action keeps the lands busy for a moment, so that a second tap does not start another.
 */
public class LandChecker {
    public static final long BUSY_TIME = 1000L;
    public static long busyUntil;

    public static void markBusy() {
        busyUntil = SystemClock.uptimeMillis() + BUSY_TIME;
    }

    public static boolean isBusy() {
        return SystemClock.uptimeMillis() < busyUntil;
    }
}
