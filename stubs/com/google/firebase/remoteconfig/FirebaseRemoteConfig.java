// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config, not served): no remote values,
// so every key answers the SDK's own static default (0 for a long).
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfig {
    public static final long DEFAULT_VALUE_FOR_LONG = 0L;
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public long getLong(String key) {
        return DEFAULT_VALUE_FOR_LONG;
    }
}
