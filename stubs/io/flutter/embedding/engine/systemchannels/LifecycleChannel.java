// Stand-in for io.flutter.embedding.engine.systemchannels.LifecycleChannel (Flutter embedding, not
// served): the app lifecycle states reach the Dart side on "flutter/lifecycle"; the engine last resumed
// is the one the Dart side (DartSide) talks to.
package io.flutter.embedding.engine.systemchannels;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodChannel;

public class LifecycleChannel {
    private static long sequence;
    private final MethodChannel channel;
    private boolean resumed;
    private long resumedAt = -1;

    public LifecycleChannel(DartExecutor dartExecutor) {
        channel = new MethodChannel(dartExecutor, "flutter/lifecycle");
    }

    public void appIsResumed() {
        synchronized (LifecycleChannel.class) {
            resumedAt = ++sequence;
        }
        resumed = true;
        channel.invokeMethod("AppLifecycleState.resumed", null);
    }

    public void appIsInactive() {
        resumed = false;
        channel.invokeMethod("AppLifecycleState.inactive", null);
    }

    public void appIsPaused() {
        resumed = false;
        channel.invokeMethod("AppLifecycleState.paused", null);
    }

    /** When the engine was last resumed (a rising number) while it still is, else -1. */
    public long resumedAt() {
        return resumed ? resumedAt : -1;
    }
}
