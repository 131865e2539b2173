// Stand-in for Fabric Crashlytics (com.crashlytics.sdk.android:crashlytics, not served): keeps the log lines and
// keys in memory and prints them (ANALYTICS: Crashlytics log|key {...}), sends nothing.
package com.crashlytics.android;

import com.crashlytics.android.core.CrashlyticsCore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
    private static Crashlytics instance;
    public final CrashlyticsCore core = new CrashlyticsCore();
    static final List<String> LOG = new ArrayList<>();
    static final Map<String, Object> KEYS = new HashMap<>();

    public Crashlytics() {
        instance = this;
    }

    /**
     * A kit is made on first call if none exists, whereas the real getInstance looks the kit up
     * through Fabric, which must have been initialized first.
     */
    public static synchronized Crashlytics getInstance() {
        if (instance == null) {
            instance = new Crashlytics();
        }
        return instance;
    }

    public static void log(String msg) { LOG.add(msg); print("log", "message", msg); }

    public static void logException(Throwable t) { LOG.add(String.valueOf(t)); print("exception", "error", t); }

    public static void setString(String key, String value) { KEYS.put(key, value); print("key", key, value); }

    public static void setLong(String key, long value) { KEYS.put(key, value); print("key", key, value); }

    public static void setInt(String key, int value) { KEYS.put(key, value); print("key", key, value); }

    private static void print(String kind, String key, Object value) {
        System.out.println("ANALYTICS: Crashlytics " + kind + " {" + key + "=" + value + "}");
    }
}
