// Stand-in for com.google.firebase.perf.metrics.Trace (Firebase Performance, not served).
package com.google.firebase.perf.metrics;

public class Trace {
    private final String name;
    private long startTime = -1;
    private long stopTime = -1;

    public Trace(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void start() {
        if (startTime < 0) startTime = System.nanoTime();
    }

    /**
     * Nothing is sent here, unlike the real stop.
     */
    public void stop() {
        if (startTime >= 0 && stopTime < 0) stopTime = System.nanoTime();
    }
}
