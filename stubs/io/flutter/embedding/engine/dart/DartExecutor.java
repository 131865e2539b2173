// Stand-in for io.flutter.embedding.engine.dart.DartExecutor (Flutter embedding, not served): no Dart VM
// runs; it is the engine's messenger, holding the native handlers by channel and handing what native
// sends to the Dart side (io.flutter.plugin.common.DartSide).
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.DartSide;

import java.util.HashMap;
import java.util.Map;

public class DartExecutor implements BinaryMessenger {
    public static class DartEntrypoint {
        public final String pathToBundle;
        public final String dartEntrypointFunctionName;

        public DartEntrypoint(String pathToBundle, String dartEntrypointFunctionName) {
            this.pathToBundle = pathToBundle;
            this.dartEntrypointFunctionName = dartEntrypointFunctionName;
        }
    }

    private static long sequence;
    private final Map<String, BinaryMessageHandler> handlers = new HashMap<>();
    private final Map<String, Long> setAt = new HashMap<>();

    public BinaryMessenger getBinaryMessenger() {
        return this;
    }

    @Override
    public void send(String channel, Object message, BinaryReply callback) {
        DartSide.receive(this, channel, message, callback);
    }

    @Override
    public synchronized void setMessageHandler(String channel, BinaryMessageHandler handler) {
        if (handler == null) {
            handlers.remove(channel);
            setAt.remove(channel);
        } else {
            handlers.put(channel, handler);
            setAt.put(channel, ++sequence);
        }
    }

    /** The native handler set on the channel (the stand-in's way in for the Dart side), or null. */
    public synchronized BinaryMessageHandler handlerOf(String channel) {
        return handlers.get(channel);
    }

    /** When the channel's handler was set (a rising number), or -1 when none is set. */
    public synchronized long handlerSetAt(String channel) {
        Long at = setAt.get(channel);
        return at == null ? -1 : at;
    }
}
