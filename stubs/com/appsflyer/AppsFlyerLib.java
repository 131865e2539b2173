// Stand-in for the AppsFlyer SDK (com.appsflyer:af-android-sdk), which no registry serves here.
// It keeps what the app sends in memory and prints each event (ANALYTICS: AppsFlyer name {values}); no attribution or
// deep link ever arrives. Once the app stops it (stop(true), kept in the app's storage until stop(false)), it sends
// nothing.
package com.appsflyer;

import android.app.Activity;
import android.content.Context;
import com.appsflyer.deeplink.DeepLinkListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AppsFlyerLib {
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();
    private static final String PREFERENCES = "appsflyer-data";
    private static final String STOPPED = "is_stopped";

    /** One event the app logged: its name and values. */
    public static final class LoggedEvent {
        public final String name;
        public final Map<String, Object> values;

        LoggedEvent(String name, Map<String, Object> values) {
            this.name = name;
            this.values = values;
        }
    }

    public final List<LoggedEvent> loggedEvents = new ArrayList<>();
    public String devKey;
    public boolean started;
    public AppsFlyerConsent consent;

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener listener, Context context) {
        this.devKey = devKey;
        return this;
    }

    public void start(Context context) {
        started = true;
    }

    public void stop(boolean shouldStop, Context context) {
        started = !shouldStop;
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putBoolean(STOPPED, shouldStop).apply();
    }

    public void logEvent(Context context, String eventName, Map<String, Object> eventValues) {
        if (context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getBoolean(STOPPED, false)) return;
        loggedEvents.add(new LoggedEvent(eventName, eventValues));
        System.out.println("ANALYTICS: AppsFlyer " + eventName + " " + eventValues);
    }

    public void setConsentData(AppsFlyerConsent consent) {
        this.consent = consent;
    }

    public void subscribeForDeepLink(DeepLinkListener listener) {
    }

    public void sendDeepLinkData(Activity activity) {
    }
}
