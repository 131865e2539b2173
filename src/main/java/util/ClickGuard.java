package util;

import android.os.SystemClock;

/**
 * Drops rapid repeated taps: the first call opens a short window, and every call inside that
 * window reports blocked, so one tap sends one event.
 */
public final class ClickGuard {
    private static final long WINDOW_MILLIS = 500L;
    private static long lastAccepted = -WINDOW_MILLIS;

    private ClickGuard() {
    }

    public static synchronized boolean isBlocked() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastAccepted < WINDOW_MILLIS) {
            return true;
        }
        lastAccepted = now;
        return false;
    }
}
