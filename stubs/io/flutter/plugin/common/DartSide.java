// Part of the Flutter embedding stand-in (stubs/io/flutter): plays the Dart side of the engines' channels,
// since no Dart VM runs. invoke() sends a method call, as Dart would, to the native handler set on a
// channel and returns its reply (one that comes after the wait is printed when it comes; the entries of each map
// reply are kept for a later call's ${key}, values()); what native sends to
// Dart is recorded (and printed) and answered as Dart answers a method it has no handler for (notImplemented).
package io.flutter.plugin.common;

import android.os.Handler;
import android.os.Looper;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.dart.DartExecutor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class DartSide {
    /** One message native sent to the Dart side. */
    public static final class Sent {
        public final String channel;
        public final String method;
        public final Object arguments;

        Sent(String channel, String method, Object arguments) {
            this.channel = channel;
            this.method = method;
            this.arguments = arguments;
        }

        @Override
        public String toString() {
            return channel + " " + method + (arguments == null ? "" : " " + arguments);
        }
    }

    /** What invoke() returns when no handler is set on the channel, or no reply came. */
    public static final class NoReply {
        public final String reason;

        NoReply(String reason) {
            this.reason = reason;
        }

        @Override
        public String toString() {
            return reason;
        }
    }

    private static final List<Sent> SENT = new ArrayList<>();
    private static final Map<String, Object> VALUES = new HashMap<>();
    private static final long REPLY_TIMEOUT_MS = 5000;

    private DartSide() {
    }

    /**
     * Sends the method call to the native handler set on the channel (when several engines have one:
     * the engine resumed last, else the one whose handler was set last) and returns the reply: the success value, a
     * MethodChannel.Error, MethodChannel.NOT_IMPLEMENTED, or a NoReply.
     */
    public static Object invoke(String channel, String method, String jsonArgs) {
        BinaryMessenger.BinaryMessageHandler handler = null;
        long resumed = -2;
        long latest = -1;
        for (FlutterEngine engine : FlutterEngine.liveEngines()) {
            long at = engine.getDartExecutor().handlerSetAt(channel);
            if (at < 0) continue;
            long resumedAt = engine.getLifecycleChannel().resumedAt();
            if (resumedAt > resumed || (resumedAt == resumed && at > latest)) {
                resumed = resumedAt;
                latest = at;
                handler = engine.getDartExecutor().handlerOf(channel);
            }
        }
        if (handler == null) return new NoReply("no handler set on channel " + channel);
        final Object[] reply = new Object[1];
        final boolean[] late = new boolean[1];
        handler.onMessage(new MethodCall(method, parse(jsonArgs)), r -> {
            // a reply that comes after the wait (the user answered a dialog first) is shown when it comes
            if (late[0]) System.out.println("CHANNEL RESULT: " + (r == MethodChannel.Success.NULL ? null : r) + " (the late reply to " + method + ")");
            reply[0] = r;
            if (r instanceof Map) {
                synchronized (VALUES) {
                    for (Map.Entry<?, ?> e : ((Map<?, ?>) r).entrySet()) VALUES.put(String.valueOf(e.getKey()), e.getValue());
                }
            }
        });
        long end = System.currentTimeMillis() + REPLY_TIMEOUT_MS;
        while (reply[0] == null && System.currentTimeMillis() < end) {
            idleMainLooper();
            if (reply[0] == null) {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    break;
                }
            }
        }
        if (reply[0] == null) {
            late[0] = true;
            return new NoReply("no reply to " + method + " on " + channel);
        }
        return reply[0] == MethodChannel.Success.NULL ? null : reply[0];
    }

    /** The entries of the map replies so far (a later one's entry replaces an earlier one's). */
    public static Map<String, Object> values() {
        synchronized (VALUES) {
            return new HashMap<>(VALUES);
        }
    }

    /** The messages native sent to the Dart side so far, oldest first. */
    public static List<Sent> sent() {
        synchronized (SENT) {
            return new ArrayList<>(SENT);
        }
    }

    public static void clearSent() {
        synchronized (SENT) {
            SENT.clear();
        }
    }

    /** Called by an engine's messenger (DartExecutor) for each message native sends. */
    public static void receive(DartExecutor from, String channel, Object message, BinaryMessenger.BinaryReply reply) {
        MethodCall call = (MethodCall) message;
        Sent sent = new Sent(channel, call.method, call.arguments);
        synchronized (SENT) {
            SENT.add(sent);
        }
        if (!"flutter/lifecycle".equals(channel)) System.out.println("DART <- " + sent);
        if (reply != null) {
            new Handler(Looper.getMainLooper()).post(() -> reply.reply(MethodChannel.NOT_IMPLEMENTED));
        }
    }

    /** Runs what is due on the main looper when the host (Robolectric) pauses it. */
    private static void idleMainLooper() {
        try {
            Class.forName("org.robolectric.shadows.ShadowLooper").getMethod("idleMainLooper").invoke(null);
        } catch (ReflectiveOperationException | LinkageError ignored) {
            // not under Robolectric: the main looper runs by itself
        }
    }

    static Object parse(String json) {
        if (json == null || json.isEmpty()) return null;
        try {
            return plain(new JSONTokener(json).nextValue());
        } catch (JSONException e) {
            return json;
        }
    }

    private static Object plain(Object value) throws JSONException {
        if (value == JSONObject.NULL) return null;
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            Map<String, Object> map = new HashMap<>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, plain(object.get(key)));
            }
            return map;
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) list.add(plain(array.get(i)));
            return list;
        }
        return value;
    }
}
