// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics), which no registry
// serves here. It keeps the logged events and user data in memory instead of sending them, and prints each event
// (ANALYTICS: Firebase name {params}), the user id and each user property (ANALYTICS: Firebase userId|userProperty {...}).
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class FirebaseAnalytics {
    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

    /** One logged event: its name and parameters (default parameters merged in). */
    public static final class LoggedEvent {
        public final String name;
        public final Bundle params;

        LoggedEvent(String name, Bundle params) {
            this.name = name;
            this.params = params;
        }
    }

    public final List<LoggedEvent> loggedEvents = new ArrayList<>();
    public final Map<String, String> userProperties = new LinkedHashMap<>();
    public String userId;
    public boolean collectionEnabled = true;
    private Bundle defaultParameters;

    public static FirebaseAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    public void logEvent(String name, Bundle params) {
        if (!collectionEnabled) return;
        Bundle all = new Bundle();
        if (defaultParameters != null) all.putAll(defaultParameters);
        if (params != null) all.putAll(params);
        loggedEvents.add(new LoggedEvent(name, all));
        Map<String, Object> shown = new LinkedHashMap<>();
        for (String key : all.keySet()) shown.put(key, all.get(key));
        System.out.println("ANALYTICS: Firebase " + name + " " + shown);
    }

    public void setDefaultEventParameters(Bundle parameters) {
        defaultParameters = parameters;
    }

    public void setUserId(String id) {
        userId = id;
        if (collectionEnabled) System.out.println("ANALYTICS: Firebase userId {id=" + id + "}");
    }

    public void setUserProperty(String name, String value) {
        userProperties.put(name, value);
        if (collectionEnabled) System.out.println("ANALYTICS: Firebase userProperty {" + name + "=" + value + "}");
    }

    public void setAnalyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    public static class Event {
        public static final String SCREEN_VIEW = "screen_view";
    }

    public static class Param {
        public static final String SCREEN_NAME = "screen_name";
        public static final String SCREEN_CLASS = "screen_class";
    }
}
