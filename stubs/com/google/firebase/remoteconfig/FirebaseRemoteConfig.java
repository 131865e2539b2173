// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which no registry
// serves here. The values "published in the console" are put in remoteValues (by a test or the
// start command: -Dremote.<key>=<value>); fetchAndActivate makes them active, and reads fall back to the defaults.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    /** What the service would return on the next fetch. */
    public static final Map<String, Object> remoteValues = new HashMap<>();

    static {
        for (String name : System.getProperties().stringPropertyNames()) {
            if (name.startsWith("remote.")) remoteValues.put(name.substring(7), System.getProperty(name));
        }
    }

    private final Map<String, Object> defaults = new HashMap<>();
    private final Map<String, Object> active = new HashMap<>();

    /** Where the fetch settings are kept; set once the app's preferences are at hand. */
    public com.google.firebase.remoteconfig.internal.ConfigMetadataClient frcMetadata;

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public Task<Void> setDefaultsAsync(Map<String, Object> defaults) {
        this.defaults.clear();
        this.defaults.putAll(defaults);
        return Tasks.forResult(null);
    }

    public Task<Boolean> fetchAndActivate() {
        boolean changed = !active.equals(remoteValues);
        active.clear();
        active.putAll(remoteValues);
        return Tasks.forResult(changed);
    }

    /** Keys that have an active (fetched) value and start with the prefix. */
    public Set<String> getKeysByPrefix(String prefix) {
        Set<String> keys = new TreeSet<>();
        for (String key : active.keySet()) {
            if (key.startsWith(prefix)) keys.add(key);
        }
        return keys;
    }

    private Object value(String key) {
        if (active.containsKey(key)) return active.get(key);
        return defaults.get(key);
    }

    public String getString(String key) {
        Object v = value(key);
        return v == null ? "" : String.valueOf(v);
    }

    public long getLong(String key) {
        Object v = value(key);
        if (v instanceof Number) return ((Number) v).longValue();
        try {
            return v == null ? 0L : Long.parseLong(String.valueOf(v).trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public boolean getBoolean(String key) {
        Object v = value(key);
        if (v instanceof Boolean) return (Boolean) v;
        // The values Firebase reads as true (any other value is false).
        return v != null && String.valueOf(v).trim().toLowerCase(java.util.Locale.ROOT).matches("1|true|t|yes|y|on");
    }
}
