// Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics), which no registry
// serves here. It keeps what the app reports in memory instead of sending it, and prints each report
// (ANALYTICS: Crashlytics log|key|exception|userId {...}).
package com.google.firebase.crashlytics;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    /** Exceptions recorded so far, oldest first. */
    public final List<Throwable> recordedExceptions = new ArrayList<>();
    public final Map<String, String> customKeys = new LinkedHashMap<>();
    public final List<String> logs = new ArrayList<>();
    public String userId;
    public boolean collectionEnabled;

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    public void setCustomKey(String key, String value) {
        customKeys.put(key, value);
        System.out.println("ANALYTICS: Crashlytics key {" + key + "=" + value + "}");
    }

    public void setUserId(String id) {
        userId = id;
        System.out.println("ANALYTICS: Crashlytics userId {id=" + id + "}");
    }

    public void log(String message) {
        logs.add(message);
        System.out.println("ANALYTICS: Crashlytics log {message=" + message + "}");
    }

    public void recordException(Throwable throwable) {
        recordedExceptions.add(throwable);
        System.out.println("ANALYTICS: Crashlytics exception {" + throwable + "}");
    }
}
