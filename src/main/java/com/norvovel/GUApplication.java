package com.norvovel;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * The older program's Application: keeps the popinfo SDK's startup (PopinfoExtends), registers the
 * lifecycle callbacks that run the version check, and hands out the app-wide services.
 */
public class GUApplication extends PopinfoExtends {
    private static GUApplication sInstance;

    private GUActivityLifecycleCallbacks mLifecycleCallbacks;

    public static GUApplication getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        registerActivityLifecycleCallbacks(new SupportLayoutInflaterBridge());

        mLifecycleCallbacks = new GUActivityLifecycleCallbacks();
        registerActivityLifecycleCallbacks(mLifecycleCallbacks);
    }

    public GUActivityLifecycleCallbacks getLifecycleCallbacks() {
        return mLifecycleCallbacks;
    }

    public FirebaseRemoteConfig getRemoteConfig() {
        return FirebaseRemoteConfig.getInstance();
    }
}
