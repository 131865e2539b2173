// Stand-in for com.google.firebase.perf.util.Timer (Firebase Performance, not served): elapsed time since creation.
package com.google.firebase.perf.util;

public class Timer {
    private final long startNanos = System.nanoTime();

    public long getDurationMicros() {
        return (System.nanoTime() - startNanos) / 1000L;
    }
}
