// Stand-in for the AppsFlyer SDK (com.appsflyer:af-android-sdk), which no registry serves here.
// It keeps what the app sends in memory and prints each event (ANALYTICS: AppsFlyer name {values}); no attribution or
// deep link ever arrives.
package com.appsflyer;

import android.app.Activity;
import android.content.Context;
import com.appsflyer.deeplink.DeepLinkListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AppsFlyerLib {
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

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
    }

    public void logEvent(Context context, String eventName, Map<String, Object> eventValues) {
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
