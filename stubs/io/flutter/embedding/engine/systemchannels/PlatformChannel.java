// Stand-in for io.flutter.embedding.engine.systemchannels.PlatformChannel (Flutter embedding, not
// served): the "flutter/platform" channel; only its MethodChannel is used (SystemChrome calls).
package io.flutter.embedding.engine.systemchannels;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodChannel;

public class PlatformChannel {
    public final MethodChannel channel;

    public PlatformChannel(DartExecutor dartExecutor) {
        channel = new MethodChannel(dartExecutor, "flutter/platform");
    }
}
